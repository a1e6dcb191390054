/*
 * Reads and writes Query as a JSON object with the keys "where", "order", "limit" and "_method",
 * the last one mapped to the method property. Decoding collects each known key into a local and
 * requires "where". It then builds a Query from where alone and copies the other values in, so
 * absent keys keep Query's own defaults. Encoding writes all four keys in a fixed order and hands
 * each value to an adapter obtained from Moshi.
 */
package de.weldalio.apps.android.weldalio.data.parse

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class QueryJsonAdapter(moshi: Moshi) : JsonAdapter<Query>() {
    /**
     * The order here matters: selectName returns 0 for where, 1 for order, 2 for limit and 3 for
     * _method, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "where",
            "order",
            "limit",
            "_method")

    private val whereAdapter: JsonAdapter<Where> = moshi.adapter<Where>(Where::class.java,
            emptySet(), "where")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "order")

    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "limit")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "method")

    override fun fromJson(reader: JsonReader): Query {
        var _reader = reader
        // Bits mark nullable properties that were present in the JSON
        var flag_1 = 0
        _reader.beginObject()
        var where: Where? = null
        var order: String? = null
        var limit: Int? = null
        var method: String? = null
        while (_reader.hasNext()) {
            when (_reader.selectName(options)) {
                0 -> where = whereAdapter.fromJson(_reader) ?: throw
                        JsonDataException("Non-null value 'where' was null at ${_reader.path}")
                1 -> {
                    order = nullableStringAdapter.fromJson(_reader)
                    // The bit is set even when the value is null, so an explicit JSON null
                    // replaces the default. For example, {"where":{},"order":null} yields order =
                    // null rather than Query's default.
                    flag_1 = flag_1 or 0x2
                }
                2 -> {
                    limit = nullableIntAdapter.fromJson(_reader)
                    flag_1 = flag_1 or 0x4
                }
                // Unlike order and limit, _method has no flag. A JSON null throws, and an absent
                // key falls back to query.method below.
                3 -> method = stringAdapter.fromJson(_reader) ?: throw
                        JsonDataException("Non-null value 'method' was null at ${_reader.path}")
                -1 -> {
                    // Unknown name, skip it.
                    _reader.skipName()
                    _reader.skipValue()
                }
            }
        }
        _reader.endObject()
        // where has no default to fall back on, so a missing key throws once the object has been
        // fully read.
        val query = Query(
                where = where ?: throw JsonDataException("Required property 'where' missing at ${_reader.path}")
        )
        // Each flag decides one property. With "limit":5 present, bit 0x4 is set and 5 is used.
        // With limit absent, the bit stays 0 and query.limit is kept.
        return query.copy(
                order = if ((flag_1 and 0x2) != 0) order else query.order,
                limit = if ((flag_1 and 0x4) != 0) limit else query.limit,
                method = method ?: query.method
        )
    }

    override fun toJson(writer: JsonWriter, query: Query?) {
        if (query == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("where")
        whereAdapter.toJson(writer, query.where)
        writer.name("order")
        nullableStringAdapter.toJson(writer, query.order)
        writer.name("limit")
        nullableIntAdapter.toJson(writer, query.limit)
        writer.name("_method")
        stringAdapter.toJson(writer, query.method)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Query").append(')') }
}
