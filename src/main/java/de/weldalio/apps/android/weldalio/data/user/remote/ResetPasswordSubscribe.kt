/*
 * Requests a password reset for the given email once the data source is connected. The address is
 * passed through normalizeUserName first, and success or failure is reported on the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class ResetPasswordSubscribe(
    private val dataSource: UserParseDataSource2,
    private val email: String
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        dataSource.subscribeOnConnection {

            dataSource.userService
                .requestPasswordReset(ParseUserService.EmailBody(dataSource.normalizeUserName(email)))
                .subscribe(
                    { emitter.onComplete() },
                    { emitter.onError(it) }
                )

        }

    }

}
