/*
 * Converts between a JSON object of the form {"results": [...]} and ListResult<T>, taking the
 * list's element type from the first entry of the type array passed in. Reading walks the object's
 * keys, decodes "results" through a list adapter built once from Moshi, and skips every other key.
 * Writing emits that single key back.
 */
package de.weldalio.apps.android.weldalio.data.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class ListResultJsonAdapter<T>(
    moshi: Moshi,
    types: Array<Type>
) : JsonAdapter<ListResult<T>>() {
    /**
     * selectName returns 0 for "results" and -1 for any other key, which selects the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")

    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
            moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java,
            types[0]), emptySet(), "results")

    override fun fromJson(reader: JsonReader): ListResult<T> {
        var _reader = reader
        var results: List<T>? = null
        _reader.beginObject()
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                // A JSON null fails here at once, and if the key appears twice the last value
                // wins.
                0 -> results = listOfTNullableAnyAdapter.fromJson(_reader) ?: throw
                        JsonDataException("Non-null value 'results' was null at ${_reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // An object without "results", such as {}, gets through the loop and fails only here,
        // after the whole object has been read.
        return ListResult(
                results = results ?: throw JsonDataException("Required property 'results' missing at ${_reader.path}")
        )
    }

    override fun toJson(writer: JsonWriter, result: ListResult<T>?) {
        if (result == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("results")
        listOfTNullableAnyAdapter.toJson(writer, result.results)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ListResult").append(')') }
}
