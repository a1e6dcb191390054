/*
 * Fetches stores from the store service once the device reports a connection. Each method wraps
 * one chain in Single.create: it listens to connection events, keeps the first connected status,
 * switches to the service call on the io scheduler, and passes the result or error to the emitter.
 * The inner subscription is set as the emitter's disposable, so disposing the returned Single also
 * ends the wait for a connection.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

// Each request waits for the first connected status before calling the store service.
class StoreRemoteDataSource(
    private val storeService: StoreService,
    private val connectionMonitor: ConnectionMonitor) {

    /**
     * Shared across calls. It renders UTC time with milliseconds and a literal Z. For example, an
     * instant at exactly midnight UTC gets the time part T00:00:00.000Z. Locale.ROOT keeps the
     * output independent of the device locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Only the items of the service result are emitted, and its deletions are dropped.
     */
    fun getClickAndMeetStores(countryCode: String): Single<List<ClickAndMeetStore>> {
        return Single.create {
            // take(1L) ends the event stream after the first connected status, so the service is
            // called once. If no connected status ever arrives, the Single never emits.
            it.setDisposable(connectionMonitor.subscribeForEvents()
                .filter { status -> status.connected }
                .take(1L)
                .flatMapSingle { storeService.getClickAndMeetStores(countryCode) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { result -> it.safeOnSuccess(result.items) },
                    { error -> it.safeOnError(error) }))
        }
    }

    fun getStoreByExternalId(id: String): Single<Store> {
        return Single.create {
            it.setDisposable(connectionMonitor.subscribeForEvents()
                .filter { status -> status.connected }
                .take(1L)
                .flatMapSingle { storeService.getStoreByExternalID(id) }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(it::safeOnSuccess, it::safeOnError))
        }
    }

    fun getStores(modifiedAfter: Date): Single<StoreServiceResult> {
        return Single.create {
            it.setDisposable(connectionMonitor.subscribeForEvents()
                .filter { status -> status.connected }
                .take(1L)
                .flatMapSingle {
                    // SimpleDateFormat is not thread-safe, and this shared instance can be used
                    // from several io threads at once, so formatting runs under its lock.
                    val modifiedAfterParams = synchronized(dateFormat) { dateFormat.format(modifiedAfter) }
                    storeService.getStores(modifiedAfterParams)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(it::safeOnSuccess, it::safeOnError))
        }
    }
}
