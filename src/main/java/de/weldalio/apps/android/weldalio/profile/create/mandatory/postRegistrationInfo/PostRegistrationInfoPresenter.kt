/*
 * Presenter for the post-registration info screen. It registers itself with its view on
 * construction, passes the loyalty flag to the view in start, and forwards next and skip presses
 * to the supplied callbacks.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo

class PostRegistrationInfoPresenter(
    private val view: PostRegistrationInfoContract.View,
    private val onNext: () -> Unit,
    private val onSkip: () -> Unit,
    private val loyaltyEnabled: Boolean
) : PostRegistrationInfoContract.Presenter {

    init {
        view.setPresenter(this)
    }

    override fun onNextButtonPressed() {
        onNext.invoke()
    }

    override fun onSkipButtonPressed() {
        onSkip.invoke()
    }

    override fun start() {
        view.setLoyaltyEnabled(loyaltyEnabled)
    }
}
