/*
 * Reads and writes ColorFilter.Color objects, an id string plus red, green and blue ints, as JSON
 * with Moshi. All four properties are required and have no defaults. fromJson therefore collects
 * them in nullable locals, rejects explicit JSON nulls as they are read, and after the object ends
 * throws for any that is still unset before calling the constructor directly. toJson writes the
 * four keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ColorFilter_ColorJsonAdapter(moshi: Moshi) : JsonAdapter<ColorFilter.Color>() {
    /**
     * selectName returns these positions, which the when branches below match; -1 means an unknown
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "red", "green",
        "blue")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "red")

    /**
     * Capacity 39 is the length of "GeneratedJsonAdapter(ColorFilter.Color)".
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ColorFilter.Color").append(')')
    }

    override fun fromJson(reader: JsonReader): ColorFilter.Color {
        reader.beginObject()
        var id: String? = null
        var red: Int? = null
        var green: Int? = null
        var blue: Int? = null
        // A key seen twice is read twice and the later value is kept.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.stringAdapter.fromJson(reader)

                    if (id == null) {
                        throw Util.unexpectedNull("id", "id",
                            reader)
                    }
                }

                1 -> {
                    red = this.intAdapter.fromJson(reader)

                    if (red == null) {
                        throw Util.unexpectedNull("red", "red",
                            reader)
                    }
                }

                2 -> {
                    green = this.intAdapter.fromJson(reader)

                    if (green == null) {
                        throw Util.unexpectedNull("green",
                            "green", reader)
                    }
                }

                3 -> {
                    blue = this.intAdapter.fromJson(reader)

                    if (blue == null) {
                        throw Util.unexpectedNull("blue",
                            "blue", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips the whole value, nested objects or arrays included, so extra fields in
                    // the input do not stop parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The elvis throws run in argument order, so when several keys are absent the error names
        // the first one missing in the order id, red, green, blue.
        return ColorFilter.Color(
            id = id ?: throw Util.missingProperty("id", "id",
                reader),
            red = red ?: throw Util.missingProperty("red", "red",
                reader),
            green = green ?: throw Util.missingProperty("green",
                "green", reader),
            blue = blue ?: throw Util.missingProperty("blue", "blue",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ColorFilter.Color?) {
        // As in the other adapters, null is rejected here; wrap with nullSafe() to emit JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("red")
        this.intAdapter.toJson(writer, value_.red)
        writer.name("green")
        this.intAdapter.toJson(writer, value_.green)
        writer.name("blue")
        this.intAdapter.toJson(writer, value_.blue)
        writer.endObject()
    }
}
