/*
 * Converts a ProductDescription to and from a JSON object with the keys "language" and
 * "description", both required non-null strings, and the JSON key "description" maps to the
 * property text. fromJson collects each key into a local nullable and skips keys it does not
 * recognise. It builds the object only after the closing brace is consumed, so a missing key is
 * reported once the whole object has been read. toJson rejects a null value and writes both keys
 * in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProductDescriptionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductDescription>() {
    /**
     * Position in this list is the index selectName returns: 0 is "language" and 1 is
     * "description", matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("language", "description")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "language")

    override fun fromJson(reader: JsonReader): ProductDescription {
        var language: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object overwrites the earlier value, and an explicit JSON null
            // throws instead of being stored.
            when (reader.selectName(options)) {
                0 -> {
                    language = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("language",
                        "language", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text",
                        "description", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProductDescription(
            language ?: throw Util.missingProperty("language", "language", reader),
            text ?: throw Util.missingProperty("text", "description", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductDescription?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("language")
        stringAdapter.toJson(writer, value.language)
        writer.name("description")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String {
        // 40 is the exact length of "GeneratedJsonAdapter(ProductDescription)".
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("ProductDescription").append(')')
        }
    }
}
