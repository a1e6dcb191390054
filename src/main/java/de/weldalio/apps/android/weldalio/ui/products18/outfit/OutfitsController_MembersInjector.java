/*
 * Fills the four dependency fields of an existing OutfitsController: a collection, customer and
 * analytics repository and a connection monitor. injectMembers asks each stored Provider for a
 * value and passes it to the matching static setter. Each setter writes its field directly, so
 * those fields must be reachable from this package.
 */
package de.weldalio.apps.android.weldalio.ui.products18.outfit;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only its providers, so one instance can fill many controllers, and each call fetches the
 * values anew.
 */
public final class OutfitsController_MembersInjector implements MembersInjector<OutfitsController> {
  private final Provider<CollectionRepository> collectionRepositoryProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  /**
   * Providers are stored without null checks; a null one fails only when injectMembers calls get
   * on it.
   */
  public OutfitsController_MembersInjector(Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.collectionRepositoryProvider = collectionRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  public static MembersInjector<OutfitsController> create(
      Provider<CollectionRepository> collectionRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    // Same result as calling the constructor with the arguments in the same order.
    return new OutfitsController_MembersInjector(collectionRepositoryProvider, customerRepositoryProvider, analyticsRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * Fields are set in the order collection, customer, analytics, connection monitor. If a provider
   * throws, the fields before it are already set and the rest are untouched.
   */
  @Override
  public void injectMembers(OutfitsController instance) {
    injectCollectionRepository(instance, collectionRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
  }

  public static void injectCollectionRepository(OutfitsController instance,
      CollectionRepository collectionRepository) {
    instance.collectionRepository = collectionRepository;
  }

  public static void injectCustomerRepository(OutfitsController instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectAnalyticsRepository(OutfitsController instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  /**
   * Like the other setters, a null argument is stored as is, and a repeated call replaces the
   * earlier value.
   */
  public static void injectConnectionMonitor(OutfitsController instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
