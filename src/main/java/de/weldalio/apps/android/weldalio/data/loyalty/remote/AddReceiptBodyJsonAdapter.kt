/*
 * Converts AddReceiptBody to and from a JSON object whose only field is the receiptNumber string.
 * fromJson matches each property name against the prepared options, hands the value to the shared
 * string adapter, and builds the body only after the object closes. toJson writes that same single
 * field.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated Moshi adapter for
 * [de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptBody].
 */
class AddReceiptBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddReceiptBody>() {
  /**
   * selectName returns 0 for this name and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("receiptNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "receiptNumber")

  override fun fromJson(reader: JsonReader): AddReceiptBody {
    var receiptNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null fails here at once instead of being treated as a missing field.
          receiptNumber = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("receiptNumber", "receiptNumber", reader)

        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value leaves the reader on the next property.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing field throws here, while a repeated key just overwrites the earlier value.
    return AddReceiptBody(receiptNumber ?: throw
        Util.missingProperty("receiptNumber", "receiptNumber", reader))
  }

  override fun toJson(writer: JsonWriter, value_: AddReceiptBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("receiptNumber")
    stringAdapter.toJson(writer, value_.receiptNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("AddReceiptBody").append(')') }}
