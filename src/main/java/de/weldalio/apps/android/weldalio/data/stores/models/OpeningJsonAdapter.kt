/*
 * Converts Opening to and from a JSON object with three required string keys: week_day, opening
 * and closing. fromJson reads each into a local and skips unknown keys. It builds Opening only
 * after the object closes, so a missing key fails then, while a JSON null fails the moment it is
 * read.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OpeningJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Opening>() {
  private val options: JsonReader.Options = JsonReader.Options.of("week_day", "opening", "closing")

  /**
   * One non-null String adapter serves all three keys. The texts pass through unchecked, so any
   * day name or time format is accepted as is.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "weekDay")

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Opening").append(')') }

  override fun fromJson(reader: JsonReader): Opening {
    var weekDay: String? = null
    var opening: String? = null
    var closing: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          weekDay = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("weekDay",
              "week_day", reader)
        }
        1 -> {
          opening = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("opening",
              "opening", reader)
        }
        2 -> {
          closing = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("closing",
              "closing", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in the order weekDay, opening, closing, and only the first missing
    // one is reported.
    return Opening(
        weekDay = weekDay ?: throw Util.missingProperty("weekDay", "week_day", reader),
        opening = opening ?: throw Util.missingProperty("opening", "opening", reader),
        closing = closing ?: throw Util.missingProperty("closing", "closing", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Opening?) {
    // A null Opening is refused; nullSafe() wraps this adapter to write JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("week_day")
    stringAdapter.toJson(writer, value_.weekDay)
    writer.name("opening")
    stringAdapter.toJson(writer, value_.opening)
    writer.name("closing")
    stringAdapter.toJson(writer, value_.closing)
    writer.endObject()
  }
}
