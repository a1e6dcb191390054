package de.weldalio.apps.android.weldalio.data.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.util.CrashReporter

/**
 * Maps tracking calls onto Firebase events and Bundle parameters.
 */
class FirebaseDataSource(
    private val context: Context,
    val connectionMonitor: ConnectionMonitor
) : AnalyticsDataSource {
    /**
     * Returns singleton [FirebaseAnalytics] instance.
     */
    private val analyticsInstance: FirebaseAnalytics
        get() = FirebaseAnalytics.getInstance(context)

    /**
     * Modifies the collectionEnabledStatus value and the analytics storage consent of the FirebaseAnalytics singleton
     * @param active true to enable reporting, false to disable
     * @param save unused
     */
    override fun setReportingStatus(active: Boolean, save: Boolean) {
        // Both collection and analytics-storage consent follow the same flag, so turning reporting
        // off also withdraws consent.
        analyticsInstance.setAnalyticsCollectionEnabled(active)

        val consentStatus = if (active) ConsentStatus.GRANTED else ConsentStatus.DENIED
        analyticsInstance.setConsent(mapOf(ConsentType.ANALYTICS_STORAGE to consentStatus))
    }

    /**
     * Logs a screen view event.
     * @param activity Activity to track the screen view onto
     * @param screenName Screen name to track
     */
    override fun setScreen(activity: Activity, screenName: String) {
        val firebaseBundle = Bundle()
        firebaseBundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        firebaseBundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.localClassName)
        analyticsInstance.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, firebaseBundle)
    }

    /**
     * Tracks event with a custom event type name.
     * Example if eventType == "START_SOMETHING" event_name will be "START_SOMETHING"
     * @param eventType Event type to track
     * @param value An optional object that will be registered as the item ID if the toString() is not blank
     */
    override fun trackCustomEvent(eventType: AnalyticsEventType, value: Any?) {
        val firebaseBundle = Bundle()

        // put value only if it is not empty
        if (value != null && !value.toString().isBlank()) {
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, value.toString())
        }

        // Enum names are already upper case, so the event name equals the constant name, e.g.
        // CO_FLIPPED.
        this.analyticsInstance.logEvent(eventType.name.uppercase(), firebaseBundle)
    }

    /**
     * Tracks a select content event with optional additional information.
     * The eventType will be logged under the [FirebaseAnalytics.Param.CONTENT_TYPE].
     * @param eventType Event type to track
     * @param value An optional object that will be registered as the item ID if the toString() is not blank
     */
    override fun trackEvent(eventType: AnalyticsEventType, value: Any?) {
        val firebaseBundle = Bundle()

        // put value only if it is not empty
        if (value != null && !value.toString().isBlank()) {
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, value.toString())
        }

        firebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventType.name)

        // Every call here logs the same select_content event. The event type is only
        // distinguishable through content_type.
        this.analyticsInstance.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, firebaseBundle)
    }

    /**
     * Track event for navigation
     * @param eventName Event name to track
     * @param source Source where navigation event comes from
     */
    override fun trackNavigationEvent(
        eventName: String,
        source: AnalyticsDataSource.NavigationSource?
    ) {
        val firebaseBundle = Bundle()
        if (source != null) {
            firebaseBundle.putString("source", source.name)
        }
        this.analyticsInstance.logEvent(eventName.uppercase(), firebaseBundle)
    }

    /**
     * Track select content event for device
     * @param eventType Content type to track
     * @param itemId Optional content ID that should be passed to Firebase
     */
    override fun trackSelectContentEvent(eventType: AnalyticsEventType, itemId: String?) {
        val firebaseBundle = Bundle()

        // CONTENT_TYPE
        firebaseBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, eventType.name.uppercase())
        // ITEM_ID
        itemId?.let { firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemId) }
        // ONLINE
        try {
            val isOnline = connectionMonitor.currentConnectionStatus

            // Stored as 1 or 0 rather than a boolean.
            firebaseBundle.putLong("online", if (isOnline) 1 else 0)
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
        this.analyticsInstance.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, firebaseBundle)
    }

    /**
     * Track select content event for website
     * @param category category
     * @param action action
     * @param label item id
     */
    override fun trackWebEvent(category: String, action: String, label: String) {
        val firebaseBundle = Bundle()
        // The underscore makes the name at least one character long. With an empty category and
        // action, event is "_", length 1, and nothing is logged. For example, "shop" and "open"
        // give SHOP_OPEN.
        var event: String = "${category}_${action}"
        // A blank label drops the whole event, not just ITEM_ID.
        if (event.length > 1 && !label.isBlank()) {
            firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_ID, label)
            this.analyticsInstance.logEvent(event.uppercase(), firebaseBundle)
        }
    }


    override fun trackSelectContentEvent(
        eventType: AnalyticsEventType,
        item: AnalyticsDataSource.Traceable?
    ) {
        // A null item sends no ITEM_ID. Otherwise this behaves the same as the String overload,
        // including the online flag.
        trackSelectContentEvent(eventType, item?.trackingIdentifier)
    }
}
