package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import rf.t_2

/**
 * Loads channels by email token. The customer is passed on only so the response email can be
 * checked.
 */
class LoadChannelsAction(private val source: CustomerDataSource, private val emailToken: String, private val customer: Customer,
                         private val emitter: t_2<List<Any>>): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        source.customerService.loadChannels(emailToken).w(LoadChannelsSuccessConsumer(customer, emitter),
            LoadChannelsErrorConsumer(emitter))
    }
}
