/*
 * Retrofit declaration of the one GET request for the coach mark config, which returns an RxJava
 * Single of CoachmarkResult.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks

import de.weldalio.apps.android.weldalio.data.coachmarks.models.CoachmarkResult
import retrofit2.http.GET
import io.reactivex.rxjava3.core.Single

interface CoachMarkService {
    @GET("public/coachmarks")
    fun loadCoachMarkConfig(): Single<CoachmarkResult>
}
