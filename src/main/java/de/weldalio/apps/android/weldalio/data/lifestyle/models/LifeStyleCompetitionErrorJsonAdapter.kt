/*
 * Converts LifeStyleCompetitionError between JSON objects and instances with Moshi, using the two
 * keys "code" and "message". fromJson stores each known key in a local and skips every other key.
 * It builds the object only after the closing brace, so key order does not matter and a repeated
 * key keeps its last value. toJson writes both keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LifeStyleCompetitionErrorJsonAdapter(moshi: Moshi) :
        JsonAdapter<LifeStyleCompetitionError>() {
    /**
     * The position in this list is what selectName returns below: 0 for "code", 1 for "message",
     * and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "message")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "LifeStyleCompetitionError"
                + ")")
    }

    override fun fromJson(reader: JsonReader): LifeStyleCompetitionError {
        var code: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "code" throws here, while an absent "code" is caught only after
                // the loop by missingProperty.
                0 -> code =
                        intAdapter.fromJson(reader)
                                ?: throw Util.unexpectedNull("code", "code", reader)
                1 -> message = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LifeStyleCompetitionError(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: LifeStyleCompetitionError?) {
        if (value == null) {
            // Null instances are rejected here; wrapping the adapter with nullSafe() writes them
            // as JSON null instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)

        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)

        writer.endObject()
    }
}
