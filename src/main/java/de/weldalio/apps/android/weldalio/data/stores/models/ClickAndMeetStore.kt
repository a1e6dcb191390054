/*
 * Store reference whose axId comes from the JSON key number.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ClickAndMeetStore (@Json(name="number") val axId: String)
