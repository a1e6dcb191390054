/*
 * Moshi adapter that converts LikeRequestBody to and from a JSON object with two required string
 * fields, itemId and type. fromJson matches each name against a fixed table, fills the matching
 * local, skips unknown names, and only after the object closes checks that both fields were seen.
 * toJson always writes itemId first and type second.
 */
package de.weldalio.apps.android.weldalio.data.like.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class LikeRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LikeRequestBody>() {
    /**
     * Order fixes the indices: itemId is 0 and type is 1, which the when branches below depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("itemId", "type")

    /**
     * One String adapter serves both fields; the "itemId" argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
            String::class.java, emptySet(), "itemId")

    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("LikeRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): LikeRequestBody {
        var itemId: String? = null
        var type: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> itemId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("itemId", "itemId", reader)
                // Nulls are rejected per field, so {"itemId":"a","type":null} fails here rather
                // than at construction.
                1 -> type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both checks run after the whole object is read, so {"type":"t"} fails on the missing
        // itemId.
        return LikeRequestBody(
                itemId = itemId ?: throw Util.missingProperty("itemId", "itemId", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LikeRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null body throws above; otherwise both fields are written, and neither can be null
        // since they are non-null Kotlin types.
        writer.beginObject()
        writer.name("itemId")
        stringAdapter.toJson(writer, value_.itemId)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
