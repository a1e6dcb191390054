/*
 * Selects which configured interstitials to show for one placement and emits them as an
 * Observable. Each call loads the config and then the customer, and keeps only entries whose
 * placement matches, that have not been consumed in this session, that are under their view limit,
 * and whose optional registration, loyalty and newsletter conditions match the customer. The view
 * counts persist as JSON in preferences. The constructor loads them before use, and
 * interstitialConsumed updates both in-memory collections and rewrites the stored JSON.
 * getInterstitials reads that shared state.
 */
package de.weldalio.apps.android.weldalio.navigation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject

class InterstitialRepository(
    private val configRepository: ConfigRepository,
    private val customerRepository: CustomerRepository,
    private val preferencesRepository: PreferencesRepository,
    private val moshi: Moshi
) : InterstitialDataSource {

    /**
     * Interstitial IDs mapped to the count of views.
     */
    private val consumedInterstitialIdCounter = mutableMapOf<String, Int>()
    /**
     * IDs consumed since this instance was created. They are never persisted, so a consumed
     * interstitial stays hidden for the rest of the instance's life whatever its remaining view
     * count.
     */
    private val consumedInSession = mutableSetOf<String>()

    companion object {
        const val ON_TIMELINE: String = "ON_TIMELINE"
        const val ON_APP_START: String = "ON_START_APP"
        const val ON_LOYALTY: String = "ON_LOYALTY"
        const val ON_FASHION: String = "ON_FASHION"
    }

    /**
     * Blocks the constructing thread until the stored counts are read, so the first
     * getInterstitials call already sees them.
     */
    init {
        runBlocking {
            readConsumedInterstitialIDs()
        }
    }

    override fun getInterstitials(associatedWith: String): Observable<Interstitial> = Observable.create { emitter ->
        configRepository
            .loadConfig()
            .subscribeOn(Schedulers.io())
            .map { it.interstitials }
            .subscribe({
                // Waits for the first customer value on the thread that delivered the config,
                // which runs on the io scheduler.
                val customer = customerRepository.loadCustomer().blockingFirst()
                val interstitials = mutableListOf<Interstitial>()
                for (interstitial in it) {
                    // check for the requested placement
                    if (interstitial.associatedWith != associatedWith) {
                        continue
                    }
                    // check if was consumed in the current session
                    if (interstitial.id in consumedInSession) {
                        continue
                    }
                    // check if the allowed number of views is exceeded
                    if ((consumedInterstitialIdCounter[interstitial.id] ?: 0) >= interstitial.sessionCount) {
                        continue
                    }
                    // check for registered
                    if (interstitial.isRegistered != null && interstitial.isRegistered != customer.isRegistered) {
                        continue
                    }
                    // check for loyalty
                    if (interstitial.hasLoyalty != null && interstitial.hasLoyalty != customer.loyalty) {
                        continue
                    }
                    // check for newsletter
                    if (interstitial.hasNewsletter != null &&
                        interstitial.hasNewsletter != customer.preferences?.optInEmailChannelNewsletter
                    ) {
                        continue
                    }
                    // add interstitial
                    interstitials.add(interstitial)
                }
                // Items are emitted only after the whole list is filtered. An empty result still
                // completes normally.
                interstitials.forEach { interstitial ->
                    emitter.safeOnNext(interstitial)
                }
                emitter.safeOnComplete()
            }, {
                emitter.safeOnError(it)
            })

    }

    override fun interstitialConsumed(interstitialId: String) {
        consumedInSession.add(interstitialId)
        // increment counter for given id
        consumedInterstitialIdCounter[interstitialId] = consumedInterstitialIdCounter[interstitialId]?.plus(1) ?: 1
        saveConsumedInterstitialIDs()
    }

    private suspend fun readConsumedInterstitialIDs() {
        preferencesRepository.readStringValueWithKey(PreferencesRepository.INTERSTITALS_CONSUMED_JSON)?.let {
            // The boxed Integer class is needed to build the Map<String, Integer> type that Moshi
            // reads.
            val type = Types.newParameterizedType(MutableMap::class.java, String::class.java, Integer::class.java)
            val jsonAdapter: JsonAdapter<MutableMap<String, Int>> = moshi.adapter(type)
            val consumedIds = withContext(Dispatchers.IO) {
                try {
                    // Null or malformed JSON yields an empty map, so counts start from zero
                    // instead of failing construction.
                    jsonAdapter.fromJson(it) ?: mapOf()
                } catch (ignored: Throwable) {
                    mapOf()
                }
            }
            consumedInterstitialIdCounter.putAll(consumedIds)
        }
    }

    private fun saveConsumedInterstitialIDs() {
        // Writes the whole counter map on every consumption, replacing the earlier JSON.
        val consumedCountsJson = JSONObject(consumedInterstitialIdCounter.toMap()).toString()
        preferencesRepository.saveStringValueWithKey(PreferencesRepository.INTERSTITALS_CONSUMED_JSON, consumedCountsJson)
    }
}
