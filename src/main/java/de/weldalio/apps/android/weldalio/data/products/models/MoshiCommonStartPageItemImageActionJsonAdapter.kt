/*
 * Converts MoshiCommonStartPageItemImageAction to and from JSON with displayText, translationKey,
 * action and properties. The first three are required and must be non-null. properties, the fourth
 * constructor parameter, has a default, so its presence is tracked by clearing bit 3 of setMask.
 * With properties present the constructor is called directly; otherwise a reflective constructor
 * that takes the mask is looked up once, kept in constructorRef and called with a null map so
 * Kotlin supplies the default.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MoshiCommonStartPageItemImageActionJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCommonStartPageItemImageAction>() {

    private val options: JsonReader.Options = JsonReader.Options.of("displayText", "translationKey", "action", "properties")

    /**
     * Shared by displayText and translationKey.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "displayText")

    private val menuActionAdapter: JsonAdapter<MenuAction> = moshi.adapter(MenuAction::class.java, emptySet(), "action")

    /**
     * Built from a parameterized type so Moshi reads properties as a string-keyed map with
     * arbitrary values; under Moshi's standard handling of Any, JSON numbers come out as Double,
     * objects as maps and arrays as lists.
     */
    private val mutableMapOfStringAnyAdapter: JsonAdapter<MutableMap<String, Any>> = moshi.adapter(Types.newParameterizedType(MutableMap::class.java, String::class.java, Any::class.java), emptySet(), "properties")

    @Volatile
    private var constructorRef: Constructor<MoshiCommonStartPageItemImageAction>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiCommonStartPageItemImageAction"})"

    override fun fromJson(reader: JsonReader): MoshiCommonStartPageItemImageAction {
        reader.beginObject()

        var displayText: String? = null
        var translationKey: String? = null
        var action: MenuAction? = null
        var properties: MutableMap<String, Any>? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var setMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    displayText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("displayText", "displayText", reader)
                }
                1 -> {
                    translationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translationKey", "translationKey", reader)
                }
                2 -> {
                    action = menuActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "action", reader)
                }
                3 -> {
                    properties = mutableMapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("properties", "properties", reader)
                    // Bit 3 (value 8) matches the position of properties; the three required
                    // fields get no bit because they have no default.
                    setMask = setMask and 0xFFFFFFF7.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // With all four keys present the mask is -1 with bit 3 cleared, 0xFFFFFFF7; the required
        // fields are still checked here, because the mask only tracks properties.
        if (setMask == 0xFFFFFFF7.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return MoshiCommonStartPageItemImageAction(
                displayText = displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
                translationKey = translationKey ?: throw Util.missingProperty("translationKey", "translationKey", reader),
                action = action ?: throw Util.missingProperty("action", "action", reader),
                properties = properties as MutableMap<String, Any>,
            )
        }
        // Without properties the mask stays -1. The required fields are checked in the argument
        // list, so a missing displayText throws before the constructor runs, and properties is
        // passed as null for the default to replace.
        @Suppress("UNCHECKED_CAST")
        return (constructorRef ?: run {
            // The element type is a nullable Class, so DEFAULT_CONSTRUCTOR_MARKER can be listed
            // without a non-null assertion; the order is displayText, translationKey, action, the
            // map interface, the Int mask and the marker.
            val paramTypes = arrayOf<Class<*>?>(
                String::class.java,
                String::class.java,
                MenuAction::class.java,
                MutableMap::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            constructorRef = MoshiCommonStartPageItemImageAction::class.java.getDeclaredConstructor(*paramTypes)
            constructorRef!!
        }).newInstance(
            displayText ?: throw Util.missingProperty("displayText", "displayText", reader),
            translationKey ?: throw Util.missingProperty("translationKey", "translationKey", reader),
            action ?: throw Util.missingProperty("action", "action", reader),
            properties,
            setMask,
            null,
        )
    }

    /**
     * Writes all four keys in order, passing properties through the same map adapter used for
     * reading.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiCommonStartPageItemImageAction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("displayText")
        stringAdapter.toJson(writer, value_.displayText)
        writer.name("translationKey")
        stringAdapter.toJson(writer, value_.translationKey)
        writer.name("action")
        menuActionAdapter.toJson(writer, value_.action)
        writer.name("properties")
        mutableMapOfStringAnyAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
