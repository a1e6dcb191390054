/*
 * Reads and writes a Size as a JSON object of three required strings, mapping "size_value",
 * "size_name" and "bar_code" to value, name and barCode. fromJson collects each key and skips
 * unknown ones. After the closing brace it builds the Size, or throws for any key that never
 * appeared. toJson rejects a null Size and writes the three keys in that order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SizeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Size>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size_value", "size_name", "bar_code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "value")

    override fun fromJson(reader: JsonReader): Size {
        var value: String? = null
        var name: String? = null
        var barCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A JSON null under any of the three keys throws immediately, and a repeated key keeps
            // its last value.
            when (reader.selectName(options)) {
                0 -> {
                    value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                        "size_value", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "size_name", reader)
                }
                2 -> {
                    barCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("barCode",
                        "bar_code", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Size(
            value ?: throw Util.missingProperty("value__", "size_value", reader),
            name ?: throw Util.missingProperty("name", "size_name", reader),
            barCode ?: throw Util.missingProperty("barCode", "bar_code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: Size?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Key names written here must stay identical to those in options so that a written Size
        // reads back unchanged.
        writer.beginObject()
        writer.name("size_value")
        stringAdapter.toJson(writer, value.value)
        writer.name("size_name")
        stringAdapter.toJson(writer, value.name)
        writer.name("bar_code")
        stringAdapter.toJson(writer, value.barCode)
        writer.endObject()
    }

    override fun toString(): String {
        // 26 is the exact length of "GeneratedJsonAdapter(Size)".
        return buildString(26) { append("GeneratedJsonAdapter(").append("Size").append(')') }
    }
}
