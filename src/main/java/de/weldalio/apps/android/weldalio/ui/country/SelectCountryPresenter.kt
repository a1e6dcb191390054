/*
 * Drives a country picker: while the connection monitor reports being online it loads the country
 * list together with the stored customer, tracks the country the user taps, and on confirmation
 * saves the customer with that country's code and closes the screen. The presenter registers
 * itself with the view on construction. subscribe must run before confirmCountry can save
 * anything, because the customer is only known after a load. unsubscribe ends both the connection
 * watch and any pending load.
 */
package de.weldalio.apps.android.weldalio.ui.country

import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.BiFunction

class SelectCountryPresenter constructor(
    private val view: SelectCountryContract.View,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val connectionMonitor: ConnectionMonitor
) : SelectCountryContract.Presenter {

    /**
     * Filled only by a successful load; while it is null, confirming saves nothing.
     */
    private var customer: Customer? = null

    /**
     * Kept across reloads, so a reconnect restores the user's choice instead of clearing it.
     */
    private var selectedCountry: Country? = null

    private var updateDisposable: Disposable? = null
    private var connectionDisposable: Disposable? = null

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // Disposing first keeps a repeated subscribe from stacking a second connection listener.
        connectionDisposable?.dispose()
        connectionDisposable = connectionMonitor.subscribeForEvents()
            .standardSubscription()
            .subscribe(
                { connectionStatus ->
                    if (connectionStatus.connected) {
                        view.hideNoConnectionView()
                        // Every event reporting connected triggers a fresh load, so going offline
                        // and back refreshes the list.
                        loadData()
                    } else {
                        view.showNoConnectionView()
                        view.enableButton(false)
                    }
                },
                CrashReporter::logException
            )
    }

    override fun unsubscribe() {
        connectionDisposable?.dispose()
        updateDisposable?.dispose()
    }

    override fun selectCountry(country: Country) {
        selectedCountry = country

        view.enableButton(true)
        view.selectCountry(country)
    }

    override fun confirmCountry() {
        selectedCountry?.let { country ->
            view.showLoadIndicator(true)

            customer?.let { customer ->
                val updatedCustomer = customer.copy(countryCode = country.countryCode)

                // Success and failure both hide the indicator and close the screen; a failed save
                // is only logged.
                customerRepository.saveCustomer(updatedCustomer).standardSubscription()
                    .subscribe(
                        {
                            view.showLoadIndicator(false)
                            view.close()
                        },
                        { error ->
                            view.showLoadIndicator(false)
                            view.close()

                            CrashReporter.logException(error)
                        })
            }
        }
    }


    private fun loadData() {
        // Cancels a load still in flight so that only the latest load delivers results.
        updateDisposable?.dispose()
        updateDisposable = Single.zip(
            countryRepository.getCountries(),
            customerRepository.loadCustomer().firstOrError(),
            BiFunction { countries: List<Country>, customer: Customer -> Pair(countries, customer) }
        )
            .standardSubscription()
            .subscribe(
                { (countries, customer) ->
                    view.showCountries(countries)
                    // The back button appears only when the customer already has a non-empty
                    // country code; a null or empty code leaves it hidden.
                    if (!customer.countryCode.isNullOrEmpty()) {
                        view.showBackButton()
                    }

                    this@SelectCountryPresenter.customer = customer
                },
                { error ->
                    CrashReporter.set("function", "getCountries")
                    CrashReporter.logException(error)
                }
            )

        // These two calls run right after the load is started, not when it finishes, so an earlier
        // selection is shown again and the button is enabled only if a country was already chosen.
        view.selectCountry(selectedCountry)
        view.enableButton(selectedCountry != null)
    }
}
