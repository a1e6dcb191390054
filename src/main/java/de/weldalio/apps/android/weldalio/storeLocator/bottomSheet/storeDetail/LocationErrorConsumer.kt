package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.util.CrashReporter
import uf.d_2

internal class LocationErrorConsumer(private val presenter: StoreDetailPresenter) : d_2<Throwable> {

    /**
     * Only hides the spinner and logs; no store details are shown on failure.
     */
    override fun accept(error: Throwable) {
        presenter.view.changeLoadingSpinnerVisibility(false)
        CrashReporter.logException(error)
    }
}
