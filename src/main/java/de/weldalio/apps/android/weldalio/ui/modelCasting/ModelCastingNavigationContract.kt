package de.weldalio.apps.android.weldalio.ui.modelCasting

/**
 * interface to navigate inside the model casting flow
 */
interface ModelCastingNavigationContract {
    /**
     * Moves the flow from the welcome view to the registration steps.
     */
    fun showRegistrationForm()
}
