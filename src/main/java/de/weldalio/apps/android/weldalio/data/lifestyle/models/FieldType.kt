/*
 * Maps the JSON strings TEXT, NUMBER and DATE to these constants.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.Json

enum class FieldType {
    @Json(name = "TEXT") Text, @Json(name = "NUMBER") Number, @Json(name = "DATE") Date,
}
