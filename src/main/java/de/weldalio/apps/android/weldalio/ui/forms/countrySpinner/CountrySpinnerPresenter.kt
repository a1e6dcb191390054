/*
 * Loads the supported countries, adds translated display names and hands the result to the view,
 * while passing selections and a readiness signal on to other listeners. subscribe starts the
 * load: the fetched countries are cached, their names are sent for translation, and each
 * translation is matched back to a cached country by name. On success the view gets the translated
 * list and READY_FOR_ACTIONS is emitted; on error the exception is only logged. unsubscribe
 * disposes the running load, so calls to subscribe and unsubscribe are expected in pairs.
 */
package de.weldalio.apps.android.weldalio.ui.forms.countrySpinner

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter

import io.reactivex.rxjava3.subjects.BehaviorSubject

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.disposables.Disposable

class CountrySpinnerPresenter(private val view: CountrySpinnerContract.View,
                                       private val countryRepository: CountryRepository,
                                       private val translationRepository: TranslationRepository)
    : CountrySpinnerContract.Presenter, CountrySpinnerContract.MessageBus {

    //region Attributes

    private val countries: MutableList<Country> = mutableListOf()
    /**
     * A BehaviorSubject replays its latest event, so a listener that subscribes after loading has
     * finished still receives READY_FOR_ACTIONS.
     */
    private val lifecycleSubject = BehaviorSubject.create<CountrySpinnerContract.LifecycleEvent>()
    /**
     * This is also a BehaviorSubject, so a new subscriber at once gets the most recently selected
     * country, if there is one.
     */
    private val countrySubject = BehaviorSubject.create<Country>()

    private val disposables = mutableListOf<Disposable>()

    //endregion

    //region Delegation

    override fun countrySelected(country: Country) {
        countrySubject.onNext(country)
    }

    override fun subscribe() {
        // retry up to 3 times, then translate the country names and emit the translated list
        disposables += countryRepository.getCountries()
                .retry(3)
                .flatMap { supportedCountries ->
                    countries.clear()
                    // The countries are cached here because the next step only receives the
                    // translation map and must look up the Country objects again.
                    countries.addAll(supportedCountries)
                    translateCountryNames(supportedCountries)
                }
                .flatMap { translations ->
                    createTranslatedCountries(translations, countries)
                }
                .standardSubscription()
                .subscribe({ countries ->
                    view.showCountries(countries)
                    lifecycleSubject.onNext(CountrySpinnerContract.LifecycleEvent.READY_FOR_ACTIONS)
                }, {
                    CrashReporter.logException(it)
                })
    }

    override fun subscribeForCountrySelection(): Observable<Country> {
        return countrySubject
    }

    override fun subscribeForLifecycleEvents(): Observable<CountrySpinnerContract.LifecycleEvent> {
        return lifecycleSubject
    }

    override fun unsubscribe() {
        disposables.forEach { it.dispose() }
        // Clearing the list means a later unsubscribe does not dispose the same subscriptions a
        // second time.
        disposables.clear()
    }

    //endregion

    //region Helper Methods

    private fun translateCountryNames(countries: List<Country>): Single<Map<String, String>> {
        val names = countries.map { it.name }
        return translationRepository.getTranslatedStringsForKeys(names)
    }

    private fun createTranslatedCountries(translations: Map<String, String>,
                                          supportedCountries: List<Country>): Single<List<Country>> {
        // The output follows the translation map, not the country list. A country with no
        // translation entry is dropped, and if two countries share a name the first one wins.
        // Example: countries A and B with translations {A=x} yield only A, copied with
        // localizedName x.
        return Single.create<List<Country>> { emitter ->
            val mappedCountries = translations.mapNotNull { entry ->
                supportedCountries
                        .firstOrNull { it.name == entry.key }
                        ?.copy(localizedName = entry.value)
            }
            emitter.safeOnSuccess(mappedCountries)
        }
    }

    //endregion

}
