package de.weldalio.apps.android.weldalio.data.stores.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import rf.s_2
import og.a_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Each request waits for the first connected status before calling the store service.
class StoreRemoteDataSource(
    private val storeService: StoreService,
    private val connectionMonitor: ConnectionMonitor) {

    /**
     * Locale.ROOT keeps the digits ASCII whatever the device locale is. The 'Z' is quoted literal
     * text, not a zone pattern. This one instance is shared by every getStores call, and
     * SimpleDateFormat is not thread-safe.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)

    /**
     * Only the items list of the response reaches the subscriber.
     */
    fun getClickAndMeetStores(countryCode: String): s_2<List<ClickAndMeetStore>> {
        return s_2.f {
            connectionMonitor.subscribeForEvents()
                .x { status -> status.connected }
                .Z(1L)
                .G { storeService.getClickAndMeetStores(countryCode) }
                .Y(a_2.d())
                .N(a_2.d())
                .V(
                    { result -> it.safeOnSuccess(result.items) },
                    { error -> it.safeOnError(error) })
        }
    }

    fun getStoreByExternalId(id: String): s_2<Store> {
        return s_2.f {
            connectionMonitor.subscribeForEvents()
                .x { status -> status.connected }
                .Z(1L)
                .G { storeService.getStoreByExternalID(id) }
                .Y(a_2.d())
                .N(a_2.d())
                .V(it::safeOnSuccess, it::safeOnError)
        }
    }

    /**
     * Returns the whole result, so callers get the deletions as well as the items.
     */
    fun getStores(modifiedAfter: Date): s_2<StoreServiceResult> {
        return s_2.f {
            connectionMonitor.subscribeForEvents()
                .x { status -> status.connected }
                .Z(1L)
                .G {
                    val modifiedAfterParams = dateFormat.format(modifiedAfter)
                    storeService.getStores(modifiedAfterParams)
                }
                .Y(a_2.d())
                .N(a_2.d())
                .V(it::safeOnSuccess, it::safeOnError)
        }
    }
}
