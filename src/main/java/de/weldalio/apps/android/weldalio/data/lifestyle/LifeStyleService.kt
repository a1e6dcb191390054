/*
 * Declares the Retrofit HTTP endpoints for competitions and published lifestyle posts, each
 * returning an RxJava type. Path parameters are filled into the URL, and country codes are sent as
 * query parameters.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle

import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionParticipationRequest
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface LifeStyleService {
    /**
     * The response is typed Any, so callers get no specific model and can only tell whether the
     * participation request succeeded or failed.
     */
    @POST("/csp/competitions/competition/{competitionId}/participate")
    fun enterCompetition(@Path("competitionId") competitionId: String,
                         @Body requestBody: CompetitionParticipationRequest): Single<Any>

    @GET("/csp/competitions/competition/{competitionId}")
    fun loadCompetition(@Path("competitionId") competitionId: String): Single<Competition>

    /**
     * Unlike the other calls this one returns an Observable, though each subscription still yields
     * one list from a single request.
     */
    @GET("/csp/cms/post/published")
    fun listNews(@Query("country") countryCode: String): Observable<List<LifeStyleNews>>

    @GET("/csp/cms/post/published/{objectId}")
    fun findLifeStyleItem(@Path("objectId") objectId: String,
                          @Query("country") countryCode: String): Single<LifeStyleNews>
}
