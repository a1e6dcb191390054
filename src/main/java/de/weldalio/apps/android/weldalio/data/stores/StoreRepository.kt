/*
 * Keeps a stream of stores fed from a local store cache, refreshed from a remote service at most
 * once a day, plus a per-country click-and-meet cache that expires after an hour. getAllStores
 * hands out a BehaviorSubject and, on a coroutine, starts fetchData when the saved cache time is
 * stale; fetchData then reads the local cache or runs a remote delta load. The remote path
 * requests changes since the last modified date, saves new items, deletes removed ids, stamps the
 * cache time in preferences, then reloads locally, and that reload pushes the list into the
 * subject. isFetchingStores is set when a fetch starts, cleared on each completion or error path,
 * and checked before another fetch is launched.
 */
package de.weldalio.apps.android.weldalio.data.stores

import android.annotation.SuppressLint
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.stores.local.StoreLocalDataSource
import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore
import de.weldalio.apps.android.weldalio.data.stores.models.Deletion
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.stores.remote.StoreRemoteDataSource
import de.weldalio.apps.android.weldalio.data.stores.remote.StoreServiceResult
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class StoreRepository(
    private val localDataSource: StoreLocalDataSource,
    private val remoteDataSource: StoreRemoteDataSource,
    private val preferencesRepository: PreferencesRepository
) {

    /**
     * The first read of subject creates it and launches a fetch unless one is already marked
     * running, so a caller that subscribes before any data exists still gets a list later.
     */
    private val subject: BehaviorSubject<List<Store>> by lazy {
        val storesSubject: BehaviorSubject<List<Store>> = BehaviorSubject.create()
        if (!isFetchingStores.get()) {
            GlobalScope.launch {
                fetchData()
            }
        }
        storesSubject
    }

    private val clickAndMeetStoreSubject: BehaviorSubject<Map<String, ClickAndMeetCache>> =
        BehaviorSubject.createDefault(mapOf())

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000 ms, one day, which still fits in an Int.
     */
    private val STORE_CACHE_VALIDITY_MS: Int = 24 * 60 * 60 * 1000

    private var localDisposable: Disposable? = null
    private var remoteOuterDisposable: Disposable? = null
    private var remoteInnerDisposable: Disposable? = null

    internal val isFetchingStores: AtomicBoolean = AtomicBoolean(false)

    internal suspend fun fetchData(
        forceUpdate: Boolean = false
    ) = withContext(Dispatchers.IO) {
        // The flag is raised before the path is chosen, so getAllStores calls that arrive during
        // the cache check do not start a second fetch.
        isFetchingStores.set(true)
        when {
            forceUpdate -> loadStoresRemotely()
            localCacheIsValid() -> loadStoresFromCache()
            else -> loadStoresRemotely()
        }
    }

    private fun isValid(
        timeStamp: String?,
        interval: Int = STORE_CACHE_VALIDITY_MS
    ): Boolean {
        // The timestamp is epoch milliseconds as a string; saved at 1,000 and checked at
        // 86,400,999 gives a difference of 86,399,999, so the cache is valid, while one
        // millisecond later it is not. Null or empty means no successful remote load yet, which
        // forces a remote fetch.
        return if (timeStamp?.isNotEmpty() == true) {
            (Date().time - timeStamp.toLong()) < interval
        } else {
            false
        }
    }

    private fun loadStoresFromCache(afterRemoteLoad: Boolean = false) {
        // Disposing the previous read leaves a single local subscription feeding subject.
        localDisposable?.dispose()
        localDisposable = localDataSource.getAllStores()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ cachedStores: List<Store> ->
                // Right after a remote load an empty cache is the server's answer, so it is
                // emitted instead of asking the server again.
                if (cachedStores.isNotEmpty() || afterRemoteLoad) {
                    isFetchingStores.set(false)
                    subject.onNext(cachedStores)
                } else {
                    // An empty cache outside a remote load forces a remote fetch; runBlocking only
                    // waits for the subscriptions to be set up, because the remote work itself
                    // runs asynchronously.
                    runBlocking {
                        fetchData(true)
                    }
                }
            }, { error: Throwable ->
                isFetchingStores.set(false)
                CrashReporter.logException(error)
            })
    }

    private fun loadStoresRemotely() {
        remoteOuterDisposable?.dispose()
        // The newest local modification date is passed to the service, so only changed and deleted
        // stores come back.
        remoteOuterDisposable = localDataSource.getLastModifiedDate()
            .flatMap({ modifiedAt: Date ->
                remoteDataSource.getStores(modifiedAt)
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ modifiedStores: StoreServiceResult ->
                remoteInnerDisposable?.dispose()
                val actionStoreList: Completable =
                    if (modifiedStores.items?.isNotEmpty() == true) {
                        localDataSource.save(modifiedStores.items!!)
                    } else {
                        Completable.complete()
                    }

                val actionDeletions: Completable =
                    if (modifiedStores.deletions?.isNotEmpty() == true) {
                        val ids: MutableList<String> =
                            mutableListOf()
                        modifiedStores.deletions!!.map { deletion: Deletion ->
                            ids.add(deletion.store_id)
                        }
                        localDataSource.deleteStores(ids)
                    } else {
                        Completable.complete()
                    }

                // Save, delete, stamp the time, reload, in that order; if saving or deleting
                // fails, the cache time is not updated, so the next getAllStores call tries again.
                remoteInnerDisposable = actionStoreList
                    .andThen(actionDeletions)
                    .andThen(updateStoreCacheTime())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe({
                        isFetchingStores.set(false)
                        // afterRemoteLoad = true makes an empty table be emitted rather than
                        // sending the request back to the server.
                        loadStoresFromCache(afterRemoteLoad = true)
                    }, { error: Throwable ->
                        isFetchingStores.set(false)
                        CrashReporter.logException(error)
                    })
            }, { error: Throwable ->
                isFetchingStores.set(false)
                CrashReporter.logException(error)
            })
    }

    private suspend fun localCacheIsValid(): Boolean = withContext(Dispatchers.IO) {
        val cacheDate: String? = preferencesRepository.readStringValueWithKey(
            PreferencesRepository.STORE_CACHE_DATE_TIME,
            null
        )
        isValid(cacheDate)
    }

    @SuppressLint("CheckResult")
    internal fun refreshClickAndMeetStores(
        countryCode: String
    ): Disposable {
        // Merging inside synchronized keeps refreshes for different countries from overwriting
        // each other's entries.
        return remoteDataSource.getClickAndMeetStores(countryCode)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ storeList: List<ClickAndMeetStore> ->
                synchronized(clickAndMeetStoreSubject) {
                // The map is copied and only this country's entry is replaced; a map holding "DE"
                // refreshed for "AT" ends up holding both.
                val upToDateCache: MutableMap<String, ClickAndMeetCache> =
                    (clickAndMeetStoreSubject.value
                        ?: mapOf()).toMutableMap()
                upToDateCache[countryCode] =
                    ClickAndMeetCache(
                        stores = storeList,
                        countryCode = countryCode,
                        timeStamp = Date()
                    )
                clickAndMeetStoreSubject.onNext(upToDateCache)
                }
            }, {
                CrashReporter.logException(it)
            })
    }

    private fun updateStoreCacheTime(): Completable {
        // The time is stored as epoch milliseconds in string form, the format isValid parses.
        return Completable.create { emitter ->
            val timeStamp: String = Date().time.toString()
            preferencesRepository.saveStringValueWithKey(
                PreferencesRepository.STORE_CACHE_DATE_TIME,
                timeStamp
            )
            emitter.safeOnComplete()
        }
    }

    /**
     * Get Store List from local DataSource via BehaviorSubject
     */
    fun getAllStores(): Observable<List<Store>> {
        // The validity check runs asynchronously and the subject is returned at once, replaying
        // its latest list to each new subscriber.
        GlobalScope.launch {
            val isValid: Boolean = localCacheIsValid()
            if (!isValid && !isFetchingStores.get()) {
                fetchData()
            }
        }
        return subject
    }

    /*
        Get click and meet store list from cache (refreshed every hour via BehaviorSubject)
     */
    fun getClickAndMeetStores(countryCode: String): Observable<List<ClickAndMeetStore>> {
        // A missing or hour-old entry triggers a refresh while the current stores or an empty list
        // are emitted. The refresh's onNext re-emits the map, so a first-time subscriber sees an
        // empty list and then the fetched one. The fresh entry then passes the check, which ends
        // the cycle. Emissions caused by other countries re-run this check too.
        return clickAndMeetStoreSubject.map { cacheMap: Map<String, ClickAndMeetCache> ->
            val cache: ClickAndMeetCache? = cacheMap[countryCode]
            if (cache == null ||
                (cache.timeStamp.time + CLICK_AND_MEET_CACHE_VALIDITY_MS) < Date().time
            ) {
                refreshClickAndMeetStores(countryCode)
            }
            cache?.stores ?: listOf()
        }
    }

    /**
     * Resolves against the first list the subject delivers. An unknown id yields
     * Store.emptyInstance rather than an error.
     */
    fun getStoreById(id: String): Single<Store> {
        return getAllStores()
            .first(listOf())
            .map {
                it.firstOrNull { store ->
                    store.objectId == id
                } ?: Store.emptyInstance
            }
    }

    /**
     * timeStamp records when the remote list arrived and is the base of the one-hour expiry.
     */
    data class ClickAndMeetCache(
        val stores: List<ClickAndMeetStore>,
        val countryCode: String,
        val timeStamp: Date
    )

    companion object {
        /**
         * 60 * 60 * 1000 = 3,600,000 ms, one hour.
         */
        private const val CLICK_AND_MEET_CACHE_VALIDITY_MS: Int = 60 * 60 * 1000
    }
}
