/*
 * Lets remote data sources defer work until the device is connected.
 */
package de.weldalio.apps.android.weldalio.data

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable

interface RemoteDataSource {
    var connectionMonitor: ConnectionMonitor

    /**
     * Calls onConnection once, on the first connected event, then completes. Disposing the result
     * before that cancels it.
     */
    fun subscribeOnConnection(onConnection: () -> Unit): Disposable = connectionMonitor.subscribeForEvents()
        .filter { it.connected }.take(1).subscribeOn(Schedulers.io())
        .subscribe({ onConnection() })
}
