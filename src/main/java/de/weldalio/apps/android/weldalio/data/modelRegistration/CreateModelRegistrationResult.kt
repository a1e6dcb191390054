/*
 * Response wrapper whose single result field holds a RegistrationIdResult, parsed by Moshi.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CreateModelRegistrationResult(
  val result: RegistrationIdResult
)
