/*
 * Asks the server to send the verification email again for the customer's id, using the session
 * token it was given. Success completes the emitter, and errors go to
 * ResendVerificationEmailOnError.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import io.reactivex.rxjava3.core.CompletableEmitter

internal class ResendVerificationEmailInvoker(
    private val dataSource: CustomerDataSource,
    private val sessionToken: String,
    private val currentCustomer: Customer,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // The id comes from the Customer given at construction, not from customerSubject.
        dataSource.customerService.verificationEmailRequest(sessionToken, currentCustomer.id).subscribe(
            emitter::safeOnComplete,
            ResendVerificationEmailOnError(emitter)
        )
    }
}
