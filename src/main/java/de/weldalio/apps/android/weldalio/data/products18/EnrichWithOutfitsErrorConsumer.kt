/*
 * Error path of outfit enrichment: reports the throwable to the crash reporter, then forwards the
 * same throwable to the waiting Single emitter through safeOnError.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer

internal class EnrichWithOutfitsErrorConsumer(
    private val emitter: SingleEmitter<List<ProductItem>>
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
        emitter.safeOnError(error)
    }
}
