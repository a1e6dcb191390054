/*
 * Caches the country list in a BehaviorSubject fed by two background loads started at
 * construction. The local load fills the subject only if it is still empty. The remote load
 * replaces the list, cancels the local load and writes its result back to local storage. Readers
 * take the first cached value, filtered to countries with app set and sorted by localized name, so
 * getCountries waits until one load has emitted and waits indefinitely if neither does.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.country

import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryLocalDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryRemoteDataSource
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess

import io.reactivex.rxjava3.subjects.BehaviorSubject

import io.reactivex.rxjava3.core.Single

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.schedulers.Schedulers

class CountryRepository(
    private val localDataSource: CountryLocalDataSource,
    remoteDataSource: CountryRemoteDataSource
) {

  companion object {
    const val DEFAULT_COUNTRY_CODE = "DE"
  }

  /**
   * Holds the latest list and replays it to each new subscriber.
   */
  private val countrySubject: BehaviorSubject<List<Country>> = BehaviorSubject.create()

  // first load from local storage in case remote is not available
  private var initFromLocalDisposable: Disposable = localDataSource.loadCountries()
      .subscribeOn(Schedulers.io())
      .subscribe(
          { countries ->
            synchronized(countrySubject) {
              // An empty local list is skipped so readers keep waiting for remote data, and the
              // check runs under the lock so a late local result cannot overwrite remote data.
              if (!countrySubject.hasValue() && countries.isNotEmpty()) {
                countrySubject.onNext(countries)
              }
            }
          },
          { error -> CrashReporter.logException(error) }
      )

  // load up-to-date values from remote data source
  private val initDisposables = CompositeDisposable()

  init {
    initDisposables
        .add(remoteDataSource.getCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(
                { countries ->
                  synchronized(countrySubject) {
                    initFromLocalDisposable.dispose()
                    countrySubject.onNext(countries)
                  }
                  // Saving runs outside the lock, and an empty remote list is still emitted and
                  // saved.
                  localDataSource.saveCountries(countries)
                },
                { error -> CrashReporter.logException(error) }
            ))
  }

  fun getCountries(): Single<List<Country>> {
    return countrySubject
        .map { countries: List<Country> ->
          countries.filter { it.app }.sortedBy { it.localizedName }
        }.firstOrError()
  }

  fun getCountryForCodeSingle(countryCode: String): Single<Country> {
    return Single.create { emitter ->
      emitter.setDisposable(getCountries()
          .subscribeOn(Schedulers.io())
          .subscribe(
              { countries ->
                val selectedCountry = countries.firstOrNull { country ->
                  country.countryCode == countryCode
                }
                // A code missing from the filtered list, such as a country with app false, fails
                // with NoSuchElementException.
                if (selectedCountry != null) {
                  emitter.safeOnSuccess(selectedCountry)
                } else {
                  emitter.safeOnError(NoSuchElementException())
                }
              },
              { emitter.safeOnError(it) }
          ))
    }
  }


}
