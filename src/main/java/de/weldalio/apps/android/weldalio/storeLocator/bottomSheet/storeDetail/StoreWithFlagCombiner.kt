/*
 * Joins a store and a boolean into a Pair<Store, Boolean>, the same shape that
 * StoreClickAndMeetMatcher and StoreFallbackOnError return.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.functions.BiFunction

internal object StoreWithFlagCombiner : BiFunction<Store, Boolean, Pair<Store, Boolean>> {
    override fun apply(store: Store, enabled: Boolean) =
        Pair(store, enabled)
}
