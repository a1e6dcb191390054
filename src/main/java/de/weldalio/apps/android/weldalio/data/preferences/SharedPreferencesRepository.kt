/*
 * Keeps typed values in the app's default SharedPreferences under string keys. Dates have no
 * native type there, so they are written as text through one SimpleDateFormat;
 * saveDateValueWithKey and readDateValueWithKey must be used as a pair for the same key. The
 * format object is shared by all calls and is locked on each use.
 */
package de.weldalio.apps.android.weldalio.data.preferences

import android.content.Context
import androidx.preference.PreferenceManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * PreferencesRepository on the app's default SharedPreferences. Reads run on the IO dispatcher;
 * saves apply at once in memory and reach the disk later.
 */
class SharedPreferencesRepository(private val context: Context) : PreferencesRepository {

    /**
     * The trailing Z is quoted literal text, so no offset is written or read.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT)

    /**
     * Looked up again on each access rather than held in a field.
     */
    private val preferences
        get() = PreferenceManager.getDefaultSharedPreferences(context)

    override suspend fun readBooleanValueWithKey(key: String, defaultValue: Boolean): Boolean =
        withContext(Dispatchers.IO) { preferences.getBoolean(key, defaultValue) }

    override suspend fun readDateValueWithKey(key: String, defaultValue: Date?): Date? {
        // An absent key reads as an empty string, so it takes the same path as a stored empty
        // value and returns defaultValue.
        val dateString = readStringValueWithKey(key, "")
        // Parsing runs on the caller's dispatcher after the IO read. Text that does not match the
        // pattern makes parse throw ParseException.
        return if (dateString.isNullOrEmpty()) defaultValue else synchronized(dateFormat) { dateFormat.parse(dateString) }
    }

    /**
     * A missing key reads as 0, the same as a stored 0.
     */
    override suspend fun readIntValueWithKey(key: String): Int =
        withContext(Dispatchers.IO) { preferences.getInt(key, 0) }

    override suspend fun readLongValueWithKey(key: String): Long =
        withContext(Dispatchers.IO) { preferences.getLong(key, 0) }

    /**
     * Returns null when the key is absent. The order of the list is not kept.
     */
    override suspend fun readStringListWithKey(key: String): List<String>? =
        withContext(Dispatchers.IO) { preferences.getStringSet(key, null)?.toList() }

    override suspend fun readStringValueWithKey(key: String, defaultValue: String?): String? =
        withContext(Dispatchers.IO) { preferences.getString(key, defaultValue) }

    override fun saveStringListWithKey(key: String, value: List<String>) {
        // toSet drops duplicates, so saving [a, b, a] reads back as two items, in any order.
        preferences.edit().putStringSet(key, value.toSet()).apply()
    }

    override fun saveBooleanValueWithKey(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    override fun saveDateValueWithKey(key: String, value: Date) {
        saveStringValueWithKey(key, synchronized(dateFormat) { dateFormat.format(value) })
    }

    /**
     * Unlike readIntValueWithKey, this reads on the calling thread.
     */
    override fun getIntValueWithKey(key: String): Int = preferences.getInt(key, 0)

    override fun saveIntValueWithKey(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    override fun saveStringValueWithKey(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    override fun removeValueWithKey(key: String) {
        preferences.edit().remove(key).apply()
    }

    override fun saveLongValueWithKey(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * Removes every key in the default preferences file, including keys not written by this class.
     */
    override fun clear() {
        preferences.edit().clear().apply()
    }
}
