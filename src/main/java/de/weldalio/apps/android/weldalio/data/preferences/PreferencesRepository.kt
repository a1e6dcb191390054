/*
 * Declares the key-value preference store: suspend readers, synchronous writers, removal and
 * clear. Default members keep two push-permission counters on top of getIntValueWithKey and
 * saveIntValueWithKey. The counters use private keys, so other code reaches them only through
 * these helpers. The public constants name the other keys that callers pass to the generic read
 * and save methods.
 */
package de.weldalio.apps.android.weldalio.data.preferences

import java.util.Date

interface PreferencesRepository {
    suspend fun readBooleanValueWithKey(key: String, defaultValue: Boolean): Boolean
    suspend fun readDateValueWithKey(key: String, defaultValue: Date?): Date?
    suspend fun readIntValueWithKey(key: String): Int
    suspend fun readLongValueWithKey(key: String): Long
    suspend fun readStringListWithKey(key: String): List<String>?
    suspend fun readStringValueWithKey(key: String, defaultValue: String? = null): String?
    fun saveStringListWithKey(key: String, value: List<String>)
    fun saveBooleanValueWithKey(key: String, value: Boolean)
    fun saveDateValueWithKey(key: String, value: Date)
    fun getIntValueWithKey(key: String): Int
    fun saveIntValueWithKey(key: String, value: Int)
    fun saveStringValueWithKey(key: String, value: String)
    fun removeValueWithKey(key: String)
    fun saveLongValueWithKey(key: String, value: Long)
    fun clear()

    /**
     * Both counters are read on every access rather than cached, so they always reflect the most
     * recent save.
     */
    val maxDenyCount
        get() = getIntValueWithKey(PREFS_KEY_PUSH_MAX_DENY_COUNT)
    val waitCount
        get() = getIntValueWithKey(PREFS_KEY_PUSH_PERMISSION_WAIT_COUNT)

    /**
     * Reads the stored count, adds one and saves it back under the same key. A stored 2 becomes 3.
     */
    fun recordWaitCount() =
        saveIntValueWithKey(PREFS_KEY_PUSH_PERMISSION_WAIT_COUNT, getIntValueWithKey(PREFS_KEY_PUSH_PERMISSION_WAIT_COUNT) + 1)

    /**
     * Resets to -1, not 0, so the first recordMaxDenyCount after a reset stores 0 and the second
     * stores 1.
     */
    fun resetMaxDenyCount() = saveIntValueWithKey(PREFS_KEY_PUSH_MAX_DENY_COUNT, -1)
    fun recordMaxDenyCount() = saveIntValueWithKey(PREFS_KEY_PUSH_MAX_DENY_COUNT, getIntValueWithKey(PREFS_KEY_PUSH_MAX_DENY_COUNT) + 1)

    /**
     * The string values, not the constant names, are the stored keys. For example,
     * CUSTOMER_INTERACTION_POINTS is saved as "USER_INTERACTION_POINTS". Changing a value would
     * leave data saved under the old key unreadable by these keys.
     */
    companion object {
        private const val PREFS_KEY_PUSH_MAX_DENY_COUNT = "PREFS_KEY_PUSH_MAX_DENY_COUNT"
        private const val PREFS_KEY_PUSH_PERMISSION_WAIT_COUNT = "PREFS_KEY_PUSH_PERMISSION_WAIT_COUNT"
        const val PREFS_KEY_WIFI_ONLY = "preferences_key_radio_wifi_only"
        const val PREFS_DARK_MODE_SYSTEM = "preferences_dark_mode_adopt_system"
        const val PREFS_DARK_MODE_DARK = "preferences_dark_mode_force_dark"
        const val START_PAGE_CONFIG = "START_PAGE_CONFIG"
        const val SELECTED_CUSTOMER_GROUP = "SELECTED_CUSTOMER_GROUP"
        const val STORE_CACHE_DATE_TIME = "STORE_CACHE_DATE_TIME"
        const val PREFERRED_STORE_CACHE_DATE_TIME = "PREFERRED_STORE_CACHE_DATE_TIME"
        const val CRASHLYTICS_STATE = "CRASHLYTICS_STATE"
        const val ANALYTICS_STATE = "ANALYTICS_STATE"
        const val TOS_ACTIVITY_DISPLAYED = "TOS_ACTIVITY_DISPLAYED"
        const val LAST_VERSION_CODE = "LAST_VERSION_CODE"
        const val COACHMARKS_CONSUMED_JSON = "COACHMARKS_CONSUMED_JSON"
        const val INTERSTITALS_CONSUMED_JSON = "INTERSTITALS_CONSUMED_JSON"
        const val CUSTOMER_INTERACTION_POINTS = "USER_INTERACTION_POINTS"
        const val CUSTOMER_INTERACTION_DISABLE_NAGGER = "USER_INTERACTION_DISABLE_NAGGER"
        const val MAIN_CONFIG = "MAIN_CONFIG"
        const val CONFIG_COUNTRY = "CONFIG_COUNTRY"
        const val BRANDS_VIEW_UPDATE_COUNTRY = "BRANDS_VIEW_UPDATE_COUNTRY"
        const val CURRENT_COUNTRY_CODE_KEY = "CURRENT_COUNTRY_CODE_KEY"
        const val CONFIG_UPDATE_TIME = "CONFIG_UPDATE_TIME"
        const val BRANDS_VIEW_UPDATE_TIME = "BRANDS_VIEW_UPDATE_TIME"
        const val LOYALTY_PROFILE_COLLAPSED_KEY = "LOYALTY_PROFILE_COLLAPSED_KEY"
        const val COUPONS_CACHE_DATE_TIME = "COUPONS_CACHE_DATE_TIME"
        const val ACTIVATED_LOYALTY_COUPON_KEY = "ACTIVATED_LOYALTY_COUPON"
        const val ACTIVATED_LOYALTY_REWARD_KEY = "ACTIVATED_LOYALTY_REWARD"
    }
}
