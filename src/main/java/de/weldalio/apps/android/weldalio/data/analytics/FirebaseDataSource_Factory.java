/*
 * Builds FirebaseDataSource instances for Dagger from an Android Context and a ConnectionMonitor,
 * both held as providers. get() pulls one value from each provider and passes them to newInstance,
 * which calls the constructor directly; create() only wraps the two providers.
 */
package de.weldalio.apps.android.weldalio.data.analytics;

import android.content.Context;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseDataSource_Factory implements Factory<FirebaseDataSource> {
  /**
   * This provider is asked once per get() call, so whether every data source sees the same context
   * depends on its own scope.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ConnectionMonitor> connectionMonitorProvider;

  public FirebaseDataSource_Factory(Provider<Context> contextProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    this.contextProvider = contextProvider;
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  @Override
  public FirebaseDataSource get() {
    return newInstance(contextProvider.get(), connectionMonitorProvider.get());
  }

  public static FirebaseDataSource_Factory create(Provider<Context> contextProvider,
      Provider<ConnectionMonitor> connectionMonitorProvider) {
    return new FirebaseDataSource_Factory(contextProvider, connectionMonitorProvider);
  }

  public static FirebaseDataSource newInstance(Context context,
      ConnectionMonitor connectionMonitor) {
    return new FirebaseDataSource(context, connectionMonitor);
  }
}
