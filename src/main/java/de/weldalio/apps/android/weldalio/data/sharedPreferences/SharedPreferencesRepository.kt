/*
 * Provides typed read and save helpers over the app's default SharedPreferences, keyed by the
 * string constants declared in this object. Reads are suspend functions that run on
 * Dispatchers.IO. Saves call apply() and return without waiting, so a read issued right after a
 * save in the same process sees the new value from memory. Dates are stored as strings in one
 * fixed pattern, so readDateValueWithKey can only parse values written through
 * saveDateValueWithKey.
 */
package de.weldalio.apps.android.weldalio.data.sharedPreferences

import androidx.preference.PreferenceManager
import de.weldalio.apps.android.weldalio.NYApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SharedPreferencesRepository {
    const val ANALYTICS_STATE = "ANALYTICS_STATE"
    const val CRASHLYTICS_STATE = "CRASHLYTICS_STATE"
    const val USER_INTERACTION_POINTS = "USER_INTERACTION_POINTS"
    const val USER_INTERACTION_DISABLE_NAGGER = "USER_INTERACTION_DISABLE_NAGGER"

    // Main Config and Store KEYS
    const val MAIN_CONFIG = "MAIN_CONFIG"
    const val CONFIG_COUNTRY = "CONFIG_COUNTRY"
    const val CONFIG_UPDATE_TIME = "CONFIG_UPDATE_TIME"
    const val PREFERRED_STORE_CACHE_DATE_TIME = "PREFERRED_STORE_CACHE_DATE_TIME"
    const val STORE_CACHE_DATE_TIME = "STORE_CACHE_DATE_TIME"
    const val BRANDS_VIEW_UPDATE_TIME = "BRANDS_VIEW_UPDATE_TIME"
    const val COUPONS_CACHE_DATE_TIME = "COUPONS_CACHE_DATE_TIME"
    const val COACHMARKS_CONSUMED_JSON = "COACHMARKS_CONSUMED_JSON"
    const val BRANDS_VIEW_UPDATE_COUNTRY = "BRANDS_VIEW_UPDATE_COUNTRY"

    const val LAST_VERSION_CODE = "LAST_VERSION_CODE"
    const val START_PAGE_CONFIG = "START_PAGE_CONFIG"
    const val LOYALTY_PROFILE_COLLAPSED_KEY = "LOYALTY_PROFILE_COLLAPSED_KEY"

    const val ACTIVATED_LOYALTY_COUPON_KEY = "ACTIVATED_LOYALTY_COUPON"
    const val ACTIVATED_LOYALTY_REWARD_KEY = "ACTIVATED_LOYALTY_REWARD"
    const val CURRENT_COUNTRY_CODE_KEY = "CURRENT_COUNTRY_CODE_KEY"

    const val INTERSTITALS_CONSUMED_JSON = "INTERSTITALS_CONSUMED_JSON"
    const val TOS_ACTIVITY_DISPLAYED = "TOS_ACTIVITY_DISPLAYED"

    /**
     * A new SimpleDateFormat is built on each access because that class is not thread-safe.
     * Locale.ROOT keeps the digits the same on every device. The 'Z' is a literal and no time zone
     * is set, so the device's default zone is used both to write and to parse.
     */
    private val dateFormat: SimpleDateFormat
        get() = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ROOT
        )

    /**
     * Looked up from NYApplication.appContext on each access, so that context must be set before
     * any method here is called.
     */
    private val defaultSharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(NYApplication.appContext)

    suspend fun readBooleanValueWithKey(key: String, defaultValue: Boolean) =
        withContext(Dispatchers.IO) {
            defaultSharedPreferences.getBoolean(key, defaultValue)
        }

    /**
     * The I/O dispatcher hop happens inside readStringValueWithKey. A missing or empty string
     * returns defaultValue. Any other text is parsed on the caller's thread, and parse throws
     * ParseException if the text does not match the pattern.
     */
    suspend fun readDateValueWithKey(key: String, defaultValue: Date?): Date? {
        val dateString = readStringValueWithKey(key) ?: ""

        return if (dateString.isEmpty()) {
            defaultValue
        } else {
            dateFormat.parse(dateString)
        }
    }

    /**
     * The contains check lets callers tell an unset key (null) from a stored 0. getInt throws
     * ClassCastException if the key holds a different type.
     */
    suspend fun readIntValueWithKey(key: String) = withContext(Dispatchers.IO) {
        if (defaultSharedPreferences.contains(key)) {
            defaultSharedPreferences.getInt(key, 0)
        } else {
            null
        }
    }

    suspend fun readLongValueWithKey(key: String) = withContext(Dispatchers.IO) {
        if (defaultSharedPreferences.contains(key)) {
            defaultSharedPreferences.getLong(key, 0)
        } else {
            null
        }
    }

    /**
     * Values are kept as a string set, so order is lost and duplicates collapse. Saving ["a", "b",
     * "a"] reads back two elements, in any order.
     */
    suspend fun readStringListWithKey(key: String): List<String> {
        return withContext(Dispatchers.IO) {
            defaultSharedPreferences.getStringSet(
                key,
                setOf()
            )?.toList()
                ?: listOf()
        }
    }

    suspend fun readStringValueWithKey(key: String, defaultValue: String? = null) =
        withContext(Dispatchers.IO) {
            defaultSharedPreferences.getString(key, defaultValue)
        }

    fun removeValueWithKey(key: String) {
        defaultSharedPreferences.edit()?.remove(key)?.apply()
    }

    fun saveBooleanValueWithKey(key: String, value: Boolean) {
        defaultSharedPreferences.edit()?.putBoolean(key, value)?.apply()
    }

    fun saveDateValueWithKey(key: String, value: Date) {
        saveStringValueWithKey(key, dateFormat.format(value))
    }

    fun saveIntValueWithKey(key: String, value: Int) {
        defaultSharedPreferences.edit()?.putInt(key, value)?.apply()
    }

    fun saveLongValueWithKey(key: String, value: Long) {
        defaultSharedPreferences.edit()?.putLong(key, value)?.apply()
    }

    /**
     * toSet drops duplicates before storing, which is why list order and repeats are not
     * preserved.
     */
    fun saveStringListWithKey(key: String, value: List<String>) {
        defaultSharedPreferences.edit()
            ?.putStringSet(key, value.toSet())
            ?.apply()
    }

    fun saveStringValueWithKey(key: String, value: String) {
        defaultSharedPreferences.edit()?.putString(key, value)?.apply()
    }

    const val PREFS_KEY_WIFI_ONLY = "preferences_key_radio_wifi_only"
}
