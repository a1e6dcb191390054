package de.weldalio.apps.android.weldalio.data.stores

import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import rf.s_2

interface StoreDataSource {
    fun getStoreByExternalId(id : String): s_2<Store>
    fun getAllStores(): s_2<List<Store>>
    /**
     * The local implementation answers this with an error, never with data.
     */
    fun getClickAndMeetStores(countryCode: String): s_2<List<ClickAndMeetStore>>
}
