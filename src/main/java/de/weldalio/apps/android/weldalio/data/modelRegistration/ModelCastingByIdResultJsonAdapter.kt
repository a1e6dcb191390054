/*
 * Converts between JSON and ModelCastingByIdResult with Moshi, where the JSON is an object with a
 * single "result" key. The value under that key is handled by the ModelCastingEvent adapter taken
 * from the supplied Moshi instance. fromJson walks the object's keys, keeps the "result" value and
 * skips all other keys. It throws JsonDataException if "result" is null or absent. toJson rejects
 * a null value and writes back an object holding only "result".
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.modelRegistration.models.ModelCastingEvent

class ModelCastingByIdResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModelCastingByIdResult>() {
  /**
   * selectName maps "result" to index 0 and any other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  private val modelCastingEventAdapter: JsonAdapter<ModelCastingEvent> =
      moshi.adapter(ModelCastingEvent::class.java, emptySet(), "result")

  override fun fromJson(reader: JsonReader): ModelCastingByIdResult {
    var result: ModelCastingEvent? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "result" appears twice, the later value overwrites the earlier one.
        0 -> result = modelCastingEventAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'result' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModelCastingByIdResult(
        result = result ?: throw JsonDataException("Required property 'result' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ModelCastingByIdResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    modelCastingEventAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * The 46 is only an initial capacity for the builder and does not limit the output.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ModelCastingByIdResult").append(')') }
}
