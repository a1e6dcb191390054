/*
 * Deletes a customer's avatar on the server and emits that customer with avatarUrl cleared. The
 * request is subscribed on the io scheduler. On success the shared customer subject is updated
 * only when it holds the same customer, and failures go to DeleteAvatarErrorConsumer.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter

class DeleteAvatarAction(private val source: CustomerDataSource, private val sessionToken: String,
                         private val customer: Customer,
                         private val emitter: SingleEmitter<Customer>): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        source.customerService.deleteAvatar(sessionToken, customer.id).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .subscribe({
                // The subject must hold a customer when the request succeeds, because the value is
                // dereferenced with !!.
                val currentCustomer = source.customerSubject.value!!
                if (currentCustomer.id == customer.id) {
                    // Only avatarUrl is cleared on the cached customer and every other field is
                    // kept; a null profile stays null.
                    val updatedCustomer = currentCustomer.copy(
                        profile = currentCustomer.profile?.copy(
                        avatarUrl = null))
                    // The emitter receives the updated customer before the subject publishes it.
                    emitter.safeOnSuccess(updatedCustomer)
                    source.customerSubject.onNext(updatedCustomer)
                } else {
                    // When the subject holds a different customer, the result is built from the
                    // customer passed in and the subject is left alone.
                    emitter.safeOnSuccess(customer.copy(
                        profile = customer.profile?.copy(avatarUrl = null)))
                } }, DeleteAvatarErrorConsumer(emitter))
    }
}
