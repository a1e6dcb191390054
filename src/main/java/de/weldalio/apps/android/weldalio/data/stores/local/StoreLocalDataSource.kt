/*
 * Wraps the Room store DAO, passing reads, saves and deletes straight through. It adds a helper
 * that turns the newest store's updated_at text into a Date. The DAO comes from the database given
 * at construction, and the date format is the only other state kept.
 */
package de.weldalio.apps.android.weldalio.data.stores.local

import de.weldalio.apps.android.weldalio.data.NYRoomDatabase
import de.weldalio.apps.android.weldalio.data.stores.StoreDataSource
import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.NotImplementedError

class StoreLocalDataSource(private var database: NYRoomDatabase): StoreDataSource {
    /**
     * The trailing Z is a quoted literal, not a zone pattern, so the UTC zone set here is what
     * makes parsed timestamps count as UTC; without it they would be read in the device's zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    fun save(stores: List<Store>): Completable = database.storeDao().save(stores)
    override fun getStoreByExternalId(id: String): Single<Store> = database.storeDao().getStoreByExternalId(id)
    override fun getAllStores(): Single<List<Store>> = database.storeDao().getAllStores()
    /**
     * Click-and-meet stores are not kept locally; every country code gets a NotImplementedError.
     */
    override fun getClickAndMeetStores(countryCode: String) : Single<List<ClickAndMeetStore>> = Single.error(NotImplementedError())

    fun deleteStores(ids: List<String>) = database.storeDao().deleteStores(ids)

    // Falls back to the epoch when no store or no update date is available
    fun getLastModifiedDate(): Single<Date> {
        return database.storeDao().getLastModifiedStore()
            .map {
                val updatedAt = it.updatedAt
                // A string that does not match the pattern makes parse throw inside map, and
                // onErrorReturn below turns that into the epoch as well.
                val date: Date? = if (updatedAt != null) dateFormat.parse(updatedAt) else null
                date ?: Date(0)
            }
            .onErrorReturn{Date(0)}
    }
}
