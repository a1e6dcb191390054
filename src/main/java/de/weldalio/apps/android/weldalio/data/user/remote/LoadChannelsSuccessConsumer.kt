/*
 * Emits the loaded channel settings only when they belong to the given customer.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

class LoadChannelsSuccessConsumer(private val customer: Customer,
                                  private val emitter: SingleEmitter<List<ChannelSetting>>) : Consumer<ChannelResponse> {

    override fun accept(response: ChannelResponse) {
        // The response email must equal the customer's email exactly; for example, a response for
        // another address yields an empty list rather than an error.
        val filteredList = if (response.email == customer.email) {
            response.channels
        } else {
            emptyList()
        }
        emitter.safeOnSuccess(filteredList)
    }
}
