/*
 * Supplies the customer's opt-in state from the network, waiting until the connection monitor
 * reports a connected event before calling the HTTP service.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInDataSource
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import io.reactivex.rxjava3.core.Single

class DoubleOptInRemoteDataSource(
        private val optInService: DoubleOptInService,
        private val connectionMonitor: ConnectionMonitor
) : DoubleOptInDataSource {

    // Loads the opt-in state once a connection is available, falling back to the default state.
    override fun getRepeatingUserOptInState(
            customerId: String,
            sessionToken: String
    ): Single<OptInState> {
        // take(1) means only the first connected event starts a request; if the event stream
        // completes without one, first() emits OptInState.defaultOptInState instead of failing.
        return connectionMonitor.subscribeForEvents()
                .filter { it.connected }.take(1L)
                .flatMapSingle {
                    optInService.loadOptInState(customerId, sessionToken)
                }
                .first(OptInState.defaultOptInState)
    }
}
