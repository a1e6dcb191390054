/*
 * Loads channel settings with an email token and emits them as a Single list.
 * LoadChannelsSuccessConsumer checks the response against the given customer, and
 * LoadChannelsErrorConsumer forwards failures.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.core.SingleEmitter

class LoadChannelsAction(private val source: CustomerDataSource, private val emailToken: String, private val customer: Customer,
                         private val emitter: SingleEmitter<List<ChannelSetting>>): () -> Unit {
    operator override fun invoke() = call()

    private fun call() {
        source.customerService.loadChannels(emailToken).subscribe(LoadChannelsSuccessConsumer(customer, emitter),
            LoadChannelsErrorConsumer(emitter))
    }
}
