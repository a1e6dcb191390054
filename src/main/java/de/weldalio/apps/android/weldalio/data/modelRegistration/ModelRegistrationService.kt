/*
 * Declares the Retrofit endpoints for model casting registration. Each one POSTs to a server
 * function under /api/functions and sends fixed application-id and JSON content-type headers.
 * Responses are decoded into the result wrapper types through their JSON adapters.
 * saveModelRegistration returns a Completable that carries only success or failure.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import io.reactivex.Completable
import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ModelRegistrationService {

  @POST("/api/functions/fetchModelCastingEvent")
  @Headers(
      "X-Parse-Application-Id: PARSE_APPLICATION_ID",
      "Content-Type: application/json"
  )
  /**
   * The event id travels in the query string, and this call sends no session-token header.
   */
  fun loadModelCastingEvent(
      @Query("eventId") eventId: String
  ): Observable<ModelCastingByIdResult>

  @POST("/api/functions/fetchModelCastingEvents")
  @Headers(
      "X-Parse-Application-Id: PARSE_APPLICATION_ID",
      "Content-Type: application/json"
  )
  /**
   * The session token is passed in a header, not in the body.
   */
  fun loadModelCastingEvents(
      @Header("X-Parse-Session-Token") sessionToken: String
  ): Observable<ModelCastingsResult>

  @POST("/api/functions/saveModelRegistration")
  @Headers(
      "X-Parse-Application-Id: PARSE_APPLICATION_ID",
      "Content-Type: application/json"
  )
  fun saveModelRegistration(
      @Header("X-Parse-Session-Token") sessionToken: String,
      @Body saveModelRegistrationBody: SaveModelRegistrationBody
  ): Completable

  @POST("/api/functions/createModelCastingRegistration")
  @Headers(
      "X-Parse-Application-Id: PARSE_APPLICATION_ID",
      "Content-Type: application/json"
  )
  /**
   * The request body is serialized to JSON before it is sent.
   */
  fun createRegistration(
      @Header("X-Parse-Session-Token") sessionToken: String,
      @Body createModelRegistrationBody: CreateModelRegistrationBody
  ): Observable<CreateModelRegistrationResult>

}
