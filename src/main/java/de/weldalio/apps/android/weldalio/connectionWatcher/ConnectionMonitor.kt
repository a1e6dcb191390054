/*
 * Contract for watching connectivity: listeners keyed by tag, direct status reads, and an Rx
 * stream of ConnectionStatus.
 */
package de.weldalio.apps.android.weldalio.connectionWatcher

import io.reactivex.rxjava3.core.Observable

interface ConnectionMonitor {
    fun registerListener(listener: ConnectionListener)
    fun unregisterListener(listener: ConnectionListener)
    val currentConnectionStatus: Boolean
    val meteredConnectionStatus: Boolean
    val wifiStatus: Boolean
    fun subscribeForEvents(): Observable<ConnectionStatus>
}
