/*
 * Routes the two button presses to callbacks given by the caller, and logs an analytics event only
 * for skip. The presenter registers itself with the view during construction, so the view holds it
 * as soon as the presenter exists.
 */
package de.weldalio.apps.android.weldalio.profile.create.store.favoriteStoreInfo

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository

class FavoriteStoreInfoPresenter(
    val view: FavoriteStoreInfoContract.View,
    private val onNext: () -> Unit,
    private val onSkip: () -> Unit,
) : FavoriteStoreInfoContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun onSkipButtonPressed() {
        // The event is tracked before onSkip runs, so it is recorded even if the callback
        // navigates away or throws.
        AnalyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_SKIP_FAVORITE_STORE)
        onSkip.invoke()
    }

    override fun onStoreLocatorButtonPressed() {
        onNext.invoke()
    }

}
