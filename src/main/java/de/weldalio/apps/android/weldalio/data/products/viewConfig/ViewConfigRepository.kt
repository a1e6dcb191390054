/*
 * Holds a start-page configuration for products in a BehaviorSubject and chooses, per customer
 * country, whether to read it locally or fetch it remotely. The constructor watches the customer's
 * country; each new value cancels pending loads, records the country and starts loadConfig. Loads
 * run in GlobalScope coroutines that read stored preferences and then pick a path while holding
 * the lock on disposables. Remote results are emitted and saved locally. Callers receive the
 * subject from loadDefaultViewConfig, which also triggers refresh.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products.models.CustomerGroup
import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Date

class ViewConfigRepository(
        private val localDataSource: ViewConfigLocalDataSource,
        private val remoteDataSource: ViewConfigRemoteDataSource,
        private val customerRepository: CustomerRepository,
        private val preferencesRepository: PreferencesRepository,
        private val connectionMonitor: ConnectionMonitor) {

    /**
     * Replays the latest config to each new subscriber and is never completed here, so it remains
     * usable across country changes.
     */
    private val viewConfigBehaviorSubject: BehaviorSubject<ProductsStartPageConfig> = BehaviorSubject.create()
    private val disposables = CompositeDisposable()

    private var countryDisposable: Disposable? = null
    private var currentCountry: String? = null

    init {
        countryDisposable = customerRepository.loadCustomerCountryCode()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(Consumer<String> { country ->
                    synchronized(disposables) {
                        // Disposes in-flight loads for the previous country, so a late result for
                        // it cannot be emitted after the switch.
                        disposables.clear()
                        currentCountry = country
                    }
                    loadConfig(country)
                }, Consumer<Throwable> {
                    // errors of the country stream are ignored
                })
    }

    private fun loadConfig(country: String) {
        GlobalScope.launch {
            val countryCacheIsValid = localCacheCountryValid(country)
            val localCacheIsValid = localCacheIsValid()

            synchronized(disposables) {
                // Drops this run if the country changed while the preferences were being read; it
                // shares the lock with the country update, so the two cannot interleave.
                if (country != currentCountry) return@launch
                // Fetches remotely when the saved country differs, or when online and the stored
                // time is over an hour old; the same country with a stale time while offline still
                // reads locally.
                if (!countryCacheIsValid || (connectionMonitor.currentConnectionStatus && !localCacheIsValid))
                    readRemoteConfig(country)
                else
                    readLocalConfig(country)
            }
        }
    }

    private suspend fun localCacheCountryValid(country: String): Boolean {
        val savedCountry = preferencesRepository.readStringValueWithKey(PreferencesRepository.BRANDS_VIEW_UPDATE_COUNTRY)
        if (savedCountry != null && savedCountry == country)
            return true
        return false
    }

    private suspend fun localCacheIsValid(): Boolean {

        val storedUpdateTime = preferencesRepository.readStringValueWithKey(PreferencesRepository.BRANDS_VIEW_UPDATE_TIME)

        if (storedUpdateTime?.isNotBlank() == true) {
            val currentDate = Date().time
            val savedLong = storedUpdateTime.toLong()
            // The window is 3,600,000 ms, so a time saved 30 minutes ago counts as valid and one
            // saved 61 minutes ago does not.
            if (savedLong > currentDate - 1000 * 60 * 60) // less than one hour
                return true
        }

        return false
    }

    private fun readLocalConfig(country: String) {
        disposables.add(localDataSource.loadDefaultViewConfig()
                .observeOn(Schedulers.io())
                .take(1)
                .subscribe(Consumer<ProductsStartPageConfig> { config ->
                    viewConfigBehaviorSubject.onNext(config)
                }, Consumer {
                    // A failed local read falls back to the network for the same country.
                    CrashReporter.logException(it)
                    readRemoteConfig(country)
                })
        )
    }

    private fun readRemoteConfig(country: String) {
        disposables.add(remoteDataSource.loadDefaultViewConfig()
                .subscribeOn(Schedulers.io())
                .retry(2)
                .subscribe(Consumer<ProductsStartPageConfig> { config ->
                    viewConfigBehaviorSubject.onNext(config)
                    localDataSource.saveConfig(config, country)
                }, Consumer<Throwable> {
                    CrashReporter.logException(it)
                }))
    }

    fun loadDefaultViewConfig(): Observable<ProductsStartPageConfig> {
        // refresh runs asynchronously, so the returned subject may first replay an older config
        // and then emit the fetched one.
        refresh()
        return viewConfigBehaviorSubject
    }

    fun readFashionGender(): Sex? {
        // Blocks the calling thread until the preference is read; a missing value is looked up as
        // UNKNOWN.
        val selectedCustomerGroup = runBlocking {
            val savedItem = preferencesRepository.readStringValueWithKey(PreferencesRepository.SELECTED_CUSTOMER_GROUP)
            CustomerGroup.valueOf(savedItem ?: "UNKNOWN")
        }
        return when (selectedCustomerGroup) {
            CustomerGroup.FEMALE -> Sex.FEMALE
            CustomerGroup.MALE -> Sex.MALE
            else -> null
        }
    }

    fun refresh() {
        GlobalScope.launch {
            // Does nothing until the country stream has delivered a value, and unlike loadConfig
            // it ignores the saved country and the connection state.
            val country = currentCountry ?: return@launch
            val localIsValid = localCacheIsValid()
            if (!localIsValid)
                synchronized(disposables) {
                    if (country == currentCountry) readRemoteConfig(country)
                }
        }
    }

}
