/*
 * Body for saveModelRegistration, serialized by Moshi as an object with one eventId field.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SaveModelRegistrationBody(val eventId: String)
