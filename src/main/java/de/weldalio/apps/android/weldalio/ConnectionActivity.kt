/*
 * Hilt injects connectionMonitor when the activity is created; the activity registers itself with
 * the monitor in onResume and unregisters in onPause, so each registration is paired with an
 * unregister on the same monitor.
 */
package de.weldalio.apps.android.weldalio

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionListener
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * An activity that hears of connection changes while it is in the foreground.
 */
@AndroidEntryPoint
abstract class ConnectionActivity : Hilt_ConnectionActivity(), ConnectionListener {

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    override fun onResume() {
        super.onResume()
        connectionMonitor.registerListener(this)
    }

    override fun onPause() {
        super.onPause()
        connectionMonitor.unregisterListener(this)
    }

    /**
     * Empty by default, so subclasses override it to react to connection changes.
     */
    override fun onConnectionChanged(connected: Boolean, networkIsWifi: Boolean) {
    }
}
