package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter

internal class ResetPasswordInvoker(
    private val dataSource: CustomerDataSource,
    private val email: String,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // Only the email is sent, so no session token is needed; safeOnComplete is the callback
        // given to subscribe.
        dataSource.customerService.resetPassword(ResetPasswordRequest(email))
            .subscribe(
                emitter::safeOnComplete,
                ResetPasswordOnError(emitter)
            )
    }
}
