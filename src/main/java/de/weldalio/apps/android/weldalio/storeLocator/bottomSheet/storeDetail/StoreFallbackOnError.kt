package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.functions.Function

/**
 * On any error returns the [store] flagged as not enabled for click and meet.
 */
internal class StoreFallbackOnError(private val store: Store) : Function<Throwable, Pair<Store, Boolean>> {
    /**
     * The error is discarded without logging; only the store and false remain.
     */
    override fun apply(it: Throwable): Pair<Store, Boolean> {
        return Pair(store, false)
    }

}
