/*
 * Completes a Single of String with each code it receives, passing the string to the emitter as
 * is, with no check or transformation.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ConsumePromotionCodeSuccessConsumer(
    private val emitter: SingleEmitter<String>
) : Consumer<String> {

    override fun accept(code: String) {
        emitter.safeOnSuccess(code)
    }
}
