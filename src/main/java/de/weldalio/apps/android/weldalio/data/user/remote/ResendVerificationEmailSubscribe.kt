/*
 * Asks the service to resend the verification email for the user currently held in
 * parseUserSubject. It uses that user's session token and object id, and reports the outcome on
 * the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ParseUser

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class ResendVerificationEmailSubscribe(private val dataSource: UserParseDataSource2): CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        // The subject's value is null when no user has been published yet.
        val user = dataSource.parseUserSubject.value as ParseUser?

        val sessionToken = user?.sessionToken
        val userId = user?.objectId

        // Without both an id and a token the call fails at once, without waiting for a connection.
        if (userId == null || sessionToken == null) {
            return emitter.onError(IllegalStateException("missing user id or session token"))
        }

        dataSource.subscribeOnConnection {

            dataSource.userService
                .verificationEmailRequest(
                    token = sessionToken,
                    userId = userId
                )
                .subscribe(
                    { emitter.onComplete() },
                    { emitter.onError(it) }
                )
        }

    }

}
