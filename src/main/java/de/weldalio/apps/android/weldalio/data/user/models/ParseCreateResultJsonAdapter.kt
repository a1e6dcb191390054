/*
 * Converts ParseCreateResult, a createdAt Date and an objectId string, to and from a JSON object.
 * Both keys are required when reading: a JSON null throws as soon as it is read, and a missing key
 * throws once the object ends. Unknown keys are skipped. Turning the date into JSON and back is
 * left to whatever Date adapter the Moshi instance supplies.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.util.Date

class ParseCreateResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParseCreateResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "objectId")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  override fun fromJson(reader: JsonReader): ParseCreateResult {
    var createdAt: Date? = null
    var objectId: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> createdAt = dateAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'createdAt' was null at ${reader.path}")
        1 -> objectId = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'objectId' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"objectId":"a"} is read completely and then throws here for the missing
    // createdAt.
    return ParseCreateResult(
        createdAt = createdAt ?: throw JsonDataException(
            "Required property 'createdAt' missing at ${reader.path}"),
        objectId = objectId ?: throw JsonDataException(
            "Required property 'objectId' missing at ${reader.path}")
    )
  }

  /**
   * Both properties are written through their adapters in this order, and a null value throws.
   */
  override fun toJson(writer: JsonWriter, value: ParseCreateResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    dateAdapter.toJson(writer, value.createdAt)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ParseCreateResult)"
}
