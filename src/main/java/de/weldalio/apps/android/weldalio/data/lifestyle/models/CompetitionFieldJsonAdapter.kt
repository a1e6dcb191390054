/*
 * Converts CompetitionField to and from JSON with Moshi, passing each property to a String,
 * FieldType or Boolean adapter that is obtained once from the Moshi instance. Writing outputs all
 * four keys in a fixed order. Reading matches keys by their position in a precomputed options
 * table and skips unknown keys. The object is built only after the closing brace, and reading
 * fails if any property is missing or explicitly null.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CompetitionFieldJsonAdapter(moshi: Moshi) : JsonAdapter<CompetitionField>() {
  /**
   * Each name's index here is the case number that selectName returns in fromJson, so any
   * reordering of this list must be matched there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "required", "value")

  /**
   * This one String adapter serves both the name and the value property.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

  private val fieldTypeAdapter: JsonAdapter<FieldType> = moshi.adapter(FieldType::class.java,
      emptySet(), "type")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "required")

  override fun toJson(writer: JsonWriter, value_: CompetitionField?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    this.stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    this.fieldTypeAdapter.toJson(writer, value_.type)
    writer.name("required")
    this.booleanAdapter.toJson(writer, value_.required)
    writer.name("value")
    this.stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("CompetitionField").append(')')
  }

  override fun fromJson(reader: JsonReader): CompetitionField {
    // Each property starts as null, so a key that is absent from the input can still be detected
    // when the object is built.
    var name: String? = null
    var type: FieldType? = null
    var required: Boolean? = null
    var labeledValue: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> name = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)

        1 -> type = this.fieldTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)

        2 -> required = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("required",
            "required", reader)

        3 -> labeledValue = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "value", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input that has name, type and required but no value key reaches this point with
    // labeledValue still null and throws a missing-property error.
    return CompetitionField(
        name = name ?: throw Util.missingProperty("name", "name", reader), type = type ?:
        throw Util.missingProperty("type", "type", reader), required = required ?:
        throw Util.missingProperty("required", "required", reader), value = labeledValue ?:
        throw Util.missingProperty("value__", "value", reader)
    )
  }
}
