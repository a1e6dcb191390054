/*
 * Sends a password change for the given customer and reports the outcome as a
 * PasswordChangeResponse through a Single emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.PasswordChangeResponse
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter

class ChangePasswordAction(private val source: CustomerDataSource, private val sessionToken: String,
                           private val customer: Customer,
                           private val requestBody: ChangePasswordRequestBody,
                           private val emitter: SingleEmitter<PasswordChangeResponse>): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        val observable = source.customerService.changePassword(sessionToken, customer.id, requestBody)
        // Whatever the service returns on success is ignored and reported as
        // PasswordChangeResponse.Success; failures go to ChangePasswordErrorConsumer, which can
        // still emit a success value for known HTTP errors.
        observable.subscribe({ emitter.safeOnSuccess(PasswordChangeResponse.Success) }, ChangePasswordErrorConsumer(emitter))
    }
}
