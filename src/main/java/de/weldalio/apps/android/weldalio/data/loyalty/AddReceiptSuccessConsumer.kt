package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptResponse
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.t_2
import uf.d_2

internal class AddReceiptSuccessConsumer(
    private val emitter: t_2<AddReceiptResponse>
) : d_2<AddReceiptResponse> {

    /**
     * Passes the response to the emitter unchanged.
     */
    override fun accept(it: AddReceiptResponse) {
        emitter.safeOnSuccess(it)
    }
}
