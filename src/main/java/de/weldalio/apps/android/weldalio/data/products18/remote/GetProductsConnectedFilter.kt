/*
 * A Predicate that lets a connection status through only when its connected flag is true.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import io.reactivex.rxjava3.functions.Predicate

internal object GetProductsConnectedFilter : Predicate<ConnectionStatus> {

    override fun test(it: ConnectionStatus) = it.connected

}
