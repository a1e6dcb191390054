/*
 * Converts LoyaltyImage to and from a JSON object with the keys name, path, tags and url, using
 * Moshi. The String and List<String> adapters are fetched once from the Moshi instance at
 * construction and reused for every read and write. Reading matches each key against a precomputed
 * options table, hands the value to the matching adapter and skips any other key. It throws if a
 * known key holds null or never appears. Writing always emits all four keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LoyaltyImageJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyImage>() {
    /**
     * Indices 0 to 3 of this table are the branches of the when in fromJson, so reordering these
     * names would put values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name", "path", "tags", "url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "tags")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LoyaltyImage").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyImage {
        // Each field starts null so that a null after the loop means the key never appeared; a
        // repeated key simply overwrites the earlier value.
        var name: String? = null
        var path: String? = null
        var tags: List<String>? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which falls to the skip branch.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> path = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("path", "path", reader)
                2 -> tags = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                3 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"name":"a","path":"b","tags":[]} fails here with missingProperty for url,
        // while an explicit "url":null already failed inside the loop with unexpectedNull.
        return LoyaltyImage(
            name = name ?:
                    throw Util.missingProperty("name", "name", reader),
            path = path ?:
                    throw Util.missingProperty("path", "path", reader),
            tags = tags ?:
                    throw Util.missingProperty("tags", "tags", reader),
            url = url ?:
                    throw Util.missingProperty("url", "url", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null, so nullable uses must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LoyaltyImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("path")
        stringAdapter.toJson(writer, value_.path)
        writer.name("tags")
        listOfStringAdapter.toJson(writer, value_.tags)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
