/*
 * Converts Material objects to and from JSON objects with the keys id, metal, recycled,
 * microplastic and value, using one Moshi string, boolean and int adapter obtained when the
 * adapter is constructed. Reading stores each known key in a nullable local and skips unknown
 * keys. After the object closes, it requires all five keys before calling the Material
 * constructor. A JSON null for any key fails at once, while an absent key fails only after the
 * whole object has been read. Writing emits the same five keys in a fixed order and rejects a null
 * Material.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * {@link JsonAdapter} for {@link Material}.
 */
internal class MaterialJsonAdapter(moshi: Moshi) : JsonAdapter<Material>() {
    /**
     * The position of each key here is the index selectName returns, so 0 is id and 4 is value,
     * matching the when branches in fromJson; reordering this list without reordering the branches
     * would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "metal",
        "recycled",
        "microplastic",
        "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    /**
     * This one boolean adapter serves metal, recycled and microplastic alike.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "metal")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

    public override fun toString(): String {
        // The capacity of 30 is exactly the length of the result GeneratedJsonAdapter(Material):
        // 21 characters of prefix, 8 for the class name and 1 for the closing parenthesis.
        val size = 30
        val st = StringBuilder(size).apply { append("GeneratedJsonAdapter(") }.append("Material")
            .append(')').toString()
        return st
    }

    public override fun fromJson(reader: JsonReader): Material? {
        // Each local stays null until its key is read, and a key that appears twice keeps its last
        // value because each branch simply overwrites the local.
        var id: String? = null
        var metal: Boolean? = null
        var recycled: Boolean? = null
        var microplastic: Boolean? = null
        var value_: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null is rejected here, before the rest of
                    // the object is consumed.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    metal = booleanAdapter.fromJson(reader)
                    if (metal == null) {
                        throw Util.unexpectedNull("metal", "metal", reader)
                    }
                }

                2 -> {
                    recycled = booleanAdapter.fromJson(reader)
                    if (recycled == null) {
                        throw Util.unexpectedNull("recycled", "recycled", reader)
                    }
                }

                3 -> {
                    microplastic = booleanAdapter.fromJson(reader)
                    if (microplastic == null) {
                        throw Util.unexpectedNull("microplastic", "microplastic",
                            reader)
                    }
                }

                4 -> {
                    value_ = intAdapter.fromJson(reader)
                    if (value_ == null) {
                        throw Util.unexpectedNull("value__", "value", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Presence is checked only after endObject, in constructor parameter order, so if several
        // keys are absent the error names id first.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (metal == null) {
            throw Util.missingProperty("metal", "metal", reader)
        }
        if (recycled == null) {
            throw Util.missingProperty("recycled", "recycled", reader)
        }
        if (microplastic == null) {
            throw Util.missingProperty("microplastic", "microplastic", reader)
        }
        if (value_ == null) {
            throw Util.missingProperty("value__", "value", reader)
        }

        // The checks above smart-cast every local to non-null, so the primary constructor is
        // called directly and no default values are involved.
        return Material(
            id = id,
            metal = metal,
            recycled = recycled,
            microplastic = microplastic,
            value = value_
        )
    }

    public override fun toJson(writer: JsonWriter, value_: Material?) {
        // Null is refused rather than written as JSON null; callers that need nulls wrap this
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("metal")
        booleanAdapter.toJson(writer, value_.metal)
        writer.name("recycled")
        booleanAdapter.toJson(writer, value_.recycled)
        writer.name("microplastic")
        booleanAdapter.toJson(writer, value_.microplastic)
        writer.name("value")
        intAdapter.toJson(writer, value_.value)
        writer.endObject()
    }
}
