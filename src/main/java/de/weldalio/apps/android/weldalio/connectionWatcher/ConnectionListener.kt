/*
 * Callback for connection changes; each listener is identified by its tag.
 */
package de.weldalio.apps.android.weldalio.connectionWatcher

interface ConnectionListener {
    val tag: String
    fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean)
}
