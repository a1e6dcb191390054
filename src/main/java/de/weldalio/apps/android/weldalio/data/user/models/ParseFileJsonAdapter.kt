/*
 * Converts a ParseFile to and from a JSON object with the string keys url, name and __type, using
 * one String adapter for all three. Reading requires url and name, while an absent __type falls
 * back to the ParseFile constructor's default. Writing always emits all three keys.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class ParseFileJsonAdapter(moshi: Moshi) : JsonAdapter<ParseFile>() {
    /**
     * selectName returns a key's position in this list, so this order must match the 0, 1 and 2
     * branches in fromJson; any other key yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "name", "__type")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "url")

    override fun fromJson(reader: JsonReader): ParseFile {
        reader.beginObject()
        var url: String? = null
        var name: String? = null
        var _type: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> url = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'url' was null at ${reader.path}")
            1 -> name = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'name' was null at ${reader.path}")
            2 -> _type = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value '__type' was null at ${reader.path}")
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // A key that appeared with JSON null has already thrown inside the loop, so a null here
        // means the key was absent from the object.
        val result = ParseFile(
                url = url ?: throw JsonDataException("Required property 'url' missing at ${reader.path}"),
                name = name ?: throw JsonDataException("Required property 'name' missing at ${reader.path}")
        )
        // __type is applied through copy because the constructor call above leaves it at its
        // default; for example {"url":"u","name":"n"} keeps that default, while a present __type
        // replaces it.
        return result.copy(__type = _type ?: result.__type)
    }

    override fun toJson(writer: JsonWriter, value: ParseFile?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("__type")
        stringAdapter.toJson(writer, value.__type)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParseFile)"
}
