package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.ObservableEmitter
import io.reactivex.functions.Consumer

internal class ProductByIdStreamErrorConsumer(
    private val emitter: ObservableEmitter<Product>
) : Consumer<Throwable> {

    /**
     * Same handling as ProductByIdErrorConsumer: the error is forwarded and not logged.
     */
    override fun accept(it: Throwable) {
        safeOnError(emitter, it)
    }
}
