/*
 * Fills three fields of a SelectCountryActivity: customer repository, country repository and
 * connection monitor. The providers are stored once by the constructor, which create calls with
 * the same argument order. Each injectMembers call runs get on every provider again, so the
 * providers alone decide whether instances are shared or fresh. The Object overload casts and
 * forwards to the typed one, which assigns the fields through static setters in a fixed order.
 */
package de.weldalio.apps.android.weldalio.ui.country;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

public final class SelectCountryActivity_MembersInjector implements MembersInjector {
  private final javax.inject.Provider customerRepositoryProvider;

  private final javax.inject.Provider countryRepositoryProvider;

  private final javax.inject.Provider connectionMonitorProvider;

  public SelectCountryActivity_MembersInjector(
      javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider,
      javax.inject.Provider connectionMonitorProvider) {
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.countryRepositoryProvider = countryRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  public static MembersInjector create(
      javax.inject.Provider customerRepositoryProvider,
      javax.inject.Provider countryRepositoryProvider,
      javax.inject.Provider connectionMonitorProvider) {
    return new SelectCountryActivity_MembersInjector(customerRepositoryProvider, countryRepositoryProvider, connectionMonitorProvider);
  }

  /**
   * An argument that is not a SelectCountryActivity fails here with ClassCastException before any
   * provider is asked.
   */
  public void injectMembers(Object instance) {
    injectMembers((SelectCountryActivity) instance);
  }

  /**
   * Fields are set in this order. If the country provider throws, for example, the customer
   * repository is already assigned and the connection monitor keeps its previous value.
   */
  public void injectMembers(SelectCountryActivity instance) {
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectCountryRepository(instance, (CountryRepository) countryRepositoryProvider.get());
    injectConnectionMonitor(instance, (ConnectionMonitor) connectionMonitorProvider.get());
  }

  public static void injectCustomerRepository(SelectCountryActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectCountryRepository(SelectCountryActivity instance,
      CountryRepository countryRepository) {
    instance.countryRepository = countryRepository;
  }

  /**
   * A plain assignment, so a null monitor is stored as is.
   */
  public static void injectConnectionMonitor(SelectCountryActivity instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
