/*
 * Handles a failed location lookup by hiding the presenter's loading spinner and then logging the
 * error to CrashReporter.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal class LocationErrorConsumer(private val presenter: StoreDetailPresenter) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        // The spinner is hidden first so that the view does not keep showing it after the failure.
        presenter.view.changeLoadingSpinnerVisibility(false)
        CrashReporter.logException(error)
    }
}
