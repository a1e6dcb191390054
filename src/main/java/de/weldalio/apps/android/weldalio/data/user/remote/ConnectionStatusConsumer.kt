package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import h.a.x.e_2

/**
 * Consumer to handle the connection status changes
 */

internal class ConnectionStatusConsumer(private val onConnection: () -> Unit) : e_2<ConnectionStatus> {
    /**
     * The status value, even null, is ignored; every received status triggers onConnection.
     */
    override fun accept(status: ConnectionStatus?) {
        onConnection()
    }
}
