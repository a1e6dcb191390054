/*
 * Gathers the intent extra keys and push payload field names that navigation code reads. It also
 * declares the listener interfaces through which screens ask their host to show messages, to
 * change the toolbar (elevation, logo, title, back, up or custom view), to show or hide an
 * interstitial, and to set an activity result.
 */
package de.weldalio.apps.android.weldalio.navigation

import android.content.Intent
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial

interface MainContract {

    companion object {
        const val MENU_ACTION = "menu_action"
        const val INTENT_URL = "ny_intent_url"

        /**
         * These name the fields read from a push message's payload: message and push ids, gender,
         * country and a nested properties entry.
         */
        const val PUSH_PAYLOAD_MESSAGE_ID_PROPERTY = "message_id"
        const val PUSH_PAYLOAD_PUSH_ID_PROPERTY = "push_id"
        const val PUSH_PAYLOAD_GENDER_PROPERTY = "gender"
        const val PUSH_PAYLOAD_COUNTRY_PROPERTY = "country"
        const val PUSH_PAYLOAD_PROPERTIES_PROPERTY = "properties"
    }

    interface MessageListener {
        fun showMessage(msg: String)
    }

    interface NavigationActionListener {
        fun setElevateToolbar(elevate: Boolean)

        /**
         * Callers that leave out imageRes get the ny_logo drawable.
         */
        fun showNYLogo(show: Boolean, imageRes: Int = R.drawable.ny_logo)
        fun showAppTitle(title: String)
        fun showBackButton(show: Boolean)
        fun showUpButton(show: Boolean): Unit?
        fun showCustomAppBarView(view: android.view.View)

        fun showInterstitial(interstitial: Interstitial)
        fun hideInterstitial(interstitial: Interstitial)

        fun setResult(code: Int, result: Intent)
    }

}
