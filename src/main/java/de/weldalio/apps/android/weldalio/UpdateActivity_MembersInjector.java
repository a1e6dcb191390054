/*
 * Fills UpdateActivity's four dependencies from providers: the connection monitor, the config and
 * preferences repositories, and a Play Core AppUpdateManager. injectMembers takes one value from
 * each provider and writes them in a fixed order. The connection monitor goes through
 * ConnectionActivity_MembersInjector rather than through a setter of this class.
 */
package de.weldalio.apps.android.weldalio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import dagger.MembersInjector;

public final class UpdateActivity_MembersInjector implements MembersInjector<UpdateActivity> {
  private final javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider;

  private final javax.inject.Provider<ConfigRepository> configRepositoryProvider;

  private final javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider;

  /**
   * The Play Core update manager, named by its full type since it is not imported.
   */
  private final javax.inject.Provider<com.google.android.play.core.appupdate.AppUpdateManager> updateManagerProvider;

  public UpdateActivity_MembersInjector(javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<com.google.android.play.core.appupdate.AppUpdateManager> updateManagerProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  /**
   * Static creator; its provider order matches the constructor's.
   */
  public static MembersInjector<UpdateActivity> create(
      javax.inject.Provider<ConnectionMonitor> connectionMonitorProvider,
      javax.inject.Provider<ConfigRepository> configRepositoryProvider,
      javax.inject.Provider<PreferencesRepository> preferencesRepositoryProvider,
      javax.inject.Provider<com.google.android.play.core.appupdate.AppUpdateManager> updateManagerProvider) {
    return new UpdateActivity_MembersInjector(connectionMonitorProvider, configRepositoryProvider, preferencesRepositoryProvider, updateManagerProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    // The monitor field is set through ConnectionActivity_MembersInjector's static setter, so that
    // code decides how the field is written; UpdateActivity must be assignable to the type that
    // setter accepts.
    ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, connectionMonitorProvider.get());
    // Each get() runs just before its write, so a failing provider leaves the earlier fields set
    // and the later ones untouched.
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
  }

  /**
   * Direct field writes like this one need the field to be visible from this package; nothing
   * checks for null.
   */
  public static void injectConfigRepository(UpdateActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPreferencesRepository(UpdateActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectUpdateManager(UpdateActivity instance, com.google.android.play.core.appupdate.AppUpdateManager updateManager) {
    instance.updateManager = updateManager;
  }
}
