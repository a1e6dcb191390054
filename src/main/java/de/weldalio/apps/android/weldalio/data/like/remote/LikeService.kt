package de.weldalio.apps.android.weldalio.data.like.remote

import de.weldalio.apps.android.weldalio.data.like.models.Like
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import rf.b_2
import rf.s_2

internal interface LikeService {

    /**
     * Every call carries the session token as a header and puts the customer id into the path.
     */
    @GET("/csp/customers/customer/{id}/likes")
    fun loadLikes(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String
    ): s_2<List<Like>>

    /**
     * Like and dislike send the same body and differ only in the last path segment.
     */
    @POST("/csp/customers/customer/{id}/like")
    @Headers("Content-Type: application/json")
    fun like(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String,
        @Body body: LikeRequestBody
    ): b_2

    @POST("/csp/customers/customer/{id}/dislike")
    @Headers("Content-Type: application/json")
    fun dislike(
        @Header("NY-SESSION-TOKEN") sessionToken: String,
        @Path("id") customerId: String,
        @Body body: LikeRequestBody
    ): b_2
}
