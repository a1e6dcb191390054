/*
 * Read contract for stores, implemented over Room by StoreLocalDataSource; that implementation
 * answers click-and-meet lookups with an error, so callers need another source for them.
 */
package de.weldalio.apps.android.weldalio.data.stores

import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import io.reactivex.rxjava3.core.Single

interface StoreDataSource {
    fun getStoreByExternalId(id : String): Single<Store>
    fun getAllStores(): Single<List<Store>>
    fun getClickAndMeetStores(countryCode: String): Single<List<ClickAndMeetStore>>
}
