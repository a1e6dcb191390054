/*
 * Supplies the country list from the network, deferring the request until the connection monitor
 * reports a connected state. The returned Single is built by hand: one CompositeDisposable holds
 * both the connection subscription and the nested service call. The outcome of that call is passed
 * on through safeOnSuccess or safeOnError.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country.remote

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

class CountryRemoteDataSource(
        private val countryService: CountryService,
        private val connectionMonitor: ConnectionMonitor
) : CountryDataSource {

    // Loads the countries once a connection is available.
    override fun getCountries(): Single<List<Country>> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            // Binding the composite to the emitter means disposing the returned Single also
            // cancels the connection wait and any request already in flight.
            emitter.setDisposable(disposables)
            // Only the first connected event triggers a request; waiting and the callback run on
            // the IO scheduler.
            disposables.add(connectionMonitor.subscribeForEvents()
                    .filter { it.connected }
                    .take(1L)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        // Added to the same composite so the request shares the outer Single's
                        // lifetime.
                        disposables.add(countryService.loadCountries()
                                .subscribe(
                                        { result -> emitter.safeOnSuccess(result) },
                                        { throwable -> emitter.safeOnError(throwable) }
                                ))
                    })

        }
    }
}
