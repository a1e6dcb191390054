/*
 * Declares the analytics contract that AnalyticsRepository and FirebaseDataSource implement, so
 * callers can log screens, events, navigation and selections without knowing the backend. Default
 * arguments let callers leave out save, value and itemId.
 */
package de.weldalio.apps.android.weldalio.data.analytics

import android.app.Activity

interface AnalyticsDataSource {
    fun setReportingStatus(active: Boolean, save: Boolean = false)
    fun setScreen(activity: Activity, screenName: String)
    fun trackCustomEvent(eventType: AnalyticsEventType, value: Any? = null)
    fun trackEvent(eventType: AnalyticsEventType, value: Any? = null)
    fun trackNavigationEvent(eventName: String, source: NavigationSource?)
    fun trackSelectContentEvent(eventType: AnalyticsEventType, item: Traceable?)
    fun trackSelectContentEvent(eventType: AnalyticsEventType, itemId: String? = null)
    fun trackWebEvent(category: String, action: String, label: String)

    enum class NavigationSource {
        INTERSTITIAL,
        TAB_BAR,
        SIDE_MENU,
        SIDE_MENU_CARD,
        STORE_BUTTON,
        LINK,
        START_PAGE_ITEM
    }

    /**
     * Lets an object be tracked directly; FirebaseDataSource logs its trackingIdentifier as the
     * item ID and leaves the ID out when it is null.
     */
    interface Traceable {
        val trackingIdentifier: String?
    }
}
