package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2
import uf.d_2

class LoadChannelsSuccessConsumer(private val customer: Customer,
                                  private val emitter: t_2<List<Any>>) : d_2<ChannelResponse> {

    override fun accept(response: ChannelResponse) {
        // Channels are returned only when the response email matches the customer's email. A
        // mismatch yields an empty list, not an error.
        val filteredList = if (response.email == customer.email) {
            response.channels
        } else {
            emptyList()
        }
        safeOnSuccess(emitter, filteredList)
    }
}
