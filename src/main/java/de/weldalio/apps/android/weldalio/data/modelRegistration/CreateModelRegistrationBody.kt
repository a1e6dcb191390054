/*
 * Request body carrying a single event id, serialized by a Moshi-generated adapter.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateModelRegistrationBody(
  val eventId: String
)
