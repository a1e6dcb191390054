/*
 * Handles a failed location lookup by moving the map to the store position given at construction,
 * at the contract's zoomed-out level, then sending the error to the crash reporter.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import com.google.android.gms.maps.model.LatLng
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal class OnLocationAvailableErrorConsumer(private val presenter: StoreLocatorPresenter,
                                                private val storeLatLng: LatLng) : Consumer<Throwable> {
    override fun accept(error: Throwable) {

        presenter.view.goToLocation(storeLatLng, StoreLocatorContract.View.zoomLevelOut)
        CrashReporter.logException(error)
    }
}
