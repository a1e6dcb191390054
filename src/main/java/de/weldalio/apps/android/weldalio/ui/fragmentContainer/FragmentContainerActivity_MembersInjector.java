/*
 * Fills the dependencies of a FragmentContainerActivity from six Dagger providers. injectMembers
 * fetches each value once. It hands the first four to the static setters of
 * ConnectionActivity_MembersInjector and UpdateActivity_MembersInjector, then sets the customer
 * and analytics repositories through this class's own setters. create() and the constructor take
 * the providers in the same order as the fields, so swapping two arguments would route a value to
 * the wrong setter and fail at its cast.
 */
package de.weldalio.apps.android.weldalio.ui.fragmentContainer;

import de.weldalio.apps.android.weldalio.ConnectionActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.UpdateActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class FragmentContainerActivity_MembersInjector implements MembersInjector<FragmentContainerActivity> {
  /**
   * All six fields are raw Provider, so each get() returns Object and is cast in injectMembers.
   */
  private final Provider connectionMonitorProvider;

  private final Provider configRepositoryProvider;

  private final Provider preferencesRepositoryProvider;

  private final Provider updateManagerProvider;

  private final Provider customerRepositoryProvider;

  private final Provider analyticsRepositoryProvider;

  public FragmentContainerActivity_MembersInjector(
      Provider connectionMonitorProvider,
      Provider configRepositoryProvider,
      Provider preferencesRepositoryProvider,
      Provider updateManagerProvider,
      Provider customerRepositoryProvider,
      Provider analyticsRepositoryProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
  }

  public static MembersInjector<FragmentContainerActivity> create(
      Provider connectionMonitorProvider,
      Provider configRepositoryProvider,
      Provider preferencesRepositoryProvider,
      Provider updateManagerProvider,
      Provider customerRepositoryProvider,
      Provider analyticsRepositoryProvider) {
    return new FragmentContainerActivity_MembersInjector(connectionMonitorProvider, configRepositoryProvider, preferencesRepositoryProvider, updateManagerProvider, customerRepositoryProvider, analyticsRepositoryProvider);
  }

  @Override
  public void injectMembers(FragmentContainerActivity instance) {
    // The connection monitor goes in first, then the three update-related values, then this
    // class's two fields; the first four are set by the other two injectors' helpers, which this
    // class's setters do not cover.
    ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) connectionMonitorProvider.get());
    UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) configRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) preferencesRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) updateManagerProvider.get());
    // Only these two fields are set by this class's own static setters.
    injectCustomerRepository(instance, (CustomerRepository) customerRepositoryProvider.get());
    injectAnalyticsRepository(instance, (AnalyticsRepository) analyticsRepositoryProvider.get());
  }

  public static void injectCustomerRepository(FragmentContainerActivity instance,
      CustomerRepository customerRepository) {
    // Direct field write; it needs package or wider access on FragmentContainerActivity.
    instance.customerRepository = customerRepository;
  }

  public static void injectAnalyticsRepository(FragmentContainerActivity instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }
}
