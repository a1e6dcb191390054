/*
 * Moshi adapter for ProductLike that maps to and from a JSON object with a single itemId string.
 * Reading fills itemId from the matching name and skips other names, then constructs the like.
 * Writing omits type, since ProductLike always sets it from its constant.
 */
package de.weldalio.apps.android.weldalio.data.like.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ProductLikeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductLike>() {
    /**
     * Index 0 from selectName means itemId and -1 means any name not listed.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "itemId")

    override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("ProductLike").append(')') }

    override fun fromJson(reader: JsonReader): ProductLike {
        var itemId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A literal null throws unexpectedNull; a repeated itemId keeps the last value
                // read.
                0 -> itemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without itemId, such as {}, fails here with missingProperty.
        return ProductLike(
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader)
        )
    }

    /**
     * A null value throws unless the adapter is wrapped with nullSafe(); only itemId is written.
     */
    override fun toJson(writer: JsonWriter, value_: ProductLike?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.endObject()
    }
}
