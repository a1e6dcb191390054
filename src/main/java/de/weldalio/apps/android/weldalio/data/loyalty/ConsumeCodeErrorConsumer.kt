/*
 * Fails a Single with whatever throwable it is given, passing it on unchanged; the star-typed
 * emitter lets it serve a Single of any value type.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class ConsumeCodeErrorConsumer(private val emitter: SingleEmitter<*>) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        emitter.safeOnError(throwable)
    }
}
