package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import io.reactivex.rxjava3.functions.Predicate

/**
 * Predicate to check the current Connection status - connected vs unconnected
 */

internal object ConnectedStatusPredicate : Predicate<ConnectionStatus> {
    /**
     * Only statuses whose connected flag is true pass; disconnected statuses are filtered out.
     */
    override fun test(status: ConnectionStatus): Boolean {
        return status.connected
    }
}
