/*
 * Fills ConnectionActivity's connectionMonitor field from a raw javax.inject.Provider.
 * injectMembers calls get() on each injection and casts the result, while the static setter writes
 * the field directly.
 */
package de.weldalio.apps.android.weldalio;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;

public final class ConnectionActivity_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider connectionMonitorProvider;

  public ConnectionActivity_MembersInjector(
      javax.inject.Provider connectionMonitorProvider) {
    this.connectionMonitorProvider = connectionMonitorProvider;
  }

  public static dagger.MembersInjector create(
      javax.inject.Provider connectionMonitorProvider) {
    return new ConnectionActivity_MembersInjector(connectionMonitorProvider);
  }

  /**
   * Bridge for the raw interface: a non-ConnectionActivity argument fails with ClassCastException
   * at this cast.
   */
  public void injectMembers(Object instance) {
    injectMembers((ConnectionActivity) instance);
  }

  public void injectMembers(ConnectionActivity instance) {
    injectConnectionMonitor(instance, (ConnectionMonitor) connectionMonitorProvider.get());
  }

  public static void injectConnectionMonitor(ConnectionActivity instance,
      ConnectionMonitor connectionMonitor) {
    instance.connectionMonitor = connectionMonitor;
  }
}
