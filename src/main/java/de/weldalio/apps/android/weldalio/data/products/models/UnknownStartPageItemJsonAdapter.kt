/*
 * Converts UnknownStartPageItem to and from a JSON object whose only field is an integer orderId.
 * fromJson skips every other key, so extra content of any kind is ignored as long as orderId is
 * present and not null. toJson writes back just orderId, dropping whatever else the input carried.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UnknownStartPageItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UnknownStartPageItem>() {
    private val options: JsonReader.Options = JsonReader.Options.of("orderId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "orderId")

    /**
     * 42 is the length of the built text: 21 for the prefix, 20 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("UnknownStartPageItem").append(')')
    }

    override fun fromJson(reader: JsonReader): UnknownStartPageItem {
        var orderId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws immediately, while a missing key is only caught below,
                // after endObject.
                0 -> orderId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderId",
                    "orderId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UnknownStartPageItem(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UnknownStartPageItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
}
