/*
 * Runs the stored onConnection callback on every accept call, ignoring the status value, even
 * null.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus

import h.a.x.e_2

import kotlin.d0.c.a

class ConnectionConsumer(private val onConnection: a) :
    e_2<ConnectionStatus> {

    override fun accept(status: ConnectionStatus?) {
        onConnection()
    }
}
