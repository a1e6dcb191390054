package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.stores.models.Store
import uf.b_2

/**
 * Pairs a store with its flag, passing the flag through unchanged.
 */
internal object StoreWithFlagCombiner : b_2<Store, Boolean, Pair<Store, Boolean>> {
    override fun apply(store: Store, enabled: Boolean) =
        Pair(store, enabled)
}
