/*
 * Loads product filters from the remote filter service once the device is online. getFilters waits
 * for the first connected event, takes the first customer country code, lowercases it and requests
 * the filters on the io scheduler. Each result first goes through setupFilters, which changes the
 * men's filters in place, then through adjustFilterResult, which returns a copy without invalid
 * collections.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.Filter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterMap
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductFilterRemoteDataSource(
    private val filterService: FilterService,
    private val customerRepository: CustomerRepository,
    private val connectionMonitor: ConnectionMonitor
) {
    /**
     * The inner subscription is tied to the emitter, so disposing the returned Single also stops
     * the wait for connectivity; an error from any stage reaches safeOnError.
     */
    fun getFilters(): Single<FilterResult> = Single.create { emitter ->
        emitter.setDisposable(connectionMonitor.subscribeForEvents()
            .filter { event -> event.connected }
            .take(1)
            .flatMap { customerRepository.loadCustomerCountryCode() }
            .take(1)
            .flatMapSingle { countryCode -> filterService.getFilter(countryCode.lowercase()) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { result -> setupFilters(result); emitter.safeOnSuccess(adjustFilterResult(result)) },
                { error -> emitter.safeOnError(error) }
            ))
    }

    private fun adjustFilterResult(result: FilterResult): FilterResult {
        val women = result.women.copy(collections = result.women.collections.filter(::isValidCollection))
        val men = result.men.copy(collections = result.men.collections.filter(::isValidCollection))
        val none = result.none.copy(collections = result.none.collections.filter(::isValidCollection))

        return result.copy(men = men, women = women, none = none)
    }

    /**
     * Example: names "", "  " and "UNDEFINED" are all rejected, because the name is lowercased
     * before the comparison.
     */
    private fun isValidCollection(filter: CollectionFilter) = filter.name.isNotBlank() && filter.name.lowercase() != "undefined"

    private fun setupFilters(result: FilterResult) {
        val filterLists = listOf(
            result.men.categories,
            result.men.categories.flatMap { it.filters },
            result.men.brands,
            result.men.custom
        )

        // Only the men's categories, their nested filters, brands and custom filters are flagged;
        // the women and none groups keep their current flags.
        filterLists.flatten().forEach { it.isHaka = true }
    }
}
