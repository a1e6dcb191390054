/*
 * Injects a RadioController's six repository and monitor fields by direct assignment, each value
 * taken from its provider. injectMembers fills all six in one pass in a fixed order, while each
 * static inject method sets a single field and can be used alone.
 */
package de.weldalio.apps.android.weldalio.radio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Direct field writes require RadioController to keep these six fields non-private and reachable
 * from this package.
 */
public final class RadioController_MembersInjector implements MembersInjector<RadioController> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserInteractionRepository> userInteractionRepositoryProvider;

  private final Provider<LifeStyleRepository> lifeStyleRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Stores the providers without calling them; no dependency is built until injectMembers runs.
   */
  public RadioController_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.userInteractionRepositoryProvider = userInteractionRepositoryProvider;
    this.lifeStyleRepositoryProvider = lifeStyleRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  /**
   * Returns the concrete injector behind the MembersInjector interface, with the providers in the
   * same order as the constructor.
   */
  public static MembersInjector<RadioController> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserInteractionRepository> userInteractionRepositoryProvider,
      Provider<LifeStyleRepository> lifeStyleRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new RadioController_MembersInjector(configRepositoryProvider, userInteractionRepositoryProvider, lifeStyleRepositoryProvider, customerRepositoryProvider, analyticsRepositoryProvider, connectionMonitorProvider);
  }

  @Override
  public void injectMembers(RadioController instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectUserInteractionRepository(instance, userInteractionRepositoryProvider.get());
    injectLifeStyleRepository(instance, lifeStyleRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
  }

  /**
   * Assigns unconditionally and replaces any existing value; null is stored as given.
   */
  public static void injectConfigRepository(RadioController instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectUserInteractionRepository(RadioController instance,
      UserInteractionRepository userInteractionRepository) {
    // Like the other setters it does no checks, so repeated calls keep the latest repository.
    instance.userInteractionRepository = userInteractionRepository;
  }

  public static void injectLifeStyleRepository(RadioController instance,
      LifeStyleRepository lifeStyleRepository) {
    instance.lifeStyleRepository = lifeStyleRepository;
  }

  /**
   * Overwrites the customer repository field; a later injectMembers call replaces it again with a
   * value from the provider.
   */
  public static void injectCustomerRepository(RadioController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectAnalyticsRepository(RadioController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Sets the connection monitor, which is the last field injectMembers writes.
   */
  public static void injectConnectionMonitor(RadioController instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
