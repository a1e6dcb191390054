/*
 * Reads and writes ColorFilter objects as JSON with Moshi, handing strings, the nested Color and
 * booleans to adapters from the given Moshi instance. fromJson records in a bitmask whether the
 * two defaulted properties, active and isHaka, appeared. If both did, it calls the primary
 * constructor. Otherwise it looks up the Kotlin synthetic defaults constructor once, caches it,
 * and lets it supply the absent defaults. toJson writes all five keys.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ColorFilterJsonAdapter(moshi: Moshi) : JsonAdapter<ColorFilter>() {
    /**
     * selectName returns a position in this list, which the when branches in fromJson match; -1
     * means an unknown key, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "value", "type",
        "active", "isHaka")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "name")

    private val colorAdapter: JsonAdapter<ColorFilter.Color> =
        moshi.adapter(ColorFilter.Color::class.java, emptySet(), "value")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
            emptySet(), "active")

    @Volatile
    private var constructorRef: Constructor<ColorFilter>? = null

    /**
     * Capacity 33 is exactly the length of "GeneratedJsonAdapter(ColorFilter)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ColorFilter").append(')')
    }

    override fun fromJson(reader: JsonReader): ColorFilter {
        reader.beginObject()
        var name: String? = null
        var value: ColorFilter.Color? = null
        var type: String? = null
        // false only fills the primitive constructor parameter when the key is absent; the mask
        // bit, not this value, decides whether the declared default is used.
        var active: Boolean? = false
        var isHaka: Boolean? = false
        // A set bit asks the synthetic constructor to use that parameter's default; bits follow
        // parameter order (name 0, value 1, type 2, active 3, isHaka 4) and all start set.
        var mask0 = -1
        while (reader.hasNext()) {
            // A repeated key is read again and its later value wins; a JSON null for any known key
            // throws a JsonDataException at once rather than at the missing-property check.
            when (reader.selectName(this.options)) {
                0 -> {
                    name = this.stringAdapter.fromJson(reader)

                    if (name == null) {
                        throw Util.unexpectedNull("name", "name",
                            reader)
                    }
                }

                1 -> {
                    value = this.colorAdapter.fromJson(reader)

                    if (value == null) {
                        throw Util.unexpectedNull("value__",
                            "value", reader)
                    }
                }

                2 -> {
                    type = this.stringAdapter.fromJson(reader)

                    if (type == null) {
                        throw Util.unexpectedNull("type",
                            "type", reader)
                    }
                }

                3 -> {
                    active = this.booleanAdapter.fromJson(reader)

                    if (active == null) {
                        throw Util.unexpectedNull("active",
                            "active", reader)
                    }

                    // Clears bit 3, the active parameter: -1 becomes 0xFFFFFFF7.
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    isHaka = this.booleanAdapter.fromJson(reader)

                    if (isHaka == null) {
                        throw Util.unexpectedNull("isHaka",
                            "isHaka", reader)
                    }

                    // Clears bit 4, the isHaka parameter.
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFE7 is -1 with bits 3 and 4 cleared, so this holds only when both flags were
        // read; name, value and type have no defaults and are checked in both branches.
        if (mask0 == 0xFFFFFFE7.toInt()) {
            // Every default-valued property was present
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (value == null) {
                throw Util.missingProperty("value__", "value", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }
            return ColorFilter(
                name = name,
                value = value,
                type = type,
                active = active!!,
                isHaka = isHaka!!
            )
        }
        else {
            // Reflectively invoke the synthetic defaults constructor
            var localConstructor: Constructor<ColorFilter>? = this.constructorRef
            // Example: with only active present the mask is 0xFFFFFFF7, so bit 4 stays set and the
            // constructor replaces the false placeholder with isHaka's declared default.
            if (localConstructor == null) {
                // Types must match the synthetic constructor exactly: the five properties in
                // declaration order, then the int mask, then the marker class; otherwise
                // getDeclaredConstructor throws.
                val constructorParams = arrayOf<Class<*>?>(String::class.java,
                    ColorFilter.Color::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                localConstructor = ColorFilter::class.java.getDeclaredConstructor(*constructorParams)
                this.constructorRef = localConstructor
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (value == null) {
                throw Util.missingProperty("value__", "value", reader)
            }
            if (type == null) {
                throw Util.missingProperty("type", "type", reader)
            }

            // The trailing null fills the marker parameter, which exists only to keep this
            // constructor's signature distinct.
            val instance = localConstructor.newInstance(
                /* name = */ name,
                /* value = */ value,
                /* type = */ type,
                /* active = */ active,
                /* isHaka = */ isHaka,
                /* mask0 = */ mask0,
                /* constructor marker = */ null
            )
            return instance
        }
    }

    override fun toJson(writer: JsonWriter, value_: ColorFilter?) {
        // A null value is rejected; wrapping the adapter with nullSafe() makes it write JSON null
        // instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("value")
        this.colorAdapter.toJson(writer, value_.value)
        writer.name("type")
        this.stringAdapter.toJson(writer, value_.type)
        writer.name("active")
        this.booleanAdapter.toJson(writer, value_.active)
        writer.name("isHaka")
        this.booleanAdapter.toJson(writer, value_.isHaka)
        writer.endObject()
    }
}
