/*
 * Caches coach-mark views from a CoachMarkDataSource and serves each view's coach marks with
 * already consumed ones filtered out. Views are stored by viewId and reused for one hour after the
 * last load. After that, findCoachMarksForViewId reloads through loadCoachMarkViews, which refills
 * the cache before emitting. Consumed ids live in an in-memory set that is read from preferences
 * on first use and written back as a pipe-joined string. findViewIdForCoachmarkId separately maps
 * known coach-mark ids to Android view resource ids.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks

import android.content.res.Resources
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.coachmarks.models.Coachmark
import de.weldalio.apps.android.weldalio.data.coachmarks.models.View
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date
import java.util.LinkedHashSet

class CoachMarkRepository(private val dataSource: CoachMarkDataSource,
                          private val preferencesRepository: PreferencesRepository) {

    /**
     * Loaded lazily on first access, blocking the calling thread until the preferences read
     * finishes; the set drops duplicate ids and keeps insertion order for the saved string.
     */
    private val coachMarksConsumedIdSet by lazy {
        runBlocking {
            LinkedHashSet<String>().apply {
                loadConsumedCoachMarksId()?.let { addAll(it) }
            }
        }
    }

    /**
     * Starts at zero, so the cache counts as stale until processViews has run once.
     */
    private var lastUpdateTimestamp = 0L
    internal val cachedViews = LinkedHashMap<String, View>()

    /**
     * Splits the pipe-joined string written by markCoachmarkAsConsumed and returns null when the
     * preference read yields null.
     */
    internal suspend fun loadConsumedCoachMarksId(): List<String>? {
        return withContext(Dispatchers.IO) {
            preferencesRepository.readStringValueWithKey(PreferencesRepository.COACHMARKS_CONSUMED_JSON)?.split("|")
        }
    }

    private fun localCacheIsValid(): Boolean {
        val now = Date().time
        val diff = now - lastUpdateTimestamp

        // Example: after a load at 10,000 ms, a check at 3,609,999 ms finds the cache valid and
        // one at 3,610,000 ms does not.
        return diff < HOUR_IN_MILIS
    }

    internal fun filterConsumedCoachMarks(coachmarks: List<Coachmark>): List<Coachmark> {
        return coachmarks
                .filter { coachMarksConsumedIdSet.contains(it.coachmarkId).not() }
    }

    /**
     * Treats null as no views; entries are replaced by viewId but never removed, and the timestamp
     * is refreshed even for a null list.
     */
    internal fun processViews(views: List<View>?) {
        views?.forEach {
            cachedViews[it.viewId] = it
        }

        lastUpdateTimestamp = Date().time
    }

    fun loadCoachMarkViews(): Observable<List<View>> {
        return Observable.create { emitter ->
            dataSource.loadCoachMarkViews().subscribe(
                    { views ->
                        processViews(views)

                        // The cache is filled before subscribers get the views, so callers can
                        // read cachedViews in their callback.
                        emitter.safeOnNext(views)
                    }, { error ->
                Timber.e(error)
                emitter.safeOnError(error)
            })
        }
    }

    fun findCoachMarksForViewId(viewId: String): Observable<List<Coachmark>> {
        return Observable.create { emitter ->
            if (localCacheIsValid()) {
                // A viewId missing from the cache emits nothing and only completes.
                cachedViews[viewId]?.let { view ->
                    emitter.safeOnNext(filterConsumedCoachMarks(view.coachmarks))
                }
                emitter.safeOnComplete()
            } else {
                // The callback reads the refreshed cache by viewId rather than searching the
                // emitted list.
                loadCoachMarkViews().subscribe(
                        { views ->
                            cachedViews[viewId]?.let { view ->
                                emitter.safeOnNext(filterConsumedCoachMarks(view.coachmarks))
                            }
                            emitter.safeOnComplete()
                        }, { error ->
                    emitter.safeOnError(error)
                })
            }
        }
    }

    fun findViewIdForCoachmarkId(coachmarkId: String): Single<Int> {
        return Single.create { emitter ->
            val viewId = when (coachmarkId) {
                "likeButton" -> R.id.product_item_like_button
                "filterProductsButton" -> R.id.products_menu_action_filter
                "shareOutfit" -> R.id.menu_action_share
                "outfitButton" -> R.id.new_uniq_id_button
                "likeProduct" -> R.id.product_like_button
                else -> -1
            }

            // The -1 fallback marks an unknown id, which is reported as
            // Resources.NotFoundException.
            if (viewId >= 0) {
                emitter.safeOnSuccess(viewId)
            } else {
                emitter.safeOnError(Resources.NotFoundException())
            }
        }
    }

    fun markCoachmarkAsConsumed(coachmark: Coachmark): Completable {
        // The in-memory set changes as soon as this is called, even if the returned Completable is
        // never subscribed; only the save waits for subscription.
        coachMarksConsumedIdSet.add(coachmark.coachmarkId)

        return Completable.create { emitter ->
            try {
                // Writes the whole set each time, using the same separator that
                // loadConsumedCoachMarksId splits on.
                preferencesRepository.saveStringValueWithKey(PreferencesRepository.COACHMARKS_CONSUMED_JSON, coachMarksConsumedIdSet.joinToString(separator = "|"))

                emitter.safeOnComplete()
            } catch (e: Exception) {
                emitter.safeOnError(e)
            }
        }
    }

    companion object {
        private const val HOUR_IN_MILIS = 3600000L
    }

}
