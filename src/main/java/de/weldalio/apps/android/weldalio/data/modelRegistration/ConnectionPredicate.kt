/*
 * Accepts a ConnectionStatus only when its connected flag is true, so disconnected statuses fail
 * the test.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus

import io.reactivex.rxjava3.functions.Predicate

object ConnectionPredicate : Predicate<ConnectionStatus> {

    override fun test(status: ConnectionStatus): Boolean {
        return status.connected
    }
}
