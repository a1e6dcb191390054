/*
 * Retrofit interface for the like endpoints under a customer path. Every call needs a session
 * token header and the customer id for the path segment. Reads return the list of likes, while
 * like and dislike post a LikeRequestBody as JSON and report only completion.
 */
package de.weldalio.apps.android.weldalio.data.like.remote

import de.weldalio.apps.android.weldalio.data.like.models.Like
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface LikeService {

    /**
     * The response must be turned into List<Like>, an interface type, so the converter needs a way
     * to pick a concrete Like class.
     */
    @GET("/csp/customers/customer/{id}/likes")
    fun loadLikes(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String
    ): Single<List<Like>>

    /**
     * The Completable ignores any response body; a non-success HTTP status surfaces as an error.
     */
    @POST("/csp/customers/customer/{id}/like")
    @Headers("Content-Type: application/json")
    fun like(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String,
        @Body body: LikeRequestBody
    ): Completable

    /**
     * Same request shape as like, sent to the dislike path.
     */
    @POST("/csp/customers/customer/{id}/dislike")
    @Headers("Content-Type: application/json")
    fun dislike(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String,
        @Body body: LikeRequestBody
    ): Completable
}
