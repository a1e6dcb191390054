/*
 * Holds a single registrationId string, converted to and from JSON by Moshi's generated adapter.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationIdResult(
    val registrationId: String
)
