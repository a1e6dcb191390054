/*
 * Reads and writes ModelCastingsResult as a JSON object whose "result" key holds an array of
 * casting events. A parameterized list adapter taken from Moshi converts each array element as a
 * ModelCastingEvent. fromJson skips unknown keys and fails with JsonDataException when "result" is
 * missing or JSON null. toJson throws on a null value unless the adapter is wrapped with
 * nullSafe().
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.weldalio.apps.android.weldalio.data.modelRegistration.models.ModelCastingEvent

class ModelCastingsResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<ModelCastingsResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("result")

  /**
   * newParameterizedType builds the List<ModelCastingEvent> type, so Moshi supplies a collection
   * adapter instead of a single-object one.
   */
  private val listOfModelCastingEventAdapter: JsonAdapter<List<ModelCastingEvent>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModelCastingEvent::class.java),
      emptySet(), "result")

  override fun fromJson(reader: JsonReader): ModelCastingsResult {
    var result: List<ModelCastingEvent>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An empty array yields an empty list and is accepted; only a JSON null value reaches the
        // throw.
        0 -> result = listOfModelCastingEventAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'result' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModelCastingsResult(
        result = result ?: throw JsonDataException("Required property 'result' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: ModelCastingsResult?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    listOfModelCastingEventAdapter.toJson(writer, value.result)
    writer.endObject()
  }

  /**
   * The capacity hint of 43 only presizes the builder.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("ModelCastingsResult").append(')') }
}
