/*
 * Caches the start page config as JSON in preferences and reads it back as an Observable.
 * saveConfig serializes the config with Moshi and stores it with the save time and the country
 * code. loadDefaultViewConfig parses that JSON and removes items of UNKNOWN type before emitting.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig

import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItemType
import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import java.util.Date
import kotlinx.coroutines.runBlocking
import io.reactivex.rxjava3.core.Observable

class ViewConfigLocalDataSource(
    internal val preferencesRepository: PreferencesRepository,
    private val moshi: Moshi,
) : ViewConfigDataSource {

    override fun loadDefaultViewConfig(): Observable<ProductsStartPageConfig> {
        // The stream emits at most one value and never signals completion.
        return Observable.create { emitter ->
            val loaded = runBlocking {
                preferencesRepository.readStringValueWithKey(
                    PreferencesRepository.START_PAGE_CONFIG
                )
            }
            // Nothing is emitted when no config has been stored yet
            if (loaded != null) {
                val adapter = moshi.adapter(ProductsStartPageConfig::class.java)
                try {
                    // A stored JSON literal null parses to null, and the !! turns that into an
                    // exception that reaches onError like any parse failure.
                    val config = adapter.fromJson(loaded)!!

                    val items = config.items.filterNot { it.type == ProductStartPageItemType.UNKNOWN }

                    emitter.safeOnNext(config.copy(items = items))
                } catch (e: Exception) {
                    emitter.safeOnError(e)
                }
            }
        }
    }

    fun saveConfig(config: ProductsStartPageConfig, countryCode: String) {

        val json = moshi.adapter(ProductsStartPageConfig::class.java).toJson(config)

        preferencesRepository.saveStringValueWithKey(PreferencesRepository.START_PAGE_CONFIG, json)
        // Records the save moment as milliseconds since the epoch, written as a decimal string.
        preferencesRepository.saveStringValueWithKey(PreferencesRepository.BRANDS_VIEW_UPDATE_TIME, Date().time.toString())
        preferencesRepository.saveStringValueWithKey(PreferencesRepository.BRANDS_VIEW_UPDATE_COUNTRY, countryCode)
    }
}
