/*
 * Caches one Config as JSON in a preferences store, together with the country code it was saved
 * for and the save time in epoch milliseconds. saveConfig writes all three values. loadConfig
 * emits the cached Config only when the requested country matches the stored one.
 * localCacheIsValid also requires the save time to fall within the last two days. Preference reads
 * run inside runBlocking, so each read path blocks its calling thread until the values are
 * returned.
 */
package de.weldalio.apps.android.weldalio.data.config.local

import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.config.ConfigDataSource
import de.weldalio.apps.android.weldalio.data.config.models.AccessType
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.runBlocking
import java.util.Date

class ConfigLocalDataSource(
    private val sharedPreferencesRepository: PreferencesRepository,
    moshi: Moshi,
) : ConfigDataSource {
    private val adapter = moshi.adapter(Config::class.java)

    override fun loadConfig(countryCode: String): Observable<Config> {
        return Observable.create { emitter ->
            if (countryCode != runBlocking { sharedPreferencesRepository.readStringValueWithKey(PreferencesRepository.CONFIG_COUNTRY) }) {
                emitter.safeOnComplete()
                return@create
            }

            runBlocking { sharedPreferencesRepository.readStringValueWithKey(PreferencesRepository.MAIN_CONFIG) }?.let {
                // When parseJson returns null for unreadable JSON, nothing is emitted and the
                // stream still completes.
                parseJson(it)?.run {
                    emitter.safeOnNext(this)
                }
            }
            emitter.safeOnComplete()
        }
    }

    fun localCacheIsValid(countryCode: String): Boolean {
        return try {
            val cachedCountryCode = runBlocking {
                sharedPreferencesRepository.readStringValueWithKey(PreferencesRepository.CONFIG_COUNTRY)
            }
            val updateTime = runBlocking {
                sharedPreferencesRepository.readStringValueWithKey(PreferencesRepository.CONFIG_UPDATE_TIME)
            }

            // The cache is valid while the save time is greater than now minus the interval; for
            // example, a config saved at 1000000 ms stays valid until now reaches 173800000 ms.
            countryCode == cachedCountryCode && !updateTime.isNullOrBlank() && updateTime.toLong() > (Date().time - VALID_CONFIG_INTERVAL)
        } catch (ex: InterruptedException) {
            // Restores the interrupt flag cleared by the exception so callers higher up can still
            // observe it.
            Thread.currentThread().interrupt()
            false
        }
    }

    fun saveConfig(config: Config, countryCode: String) {
        sharedPreferencesRepository.saveStringValueWithKey(PreferencesRepository.MAIN_CONFIG, adapter.toJson(config))
        sharedPreferencesRepository.saveStringValueWithKey(PreferencesRepository.CONFIG_COUNTRY, countryCode)
        sharedPreferencesRepository.saveStringValueWithKey(PreferencesRepository.CONFIG_UPDATE_TIME, Date().time.toString())
    }

    private fun parseJson(json: String): Config? {
        return try {
            // Menu items whose access type is iOS are dropped, and the other fields are carried
            // over through copy.
            adapter.fromJson(json)?.let {
                it.copy(
                    menuItems = it.menuItems.filter { menuItem ->
                        menuItem.accessType != AccessType.IOS
                    }
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private const val VALID_CONFIG_INTERVAL = 172800000 // 2 Days
    }
}
