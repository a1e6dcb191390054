/*
 * Creates ConfigRemoteDataSource objects for Dagger from a ConfigService and a ConnectionMonitor.
 * The two providers are stored by the constructor or create(), read anew on every get(), and
 * passed through newInstance to the data source's constructor, so each get() returns a new
 * instance.
 */
package de.weldalio.apps.android.weldalio.data.config.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRemoteDataSource_Factory implements Factory<ConfigRemoteDataSource> {
  private final Provider<ConfigService> configServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public ConfigRemoteDataSource_Factory(Provider<ConfigService> configServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.configServiceProvider = configServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  /**
   * Resolves the service before the monitor; with scoped providers, both calls may return shared
   * objects.
   */
  @Override
  public ConfigRemoteDataSource get() {
    return newInstance(configServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static ConfigRemoteDataSource_Factory create(
      Provider<ConfigService> configServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new ConfigRemoteDataSource_Factory(configServiceProvider, connectionMonitorProvider);
  }

  /**
   * Same construction path that get() uses, callable without providers.
   */
  public static ConfigRemoteDataSource newInstance(ConfigService configService,
      ConnectionMonitor connectionMonitor) {
    return new ConfigRemoteDataSource(configService, connectionMonitor);
  }
}
