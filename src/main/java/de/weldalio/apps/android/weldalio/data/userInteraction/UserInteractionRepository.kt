/*
 * Keeps a running count of interaction points and a flag that turns off the review prompt, holding
 * both in memory and persisting them through the preferences repository. The score limit comes
 * from a config observable parsed on the IO scheduler. On construction, stored points and the flag
 * are loaded in a coroutine under the mutex. The update methods take the same mutex on the IO
 * dispatcher, change the cached field and then save it, while the getters read the fields
 * directly.
 */
package de.weldalio.apps.android.weldalio.data.userInteraction

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import io.reactivex.rxjava3.schedulers.Schedulers

class UserInteractionRepository(
    private val configRepository: ConfigRepository,
    private val preferencesRepository: PreferencesRepository
) {

    /**
     * Stays 0 until config yields a parsable integer, and a limit of 0 never shows the nagger;
     * with a limit of 5, 6 points show it but 5 do not.
     */
    private var scoreLimit: Int = 0

    private var cachedInteractionPoints: Int = 0

    private var naggerDisabled: Boolean = false

    private val mutex = Mutex()

    init {
        loadNewConfig()
        GlobalScope.launch {
            mutex.withLock {
                // Until this finishes, reads see 0 points and nagging enabled.
                cachedInteractionPoints = loadInteractionPoints()
                naggerDisabled = loadNaggerStatus()
            }
        }
    }

    private suspend fun loadInteractionPoints(): Int = withContext(Dispatchers.IO) {
        preferencesRepository.readIntValueWithKey(PreferencesRepository.CUSTOMER_INTERACTION_POINTS) ?: 0
    }

    private suspend fun loadNaggerStatus(): Boolean = withContext(Dispatchers.IO) {
        preferencesRepository.readBooleanValueWithKey(PreferencesRepository.CUSTOMER_INTERACTION_DISABLE_NAGGER, false)
    }

    private fun loadNewConfig() {
        configRepository
                .getConfigPropertyByNameObservable<String>(ConfigRepository.CUSTOMER_INTERACTION_PROPERTIES_KEY)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({
                    // A non-numeric value such as "abc" gives null and leaves the previous limit
                    // in place.
                    val parsedScoreLimit = it.toIntOrNull()

                    if (parsedScoreLimit != null) {
                        scoreLimit = parsedScoreLimit
                    }

                }, {
                    // Config errors are only logged, so the limit keeps its last value.
                    Timber.d(it)
                })
    }

    suspend fun addInteractionPoints(points: Int) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                // Adding 3 to a cached 4 stores 7, and the save runs inside the lock so it matches
                // the cache.
                cachedInteractionPoints += points
                preferencesRepository.saveIntValueWithKey(PreferencesRepository.CUSTOMER_INTERACTION_POINTS, cachedInteractionPoints)
            }
        }
    }

    suspend fun disableNagging() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                naggerDisabled = true
                preferencesRepository.saveBooleanValueWithKey(PreferencesRepository.CUSTOMER_INTERACTION_DISABLE_NAGGER, true)
            }
        }
    }

    /**
     * Reads without the mutex.
     */
    fun getInteractionPoints(): Int = cachedInteractionPoints

    suspend fun resetPoints() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                cachedInteractionPoints = 0
                // Persisting the zero keeps the reset after the next construction.
                preferencesRepository.saveIntValueWithKey(PreferencesRepository.CUSTOMER_INTERACTION_POINTS, cachedInteractionPoints)
            }
        }
    }

    // The nagger shows once a positive score limit has been exceeded
    fun showReviewNagger(): Boolean =
        !naggerDisabled && scoreLimit in 1 until cachedInteractionPoints

}
