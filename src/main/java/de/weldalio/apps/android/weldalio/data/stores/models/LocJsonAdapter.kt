package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Converts Loc to and from a JSON object with required numeric latitude and longitude keys, read
 * and written through one shared double adapter.
 */
class LocJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Loc>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

  /**
   * Primitive double adapter, so values unbox into lat and lng. A JSON null for either key throws
   * unexpectedNull instead of producing a Loc.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  override fun toString(): String = buildString(25) {
      append("GeneratedJsonAdapter(").append("Loc").append(')') }

  override fun fromJson(reader: JsonReader): Loc {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
              "latitude", reader)
        }
        1 -> {
          lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng",
              "longitude", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both coordinates are required; for {"latitude": 52.5} the missing longitude fails here with
    // missingProperty.
    return Loc(
        lat = lat ?: throw Util.missingProperty("lat", "latitude", reader),
        lng = lng ?: throw Util.missingProperty("lng", "longitude", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Loc?) {
    // Null Loc values are refused; wrap with nullSafe() to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Latitude is always written before longitude.
    writer.beginObject()
    writer.name("latitude")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("longitude")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
