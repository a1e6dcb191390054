/*
 * Completes a Single with each AddReceiptResponse it receives by handing that object to the stored
 * emitter unchanged; the emitter's type matches the response type exactly.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptResponse
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class AddReceiptSuccessConsumer(
    private val emitter: SingleEmitter<AddReceiptResponse>
) : Consumer<AddReceiptResponse> {

    override fun accept(it: AddReceiptResponse) {
        emitter.safeOnSuccess(it)
    }
}
