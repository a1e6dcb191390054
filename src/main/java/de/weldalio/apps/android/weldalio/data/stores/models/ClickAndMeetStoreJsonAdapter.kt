/*
 * Maps ClickAndMeetStore to and from a JSON object with one required string key, number, which is
 * stored as axId; other keys are skipped.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ClickAndMeetStoreJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ClickAndMeetStore>() {
  private val options: JsonReader.Options = JsonReader.Options.of("number")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "axId")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("ClickAndMeetStore").append(')') }

  override fun fromJson(reader: JsonReader): ClickAndMeetStore {
    var axId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails at once, and if number appears twice the later value wins.
          axId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("axId",
              "number", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without number fails here with missingProperty rather than yielding a store with
    // no axId.
    return ClickAndMeetStore(
        axId = axId ?: throw Util.missingProperty("axId", "number", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ClickAndMeetStore?) {
    // Writing a null store is refused; wrap with nullSafe() to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("number")
    stringAdapter.toJson(writer, value_.axId)
    writer.endObject()
  }
}
