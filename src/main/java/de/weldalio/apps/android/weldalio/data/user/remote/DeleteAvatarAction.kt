package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2

class DeleteAvatarAction(private val source: CustomerDataSource, private val sessionToken: String,
                         private val customer: Customer,
                         private val emitter: t_2<Any>): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        // The deletion targets the customer passed in, which can differ from the current customer
        // checked below.
        source.customerService.deleteAvatar(sessionToken, customer.id).q(og.a_2.d())
            .o({
                val currentCustomer = source.customerSubject.m0()!!
                if (currentCustomer.id == customer.id) {
                    // Only the avatar is cleared. A null profile stays null because of the safe
                    // call.
                    val updatedCustomer = currentCustomer.copy(
                        profile = currentCustomer.profile?.copy(
                        avatar = null))
                    safeOnSuccess(emitter, updatedCustomer)
                    source.customerSubject.e(updatedCustomer)
                } }, DeleteAvatarErrorConsumer(emitter))
    }
}
