package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.functions.Function

/**
 * Pairs [store] with whether its axId is found among the click and meet stores.
 */
internal class StoreClickAndMeetMatcher(private val store: Store) :
    Function<List<ClickAndMeetStore>, Pair<Store, Boolean>> {
    /**
     * An empty list yields false; only axId is compared, so duplicate entries don't change the
     * result.
     */
    override fun apply(it: List<ClickAndMeetStore>) =
        Pair(store, it.any { it.axId == store.axId })
}
