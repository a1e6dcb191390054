/*
 * Immutable snapshot of connectivity: whether online, on Wi-Fi, and metered.
 */
package de.weldalio.apps.android.weldalio.connectionWatcher

data class ConnectionStatus(
    val connected: Boolean,
    val isWifi: Boolean,
    val isMetered: Boolean
)
