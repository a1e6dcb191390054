package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus

import io.reactivex.rxjava3.functions.Consumer


class ConnectionConsumer(private val onConnection: () -> Unit) :
    Consumer<ConnectionStatus> {

    /**
     * Every status, null included, runs onConnection; its contents are ignored.
     */
    override fun accept(status: ConnectionStatus?) {
        onConnection()
    }
}
