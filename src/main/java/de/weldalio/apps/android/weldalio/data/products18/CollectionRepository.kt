/*
 * Serves collections by id and caches each fetched collection with its fetch time for thirty
 * minutes. If any requested id lacks a fresh entry, the whole list is fetched with the customer's
 * country code; otherwise the cache answers. getAllCollectionFilters turns editorial filters into
 * collections through this path.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Single
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

class CollectionRepository(private val dataSource: CollectionDataSource,
                           private val customerRepository: CustomerRepository) {

    /**
     * Maps a collection id to its fetch time in epoch milliseconds paired with the collection.
     */
    private val cachedCollections: MutableMap<String, Pair<Long, Collection>> = ConcurrentHashMap()

    fun fetchCollectionsByIds(ids: List<String>): Single<List<Collection>> {
        return Single.create<List<Collection>> { e ->
            if (ids.isEmpty()) {
                e.safeOnSuccess(emptyList())
                return@create
            }
            // One stale or missing id triggers a refetch of every requested id, not only the stale
            // ones.
            if (ids.any { !isCacheValidFor(it) }) {
                e.setDisposable(customerRepository.loadCustomerCountryCode().take(1)
                        .flatMapSingle { dataSource.fetchCollectionsByIds(it, ids.joinToString(",")) }
                        .subscribe({
                            val date = Date()
                            it.forEach { collection ->
                                cachedCollections[collection.id] = Pair(date.time, collection)
                            }
                            e.safeOnSuccess(it)
                        }, {
                            e.safeOnError(it)
                            CrashReporter["collectionIds"] = ids.joinToString(",")
                            CrashReporter.logException(it)
                        }))
            } else {
                e.safeOnSuccess(cachedCollections.values.map { it.second }.filter { ids.contains(it.id) })
            }
        }
    }

    /**
     * An entry is valid while its fetch time is later than now minus 1,800,000 ms. A missing entry
     * counts as time 0, so it is never valid. For example, an entry fetched at 1,000,000 ms stays
     * valid until 2,800,000 ms.
     */
    private fun isCacheValidFor(id: String) = (cachedCollections[id]?.first ?: 0L) - (Date().time - CACHE_DURATION) > 0

    fun getAllCollectionFilters(filterResult: FilterResult): Single<List<Collection>> {
        val collections = filterResult.activeFilterMap.collections.filter { it.type == "editorial".uppercase(Locale.ROOT) }
        // Each filter value goes through Int and back to a string, so "042" becomes id "42". A
        // non-numeric value throws here, before any Single exists.
        val pairs = collections.map { it.value.toInt().toString() to it }
        val map = pairs.toMap()
        val ids = pairs.map { it.first }
        return fetchCollectionsByIds(ids).map {
            it.map { collection -> collection.copy(displayName = map[collection.id]?.name ?: collection.displayName) }
        }
    }

    companion object {
        private const val CACHE_DURATION = 1_000 * 60 * 30
    }
}
