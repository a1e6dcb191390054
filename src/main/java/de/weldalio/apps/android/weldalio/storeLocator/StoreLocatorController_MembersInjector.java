/*
 * Fills five repository fields of a StoreLocatorController from providers supplied at
 * construction. injectMembers fetches one value from each provider per call and assigns it through
 * the static setters, in the order store, country, location, analytics, customer; the setters can
 * also be called alone. Because the providers are raw, every value is cast, so a provider of the
 * wrong type fails with ClassCastException while injecting.
 */
package de.weldalio.apps.android.weldalio.storeLocator;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.location.LocationRepository;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

/**
 * Injects the repository fields of {@link StoreLocatorController}.
 *
 * @see StoreLocatorController#storeRepository
 * @see StoreLocatorController#countryRepository
 * @see StoreLocatorController#locationRepository
 * @see StoreLocatorController#analyticsRepository
 * @see StoreLocatorController#customerRepository
 */
public final class StoreLocatorController_MembersInjector implements MembersInjector {
  /**
   * Raw provider held until injection; each injectMembers call asks it for a value again.
   */
  private final javax.inject.Provider storeRepositoryProvider;

  private final javax.inject.Provider countryRepositoryProvider;

  private final javax.inject.Provider locationRepositoryProvider;

  private final javax.inject.Provider analyticsRepositoryProvider;

  private final javax.inject.Provider customerRepositoryProvider;

  /**
   * Providers are stored as given; a null one is only noticed, as NullPointerException, when
   * injectMembers calls get() on it.
   */
  public StoreLocatorController_MembersInjector(javax.inject.Provider storeRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider, javax.inject.Provider locationRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider customerRepositoryProvider) {
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  public static MembersInjector create(javax.inject.Provider storeRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider, javax.inject.Provider locationRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider customerRepositoryProvider) {
    // Equivalent to the constructor, exposed through the raw MembersInjector type.
    return new StoreLocatorController_MembersInjector(storeRepositoryProvider, countryRepositoryProvider, locationRepositoryProvider, analyticsRepositoryProvider, customerRepositoryProvider);
  }

  public void injectMembers(Object instance) {
    // Any object that is not a StoreLocatorController fails here with ClassCastException.
    injectMembers((StoreLocatorController) instance);
  }

  /**
   * Assignments are not rolled back: if the location provider throws, store and country are
   * already set while location, analytics and customer keep their old values.
   */
  public void injectMembers(StoreLocatorController instance) {
    injectStoreRepository(instance, (StoreRepository) storeRepositoryProvider.get());
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectLocationRepository(instance, (LocationRepository) locationRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
  }

  public static void injectStoreRepository(StoreLocatorController instance,
      StoreRepository storeRepository) {
    // Direct field assignment with no null check, so passing null sets the field to null.
    instance.storeRepository = storeRepository;
  }

  public static void injectCountryRepository(StoreLocatorController instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  public static void injectLocationRepository(StoreLocatorController instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectAnalyticsRepository(StoreLocatorController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectCustomerRepository(StoreLocatorController instance,
      CustomerRepository customerRepository) {
    // Final assignment of the five made by injectMembers.
    instance.customerRepository = customerRepository;
  }
}
