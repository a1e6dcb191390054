/*
 * Forwards each analytics call to FirebaseDataSource only while an enabled flag is set, and keeps
 * that flag in PreferencesRepository. The flag starts false, so events are dropped until a
 * coroutine started at construction reads the stored value or until setReportingStatus is called.
 * A direct call to setReportingStatus wins over the stored value, even if the stored read finishes
 * later.
 */
package de.weldalio.apps.android.weldalio.data.analytics

import android.app.Activity
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AnalyticsRepository(
    private val userInteractionRepository: UserInteractionRepository,
    private val preferencesRepository: PreferencesRepository,
    private val dataSource: FirebaseDataSource) : AnalyticsDataSource {

    /**
     * Volatile because the tracking methods read the flag without taking the lock that
     * setReportingStatus holds.
     */
    @Volatile
    private var enabled: Boolean = false

    /**
     * Set once setReportingStatus has been called, so a later stored read does not replace it.
     */
    private var statusSetByUser = false

    init {

        GlobalScope.launch {
            val status = preferencesRepository.readBooleanValueWithKey(PreferencesRepository.ANALYTICS_STATE,false)
            // Uses the same monitor as @Synchronized, so checking statusSetByUser and applying the
            // stored value cannot interleave with a caller's setReportingStatus.
            synchronized(this@AnalyticsRepository) {
                if (!statusSetByUser) setReportingStatus(status)
            }
        }
    }
    private fun saveStatus() {
        preferencesRepository.saveBooleanValueWithKey(PreferencesRepository.ANALYTICS_STATE,enabled)
    }

    @Synchronized
    override fun setReportingStatus(active: Boolean, save: Boolean) {
        statusSetByUser = true
        // The backend is called only on a change; for example, a stored false read while enabled
        // is already false makes no backend call.
        val activeChanged = active != enabled
        enabled = active
        if (activeChanged) {
            dataSource.setReportingStatus(enabled)
        }
        // The init path relies on the default save = false, so loading the stored value never
        // writes it back.
        if (save) {
            saveStatus()
        }
    }

    override fun setScreen(activity: Activity, screenName: String) {
        if (enabled) {
            dataSource.setScreen(activity, screenName)
        }
    }

    override fun trackCustomEvent(eventType: AnalyticsEventType, value: Any?) {
        if (enabled) {
            dataSource.trackCustomEvent(eventType, value)
        }
    }

    override fun trackEvent(eventType: AnalyticsEventType, value: Any?) {
        if (enabled) {
            dataSource.trackEvent(eventType, value)
        }
    }

    override fun trackNavigationEvent(
        eventName: String,
        source: AnalyticsDataSource.NavigationSource?
    ) {
        // Adds 4 interaction points for this event name even while reporting is disabled, because
        // this check runs before the enabled check.
        if(eventName == "START_NEWS") {
            GlobalScope.launch {
                userInteractionRepository.addInteractionPoints(4)
            }
        }
        if (enabled) {
            dataSource.trackNavigationEvent(eventName, source)
        }
    }

    override fun trackSelectContentEvent(eventType: AnalyticsEventType, item: AnalyticsDataSource.Traceable?) {
        if (enabled) {
            dataSource.trackSelectContentEvent(eventType, item)
        }
    }

    override fun trackWebEvent(category: String, action: String, label: String) {
        if (enabled) {
            dataSource.trackWebEvent(category, action, label)
        }
    }

    override fun trackSelectContentEvent(eventType: AnalyticsEventType, itemId: String?) {
        if (enabled) {
            dataSource.trackSelectContentEvent(eventType, itemId)
        }
    }
}
