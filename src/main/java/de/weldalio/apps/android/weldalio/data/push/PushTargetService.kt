/*
 * Retrofit HTTP definitions for the push endpoints. Request bodies are serialized by the converter
 * configured on the Retrofit instance. Nothing is subscribed until the returned Rx type is.
 */
package de.weldalio.apps.android.weldalio.data.push

import de.weldalio.apps.android.weldalio.data.push.models.PushTarget
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import io.reactivex.rxjava3.core.Completable

interface PushTargetService {

    /**
     * The server's response body is parsed back into a PushTarget and emitted once.
     */
    @POST("/csp/push/target")
    fun registerOrUpdatePushTarget(@Body body: PushTarget): io.reactivex.rxjava3.core.Single<PushTarget>

    /**
     * Only the HTTP status matters here; any response body is ignored by the Completable.
     */
    @PUT("/csp/push/statistics/{id}/open")
    fun logPushStatistic(@Path("id") id: String, @Body body: PushTargetStatistic): Completable
}
