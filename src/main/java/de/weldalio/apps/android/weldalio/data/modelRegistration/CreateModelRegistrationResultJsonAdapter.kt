/*
 * Reads and writes CreateModelRegistrationResult as a JSON object whose only known property is
 * result, and delegates the nested value to Moshi's RegistrationIdResult adapter. Unknown
 * properties are skipped. An explicit null result throws at once, and a missing result throws
 * after endObject.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CreateModelRegistrationResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateModelRegistrationResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val registrationIdResultAdapter: JsonAdapter<RegistrationIdResult> =
      moshi.adapter(RegistrationIdResult::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): CreateModelRegistrationResult {
    // This stays null unless a result name is read, so an empty object {} reaches the
    // missing-property throw.
    var result: RegistrationIdResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = registrationIdResultAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'result' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateModelRegistrationResult(
        result = result ?: throw
            JsonDataException("Required property 'result' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateModelRegistrationResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing always emits exactly one result property, nested through the same adapter that is
    // used for reading.
    writer.beginObject()
    writer.name("result")
    registrationIdResultAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateModelRegistrationResult)"
}
