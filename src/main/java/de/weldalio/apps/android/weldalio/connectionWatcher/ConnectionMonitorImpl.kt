/*
 * Tracks the device's default network through a ConnectivityManager callback and keeps the latest
 * ConnectionStatus in a BehaviorSubject. Each status pushed into the subject reaches Rx
 * subscribers through subscribeForEvents and reaches registered listeners through callbacks posted
 * on the main looper. The status getters read the subject's current value directly. If the system
 * service can't be obtained, no callback is registered and the subject stays at its default.
 */
package de.weldalio.apps.android.weldalio.connectionWatcher

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper

import de.weldalio.apps.android.weldalio.standardSubscription

import io.reactivex.rxjava3.subjects.BehaviorSubject

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.disposables.Disposable

import io.reactivex.rxjava3.functions.Consumer

class ConnectionMonitorImpl(context: Context) : ConnectionMonitor {

    @Suppress("DEPRECATION")
    private var _connectivityChangeReceiver: BroadcastReceiver? = null
    /**
     * Keyed by listener tag, so registering a second listener with the same tag replaces the
     * first; insertion order sets the order in which notifications are posted.
     */
    private val listeners: MutableMap<String, ConnectionListener> = LinkedHashMap()
    /**
     * Starts as disconnected, not Wi-Fi and metered, so reads before the first network callback
     * report the worst case; it has a default and is never completed here, so value is non-null in
     * the getters below.
     */
    private val connectionSubject = BehaviorSubject.createDefault(
        ConnectionStatus(
            connected = false,
            isWifi = false,
            isMetered = true
        )
    )
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    private var listenerDisposable: Disposable? = null

    /**
     * The callback and the forwarding to listeners are set up only when a ConnectivityManager was
     * obtained.
     */
    init {
        if (connectivityManager != null) {
            connectivityManager.registerDefaultNetworkCallback(createConnectionCallback())
            listenerDisposable =
                connectionSubject.standardSubscription().subscribe(Consumer { notifyListeners(it) })
        }
    }

    private fun createConnectionCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            /**
             * Connected needs NET_CAPABILITY_INTERNET, and metered is the inverse of NOT_METERED,
             * e.g. a Wi-Fi network with INTERNET and NOT_METERED yields connected=true,
             * isWifi=true, isMetered=false.
             */
            private fun setNetworkStatus(networkCapabilities: NetworkCapabilities) {
                connectionSubject.onNext(
                    ConnectionStatus(
                        connected = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET),
                        isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI),
                        isMetered = !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    )
                )
            }

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                setNetworkStatus(networkCapabilities)
            }

            /**
             * A network that is about to go is already reported with the same disconnected status
             * as onLost.
             */
            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                connectionSubject.onNext(
                    ConnectionStatus(
                        connected = false,
                        isWifi = false,
                        isMetered = true
                    )
                )
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                connectionSubject.onNext(
                    ConnectionStatus(
                        connected = false,
                        isWifi = false,
                        isMetered = true
                    )
                )
            }
        }
    }

    /**
     * Lazily creates and caches one receiver that re-reads the state with the NetworkInfo-based
     * API on each broadcast and pushes it into the same subject; a broadcast with a null Context
     * or no ConnectivityManager is ignored.
     */
    @Suppress("DEPRECATION")
    private fun getConnectivityChangeReceiver(): BroadcastReceiver {
        if (_connectivityChangeReceiver == null) {
            _connectivityChangeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
                            as? ConnectivityManager
                        ?: return
                    val status = readConnectionState(cm)
                    connectionSubject.onNext(status)
                }
            }
        }
        return _connectivityChangeReceiver!!
    }

    /**
     * Posts one callback per listener on the main looper, so listeners run on the main thread
     * whichever thread emitted; the listener set is read at emission time, and a queued post still
     * runs if its listener is unregistered before it executes.
     */
    private fun notifyListeners(connectionStatus: ConnectionStatus) {
        val handler = Handler(Looper.getMainLooper())
        listeners.values.forEach { listener ->
            handler.post {
                listener.onConnectionChanged(connectionStatus.connected, connectionStatus.isWifi)
            }
        }
    }

    /**
     * Connected also counts a connecting network; with no active network info, both connected and
     * isWifi are false, while metered comes from the manager independently.
     */
    @Suppress("DEPRECATION")
    private fun readConnectionState(cm: ConnectivityManager): ConnectionStatus {
        val info = cm.activeNetworkInfo
        val connected = info?.isConnectedOrConnecting == true
        val isWifi = info?.type == ConnectivityManager.TYPE_WIFI
        val isMetered = cm.isActiveNetworkMetered
        return ConnectionStatus(
            connected = connected,
            isWifi = isWifi,
            isMetered = isMetered
        )
    }

    override val currentConnectionStatus: Boolean
        get() = connectionSubject.value!!.connected

    override val meteredConnectionStatus: Boolean
        get() = connectionSubject.value!!.isMetered

    override val wifiStatus: Boolean
        get() = connectionSubject.value!!.isWifi

    /**
     * The subject always holds a value, so take(1) completes with the latest status rather than
     * waiting for a change.
     */
    @SuppressLint("CheckResult")
    override fun registerListener(listener: ConnectionListener) {
        listeners[listener.tag] = listener
        // Hand the current status once to the new listener, unless it was replaced or removed meanwhile
        connectionSubject.take(1).standardSubscription().subscribe(Consumer { status ->
            if (listeners[listener.tag] == listener) {
                listener.onConnectionChanged(status.connected, status.isWifi)
            }
        })
    }

    /**
     * Returns the subject itself, typed as Observable; a new subscriber gets the latest status
     * first, then each later one.
     */
    override fun subscribeForEvents(): Observable<ConnectionStatus> {
        return connectionSubject
    }

    /**
     * Removal goes by tag, so it also removes a different listener registered under the same tag.
     */
    override fun unregisterListener(listener: ConnectionListener) {
        listeners.remove(listener.tag)
    }
}
