/*
 * Declares the source that CoachMarkRepository pulls coach-mark views from, as an Rx stream.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks

import de.weldalio.apps.android.weldalio.data.coachmarks.models.View
import io.reactivex.rxjava3.core.Observable

interface CoachMarkDataSource {

    fun loadCoachMarkViews(): Observable<List<View>>

}
