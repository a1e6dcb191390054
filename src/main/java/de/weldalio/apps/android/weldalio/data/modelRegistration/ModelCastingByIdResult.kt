/*
 * Response wrapper holding one ModelCastingEvent under result, with a Moshi-generated adapter for
 * JSON parsing.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.modelRegistration.models.ModelCastingEvent

@JsonClass(generateAdapter = true)
class ModelCastingByIdResult(
  val result: ModelCastingEvent
)
