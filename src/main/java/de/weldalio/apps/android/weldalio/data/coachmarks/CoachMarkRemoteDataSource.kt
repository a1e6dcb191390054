/*
 * Turns the single coach mark config response from CoachMarkService into a stream of its views.
 * Each subscription issues one request, emits the views list once and then completes, or passes on
 * the request's error.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks

import de.weldalio.apps.android.weldalio.data.coachmarks.models.View
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.Observable

class CoachMarkRemoteDataSource(var coachMarkService: CoachMarkService) : CoachMarkDataSource {

    override fun loadCoachMarkViews(): Observable<List<View>> {
        return Observable.create { emitter ->
            coachMarkService.loadCoachMarkConfig().subscribe({ coachmarkResult ->
                emitter.safeOnNext(coachmarkResult.views)
                emitter.safeOnComplete()
            }, {
                emitter.safeOnError(it)
            })
        }
    }
}
