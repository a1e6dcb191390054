/*
 * Adapts a no-argument callback to an RxJava Consumer of connection statuses, calling it on every
 * status received, whatever its value.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import io.reactivex.rxjava3.functions.Consumer

/**
 * Consumer to handle the connection status changes
 */

internal class ConnectionStatusConsumer(private val onConnection: () -> Unit) : Consumer<ConnectionStatus> {
    override fun accept(status: ConnectionStatus) {
        onConnection()
    }
}
