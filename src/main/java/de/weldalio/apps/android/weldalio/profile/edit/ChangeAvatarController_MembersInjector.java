/*
 * Injects the five dependencies of a ChangeAvatarController. Four of them are set through the
 * static setters of ConnectionActivity_MembersInjector and UpdateActivity_MembersInjector, and
 * only the customer repository goes through this class's own setter. Each injectMembers call asks
 * every provider for a fresh value. The connection monitor is set first, then the three
 * UpdateActivity fields, and the controller's own field is set last.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import de.weldalio.apps.android.weldalio.ConnectionActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.UpdateActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class ChangeAvatarController_MembersInjector implements MembersInjector<ChangeAvatarController> {
  /**
   * Providers are held instead of values, and each one is queried on every injectMembers call.
   */
  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<AppUpdateManager> updateManagerProvider;

  private final Provider<CustomerRepository> customerRepositoryProvider;

  public ChangeAvatarController_MembersInjector(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppUpdateManager> updateManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Takes the same five providers in the same order as the constructor; every provider type
   * differs, so a mix-up does not compile.
   */
  public static MembersInjector<ChangeAvatarController> create(
      Provider<ConnectionMonitor> connectionMonitorProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<AppUpdateManager> updateManagerProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    return new ChangeAvatarController_MembersInjector(connectionMonitorProvider, configRepositoryProvider, preferencesRepositoryProvider, updateManagerProvider, customerRepositoryProvider);
  }

  @Override
  public void injectMembers(ChangeAvatarController instance) {
    // Reuses ConnectionActivity_MembersInjector's setter instead of assigning the field here, so
    // that assignment lives in one place.
    ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, connectionMonitorProvider.get());
    // Three fields are set through UpdateActivity_MembersInjector's setters, each with a fresh get
    // from its own provider.
    UpdateActivity_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    UpdateActivity_MembersInjector.injectUpdateManager(instance, updateManagerProvider.get());
    // Set last, so if an earlier provider throws, this field is left untouched.
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectCustomerRepository(ChangeAvatarController instance,
      CustomerRepository customerRepository) {
    // Direct field write, which requires customerRepository to be accessible from this package.
    instance.customerRepository = customerRepository;
  }
}
