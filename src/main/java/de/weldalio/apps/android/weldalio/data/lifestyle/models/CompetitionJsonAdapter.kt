/*
 * Converts between JSON objects and Competition values with Moshi, reading and writing nine fixed
 * keys. The nested adapters for strings, booleans, nullable strings and CompetitionField lists are
 * resolved once from the given Moshi and used by both directions. fromJson collects each key into
 * a nullable local and builds the Competition only after the object closes, so the key order in
 * the input does not matter. Every property except terms is required: a JSON null for one throws
 * unexpectedNull while reading, and a missing one throws missingProperty when the object is built.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompetitionJsonAdapter(moshi: Moshi) : JsonAdapter<Competition>() {
    /**
     * The order of these keys fixes the indices that selectName returns, so the when branches in
     * fromJson must be renumbered if a key is inserted or moved.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "type",
        "name",
        "description",
        "start",
        "end",
        "active",
        "terms",
        "fields")

    /**
     * One adapter serves all six non-null String properties; Moshi uses the property name given
     * here in its message if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "active")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "terms")

    private val listOfCompetitionFieldAdapter: JsonAdapter<List<CompetitionField>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CompetitionField::class.java),
            emptySet(), "fields")

    /**
     * The capacity 33 is exactly the length of the result, GeneratedJsonAdapter(Competition): 21 +
     * 11 + 1 characters.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Competition").append(')')
    }

    override fun fromJson(reader: JsonReader): Competition {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var description: String? = null
        var start: String? = null
        var end: String? = null
        var active: Boolean? = null
        var terms: String? = null
        var fields: List<CompetitionField>? = null
        // An unknown key gives -1 and is skipped with its value, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                        "description",
                        reader)
                }
                4 -> {
                    start = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("start", "start", reader)
                }
                5 -> {
                    end = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("end", "end", reader)
                }
                6 -> {
                    active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                }
                7 -> {
                    // terms is the only property that may be null, whether it is sent as JSON null
                    // or left out.
                    terms = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    fields = listOfCompetitionFieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields",
                        "fields",
                        reader)
                }
            }
        }
        reader.endObject()
        // A null local here can only mean the key never appeared, because a JSON null for a
        // required key already threw above; this split decides between missingProperty and
        // unexpectedNull.
        return Competition(id = id ?: throw Util.missingProperty("id", "id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            start = start ?: throw Util.missingProperty("start", "start", reader),
            end = end ?: throw Util.missingProperty("end", "end", reader),
            active = active ?: throw Util.missingProperty("active", "active", reader),
            terms = terms,
            fields = fields ?: throw Util.missingProperty("fields", "fields", reader))
    }

    override fun toJson(writer: JsonWriter, value: Competition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("start")
        stringAdapter.toJson(writer, value.start)
        writer.name("end")
        stringAdapter.toJson(writer, value.end)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        // A null terms still goes to the writer; whether the key then appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("terms")
        nullableStringAdapter.toJson(writer, value.terms)
        writer.name("fields")
        listOfCompetitionFieldAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
