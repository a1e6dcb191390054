/*
 * Wraps Firebase Crashlytics behind a single object whose enabled flag gates every log, custom key
 * and exception call, so nothing is sent until reporting is switched on. initializeWithPreferences
 * stores the repository and reads the saved state on a GlobalScope coroutine, applying it only if
 * setReportingStatus has not been called meanwhile. setReportingStatus toggles Crashlytics
 * collection when the state changes and, when asked, writes it back through saveStatus. The
 * logException overloads funnel into one synchronized variant that attaches a message, a request
 * id and a correlation id as custom keys before recording the throwable.
 */
package de.weldalio.apps.android.weldalio.util

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.moshi.SerializeNulls
import de.weldalio.apps.android.weldalio.data.moshi.TimestampSafeDateAdapter
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import retrofit2.HttpException
import java.util.Date

object CrashReporter {
    private var preferencesRepository: PreferencesRepository? = null

    @Volatile
    private var enabled = false

    /**
     * Set once setReportingStatus has been called after initializeWithPreferences, so a later
     * stored read does not replace it.
     */
    private var statusSetByUser = false

    private var contextMap: MutableMap<String, Any> = LinkedHashMap()

    // Moshi instance that serializes nulls and reads dates via the timestamp-safe adapter
    private var moshi: Moshi = Moshi.Builder()
        .add(SerializeNulls.JSON_ADAPTER_FACTORY)
        .add(Date::class.java, TimestampSafeDateAdapter(Rfc3339DateJsonAdapter().nullSafe()))
        .build()

    /**
     * Does nothing until initializeWithPreferences has supplied a repository, so a save requested
     * earlier is dropped.
     */
    private fun saveStatus() {
        preferencesRepository?.saveBooleanValueWithKey(
            PreferencesRepository.CRASHLYTICS_STATE, enabled
        )
    }

    @OptIn(DelicateCoroutinesApi::class)
    fun initializeWithPreferences(preferencesRepository: PreferencesRepository) {
        this.preferencesRepository = preferencesRepository
        // Reset so the stored value read below can apply; any setReportingStatus call after this
        // point wins over it.
        statusSetByUser = false
        GlobalScope.launch {
            val active = preferencesRepository.readBooleanValueWithKey(
                PreferencesRepository.CRASHLYTICS_STATE, false
            )
            // Locking on the object matches the @Synchronized methods, so checking the flag and
            // applying the stored value cannot interleave with setReportingStatus; if the user
            // enables reporting before the read returns false, the flag is already true and that
            // false is ignored.
            synchronized(CrashReporter) {
                if (!statusSetByUser) setReportingStatus(active)
            }
        }
    }

    fun logException(throwable: Throwable) {
        logException(throwable, null)
    }

    /**
     * Pulls the HTTP status message and the X-REQUEST-ID and X-CORRELATION-ID response headers;
     * each becomes null when the response or the header is absent.
     */
    fun logException(h: HttpException) {
        val errorResponse = h.response()

        val message = errorResponse?.message()
        val requestId = errorResponse?.headers()?.get("X-REQUEST-ID")
        val correlationId = errorResponse?.headers()?.get("X-CORRELATION-ID")

        logException(
            h,
            message,
            requestId,
            correlationId
        )
    }

    fun logException(e: Throwable, message: String?) {
        logException(e, message, null, null)
    }

    @Synchronized
    fun logException(
        e: Throwable,
        message: String?,
        requestId: String?,
        correlationId: String?
    ) {
        if (!enabled) return

        FirebaseCrashlytics.getInstance().run {
            // Nulls are written as empty strings, so every report overwrites all three keys
            // instead of leaving values from an earlier report in place.
            setCustomKey("message", message ?: "")
            setCustomKey("request_id", requestId ?: "")
            setCustomKey("correlation_id", correlationId ?: "")

            recordException(e)
        }
    }

    fun log(message: String) {
        if (!enabled) return

        FirebaseCrashlytics.getInstance().log(message)
    }

    /**
     * These operator overloads allow CrashReporter["key"] = value for Boolean, String and Int
     * values, and like the other calls they are ignored while reporting is disabled.
     */
    operator fun set(key: String, value: Boolean) {
        if (!enabled) return

        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    operator fun set(key: String, value: String) {
        if (!enabled) return

        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    operator fun set(key: String, value: Int) {
        if (!enabled) return

        FirebaseCrashlytics.getInstance().setCustomKey(key, value)
    }

    @Synchronized
    fun setReportingStatus(active: Boolean, save: Boolean = false) {
        statusSetByUser = true
        // Crashlytics is only called on a real change, but statusSetByUser is set even when the
        // value stays the same, which still blocks a pending stored read.
        if (active != enabled) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(active)
            enabled = active
        }
        // save defaults to false, so the call from initializeWithPreferences does not write back
        // the value it just read.
        if (save) saveStatus()
    }
}
