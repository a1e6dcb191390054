/*
 * Dagger factory for TranslationRemoteDataSource, which needs a TranslationService and a
 * ConnectionMonitor. Both providers are stored at construction and queried only when get runs.
 * Each get therefore resolves the dependencies afresh and passes them to newInstance in
 * constructor order.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.translation.remote;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TranslationRemoteDataSource_Factory implements Factory<TranslationRemoteDataSource> {
  private final Provider<TranslationService> translationServiceProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public TranslationRemoteDataSource_Factory(
      Provider<TranslationService> translationServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.translationServiceProvider = translationServiceProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public TranslationRemoteDataSource get() {
    // Argument order must match TranslationRemoteDataSource's constructor: the service first, then
    // the connection monitor.
    return newInstance(translationServiceProvider.get(), connectionMonitorProvider.get());
  }

  public static TranslationRemoteDataSource_Factory create(
      Provider<TranslationService> translationServiceProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    // Static equivalent of the constructor; nothing is resolved until get is called on the
    // returned factory.
    return new TranslationRemoteDataSource_Factory(translationServiceProvider, connectionMonitorProvider);
  }

  public static TranslationRemoteDataSource newInstance(TranslationService translationService,
      ConnectionMonitor connectionMonitor) {
    return new TranslationRemoteDataSource(translationService, connectionMonitor);
  }
}
