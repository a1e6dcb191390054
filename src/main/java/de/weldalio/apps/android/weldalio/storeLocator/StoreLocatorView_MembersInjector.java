/*
 * Sets five repository fields of a StoreLocatorView from providers fixed at construction. Each
 * injectMembers call fetches one value per provider and assigns them through static setters, in
 * the order customer, config, store, analytics, location. The static setters also set a single
 * field on their own. The raw provider types mean each value is cast on the way in.
 */
package de.weldalio.apps.android.weldalio.storeLocator;

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.location.LocationRepository;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

/**
 * Injects the repository fields of {@link StoreLocatorView}.
 *
 * @see StoreLocatorView#customerRepository
 * @see StoreLocatorView#configRepository
 * @see StoreLocatorView#storeRepository
 * @see StoreLocatorView#analyticsRepository
 * @see StoreLocatorView#locationRepository
 */
public final class StoreLocatorView_MembersInjector implements MembersInjector {
  /**
   * Providers are kept, not values, so each injectMembers call fetches again.
   */
  private final javax.inject.Provider customerRepositoryProvider;

  private final javax.inject.Provider configRepositoryProvider;

  private final javax.inject.Provider storeRepositoryProvider;

  private final javax.inject.Provider analyticsRepositoryProvider;

  private final javax.inject.Provider locationRepositoryProvider;

  /**
   * No argument is checked; a null provider surfaces as NullPointerException inside injectMembers.
   */
  public StoreLocatorView_MembersInjector(javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider configRepositoryProvider, javax.inject.Provider storeRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider locationRepositoryProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  public static MembersInjector create(javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider configRepositoryProvider, javax.inject.Provider storeRepositoryProvider,
      javax.inject.Provider analyticsRepositoryProvider, javax.inject.Provider locationRepositoryProvider) {
    // Same result as the constructor, typed as the raw MembersInjector.
    return new StoreLocatorView_MembersInjector(customerRepositoryProvider, configRepositoryProvider, storeRepositoryProvider, analyticsRepositoryProvider, locationRepositoryProvider);
  }

  public void injectMembers(Object instance) {
    // Casting the raw argument means a non-StoreLocatorView instance fails with
    // ClassCastException.
    injectMembers((StoreLocatorView) instance);
  }

  /**
   * Order matters when a provider throws: for example a failing store provider leaves customer and
   * config assigned and store, analytics and location untouched.
   */
  public void injectMembers(StoreLocatorView instance) {
    // A provider returning something other than a CustomerRepository fails this cast before any
    // field is set.
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
    injectStoreRepository(instance, (StoreRepository) storeRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
    injectLocationRepository(instance, (LocationRepository) locationRepositoryProvider.get());
  }

  public static void injectCustomerRepository(StoreLocatorView instance,
      CustomerRepository customerRepository) {
    // Plain assignment with no null check; the field must be reachable from this package.
    instance.customerRepository = customerRepository;
  }

  public static void injectConfigRepository(StoreLocatorView instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectStoreRepository(StoreLocatorView instance,
      StoreRepository storeRepository) {
    instance.storeRepository = storeRepository;
  }

  public static void injectAnalyticsRepository(StoreLocatorView instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectLocationRepository(StoreLocatorView instance,
      LocationRepository locationRepository) {
    // The last of the five assignments injectMembers performs.
    instance.locationRepository = locationRepository;
  }
}
