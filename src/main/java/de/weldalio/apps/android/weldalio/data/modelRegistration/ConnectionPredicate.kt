package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus

import h.a.x.i_2

object ConnectionPredicate : i_2<ConnectionStatus> {

    override fun test(status: ConnectionStatus): Boolean {
        // Lets through only statuses whose connected flag is true.
        return status.connected
    }
}
