/*
 * Converts StartPageItemClickAction to and from a JSON object, handing the action field to Moshi's
 * MenuAction adapter and the properties field to a map adapter. fromJson reads keys in any order
 * into locals and records in a bitmask whether properties arrived. After the object ends, it
 * either calls the constructor directly or, when properties was absent, reflectively calls the
 * defaults constructor, which it caches for later calls. toJson writes all four fields back in a
 * fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class StartPageItemClickActionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartPageItemClickAction>() {
    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "translationKey",
        "action", "properties")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "displayText")

    /**
     * translationKey may be null, so this adapter accepts a JSON null instead of throwing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "translationKey")

    private val menuActionAdapter: JsonAdapter<MenuAction> = moshi.adapter(MenuAction::class.java,
        emptySet(), "action")

    /**
     * Types.newParameterizedType describes MutableMap<String, Any> at runtime, because the class
     * literal alone loses the type arguments.
     */
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> =
        moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java,
        Any::class.java), emptySet(), "properties")

    /**
     * Caches the reflective constructor; a race on the first lookup only repeats the lookup, and
     * Volatile makes the stored result visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<StartPageItemClickAction>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("StartPageItemClickAction").append(')')
    }

    override fun fromJson(reader: JsonReader): StartPageItemClickAction {
        var displayText: String? = null
        var translationKey: String? = null
        var action: MenuAction? = null
        var properties: MutableMap<String, Any>? = null
        // Starts with every bit set; bit 3 (value 8) belongs to the fourth constructor parameter,
        // properties, and a set bit means its default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText", "displayText", reader)
                1 -> translationKey = nullableStringAdapter.fromJson(reader)
                2 -> action = menuActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                3 -> {
                    properties = mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                    // Clearing bit 3 marks properties as supplied: -1 and 0xfffffff7 gives
                    // 0xfffffff7, which is -9.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal to 0xfffffff7 only if properties was read, which also guarantees that the cast
        // below sees a non-null map.
        if (mask0 == 0xfffffff7.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return StartPageItemClickAction(
                displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                translationKey = translationKey,
                action = action ?: throw Util.missingProperty("action", "action", reader),
                properties = properties as MutableMap<String, Any>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?: StartPageItemClickAction::class.java.getDeclaredConstructor(String::class.java, String::class.java, MenuAction::class.java, MutableMap::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 3 tells the constructor to ignore the null properties
            // argument and use its default; the trailing null fills the DefaultConstructorMarker
            // slot.
            return localConstructor.newInstance(
                displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                translationKey,
                action ?: throw Util.missingProperty("action", "action", reader),
                properties,
                mask0,
                null /* DefaultConstructorMarker */
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: StartPageItemClickAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("translationKey")
        // A null translationKey is written as a JSON null, so whether the key appears depends on
        // the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.translationKey)
        writer.name("action")
        menuActionAdapter.toJson(writer, value_.action)
        writer.name("properties")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
