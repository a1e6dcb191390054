/*
 * Injects a MusicService's configuration, metadata, analytics and connection-monitor fields by
 * direct assignment, each value taken from its provider. injectMembers sets all four in one pass;
 * each static inject method sets one field and can be called on its own.
 */
package de.weldalio.apps.android.weldalio.radio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * The fields are written directly, so MusicService must keep these four fields non-private and
 * reachable from this package.
 */
public final class MusicService_MembersInjector implements MembersInjector<MusicService> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<MetadataRepository> metadataRepositoryProvider;

  private final Provider<AnalyticsRepository> analyticsRepositoryProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public MusicService_MembersInjector(Provider<ConfigRepository> configRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.metadataRepositoryProvider = metadataRepositoryProvider;
    this.analyticsRepositoryProvider = analyticsRepositoryProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector, so callers depend only on that interface.
   */
  public static MembersInjector<MusicService> create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<MetadataRepository> metadataRepositoryProvider,
      Provider<AnalyticsRepository> analyticsRepositoryProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new MusicService_MembersInjector(configRepositoryProvider, metadataRepositoryProvider, analyticsRepositoryProvider, connectionMonitorProvider);
  }

  @Override
  public void injectMembers(MusicService instance) {
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectMetadataRepository(instance, metadataRepositoryProvider.get());
    injectAnalyticsRepository(instance, analyticsRepositoryProvider.get());
    injectConnectionMonitor(instance, connectionMonitorProvider.get());
  }

  /**
   * Overwrites the field unconditionally; a null argument is stored as null.
   */
  public static void injectConfigRepository(MusicService instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectMetadataRepository(MusicService instance,
      MetadataRepository metadataRepository) {
    // Uses the same direct assignment as the other setters and does not check whether a repository
    // was already set.
    instance.metadataRepository = metadataRepository;
  }

  public static void injectAnalyticsRepository(MusicService instance,
      AnalyticsRepository analyticsRepository) {
    instance.analyticsRepository = analyticsRepository;
  }

  public static void injectConnectionMonitor(MusicService instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
