/*
 * Routes the two button presses of the favourite-store info step to callbacks supplied by the
 * caller. An analytics event is logged only on skip, and it is sent before the skip callback runs.
 * The presenter registers itself with its view during construction, so the view must already
 * exist.
 */
package de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoContract.Presenter
import de.weldalio.apps.android.weldalio.profile.create.store.favouriteStoreInfo.FavouriteStoreInfoContract.View

class FavouriteStoreInfoPresenter(
    val view: View,
    private val onNext: () -> Unit,
    private val onSkip: () -> Unit,
    private val analyticsRepository: AnalyticsRepository
) : Presenter {
    init {
        view.setPresenter(this)
    }

    override fun onSkipButtonPressed() {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_SKIP_FAVORITE_STORE)
        onSkip()
    }

    override fun onStoreLocatorButtonPressed() {
        onNext()
    }

}
