/*
 * Reads and writes Filter objects as JSON through Moshi, handing strings, booleans and nested
 * filter lists to adapters that the given Moshi instance supplies. fromJson records in a bit mask
 * which defaulted properties appeared. If all of them appeared it calls the plain constructor;
 * otherwise it calls the Kotlin defaults constructor, which is looked up once by reflection and
 * cached, so missing properties take their declared defaults. toJson always writes all six
 * properties.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
    /**
     * Name indexes here match the when branches in fromJson; any other key is skipped along with
     * its value.
     */
    private val options = JsonReader.Options.of(
        "name", "value", "type", "filters", "active", "isHaka"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")
    private val listOfFilterAdapter: JsonAdapter<List<Filter>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Filter::class.java),
            emptySet(), "filters"
        )
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    /**
     * Cached defaults constructor; concurrent first calls may each look it up, and any of the
     * results can be stored.
     */
    @Volatile
    private var constructorRef: Constructor<Filter>? = null

    override fun fromJson(reader: JsonReader): Filter {
        var name: String? = null
        var value: String? = null
        var type: String? = null
        var filters: List<Filter>? = null
        // These initial false values are never used when the key is absent, because the mask bit
        // then stays set and the constructor applies the default.
        var active: Boolean? = false
        var isHaka: Boolean? = false
        // Bits of properties with default values are cleared once they were read
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> value = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("value__", "value", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                // Bits 8, 16 and 32 mark filters, active and isHaka; name, value and type have no
                // defaults and clear no bits, so they must appear or missingProperty is thrown.
                3 -> { filters = listOfFilterAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("filters", "filters", reader); mask = mask and 8.inv() }
                4 -> { active = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("active", "active", reader); mask = mask and 16.inv() }
                5 -> { isHaka = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isHaka", "isHaka", reader); mask = mask and 32.inv() }
            }
        }
        reader.endObject()

        // -1 with 8, 16 and 32 cleared is -57, so this branch runs only when all three defaulted
        // keys were read.
        if (mask == -57) {
            return Filter(
                name ?: throw Util.missingProperty("name", "name", reader),
                value ?: throw Util.missingProperty("value__", "value", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                filters as List<Filter>,
                active!!,
                isHaka!!
            )
        }
        // Some defaulted properties are missing, so the synthetic defaults constructor is used
        val localConstructor: Constructor<Filter> = constructorRef ?: Filter::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, String::class.java,
            List::class.java, Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
        // Set bits in mask make the constructor replace the passed filters, active or isHaka with
        // their defaults; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            name ?: throw Util.missingProperty("name", "name", reader),
            value ?: throw Util.missingProperty("value__", "value", reader),
            type ?: throw Util.missingProperty("type", "type", reader),
            filters, active, isHaka, mask, null
        )
    }

    override fun toJson(writer: JsonWriter, value: Filter?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("name"); stringAdapter.toJson(writer, value.name)
        writer.name("value"); stringAdapter.toJson(writer, value.value)
        writer.name("type"); stringAdapter.toJson(writer, value.type)
        writer.name("filters"); listOfFilterAdapter.toJson(writer, value.filters)
        writer.name("active"); booleanAdapter.toJson(writer, value.active)
        writer.name("isHaka"); booleanAdapter.toJson(writer, value.isHaka)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(Filter)"
}
