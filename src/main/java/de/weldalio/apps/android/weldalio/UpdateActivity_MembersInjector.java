package de.weldalio.apps.android.weldalio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;

import he.a_2;

/**
 * Fills UpdateActivity's fields by direct assignment, so they cannot be private.
 */
public final class UpdateActivity_MembersInjector implements a_2<UpdateActivity> {
  private final tg.a_2<ConnectionMonitor> connectionMonitorProvider;

  private final tg.a_2<ConfigRepository> configRepositoryProvider;

  private final tg.a_2<PreferencesRepository> preferencesRepositoryProvider;

  private final tg.a_2<z9.b_2> updateManagerProvider;

  public UpdateActivity_MembersInjector(tg.a_2<ConnectionMonitor> connectionMonitorProvider,
      tg.a_2<ConfigRepository> configRepositoryProvider,
      tg.a_2<PreferencesRepository> preferencesRepositoryProvider,
      tg.a_2<z9.b_2> updateManagerProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.updateManagerProvider = updateManagerProvider;
  }

  public static a_2<UpdateActivity> create(
      tg.a_2<ConnectionMonitor> connectionMonitorProvider,
      tg.a_2<ConfigRepository> configRepositoryProvider,
      tg.a_2<PreferencesRepository> preferencesRepositoryProvider,
      tg.a_2<z9.b_2> updateManagerProvider) {
    return new UpdateActivity_MembersInjector(connectionMonitorProvider, configRepositoryProvider, preferencesRepositoryProvider, updateManagerProvider);
  }

  @Override
  public void injectMembers(UpdateActivity instance) {
    // The connection monitor is set through ConnectionActivity_MembersInjector before
    // UpdateActivity's own three fields. Each provider is queried exactly once per call, in this
    // order.
    ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, connectionMonitorProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectUpdateManager(instance, updateManagerProvider.get());
  }

  public static void injectConfigRepository(UpdateActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectPreferencesRepository(UpdateActivity instance,
      PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectUpdateManager(UpdateActivity instance, z9.b_2 updateManager) {
    instance.updateManager = updateManager;
  }
}
