package de.weldalio.apps.android.weldalio.data.internationalization.country.remote

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import og.a_2
import rf.s_2

/**
 * Remote source for the country list, gated on the connection monitor before any request is made.
 */
class CountryRemoteDataSource(
        private val countryService: CountryService,
        private val connectionMonitor: ConnectionMonitor
) : CountryDataSource {

    // Loads the countries once a connection is available.
    override fun getCountries(): s_2<List<Country>> {
        return s_2.f { emitter ->
            connectionMonitor.subscribeForEvents()
                    .x { it.connected }
                    .Z(1L)
                    .Y(a_2.d())
                    .N(a_2.d())
                    .U {
                        // The request starts only after a connected event. Its success and its
                        // error are both forwarded to the outer emitter, so callers see the
                        // service's own failure.
                        countryService.loadCountries()
                                .w(
                                        { result -> emitter.safeOnSuccess(result) },
                                        { throwable -> emitter.safeOnError(throwable) }
                                )
                    }

        }
    }
}
