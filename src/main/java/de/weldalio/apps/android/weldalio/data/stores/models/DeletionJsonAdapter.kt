/*
 * Reads and writes Deletion as a JSON object whose date and store_id keys are both required and
 * non-null. Each key goes through its own adapter and unknown keys are skipped. Missing keys are
 * only detected after endObject.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

class DeletionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Deletion>() {
  private val options: JsonReader.Options = JsonReader.Options.of("date", "store_id")

  /**
   * Moshi has no built-in Date adapter, so the Moshi passed in must have one registered, or this
   * lookup fails when the adapter is created. That registered adapter also decides the date text
   * format.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "store_id")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Deletion").append(')') }

  override fun fromJson(reader: JsonReader): Deletion {
    var date: Date? = null
    var store_id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          date = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
              "date", reader)
        }
        1 -> {
          store_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("store_id",
              "store_id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Checks come after the object closes, so when both keys are missing, date is the one
    // reported.
    reader.endObject()
    return Deletion(
        date = date ?: throw Util.missingProperty("date", "date", reader),
        store_id = store_id ?: throw Util.missingProperty("store_id", "store_id",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Deletion?) {
    // Null values are refused; nullSafe() gives a wrapper that writes JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("date")
    dateAdapter.toJson(writer, value_.date)
    writer.name("store_id")
    stringAdapter.toJson(writer, value_.store_id)
    writer.endObject()
  }
}
