/*
 * Converts the start page configuration between JSON and MoshiProductsStartPageConfig, with items
 * read as a list of MoshiProductStartPageItem. fromJson gathers version, items, config and
 * properties into nullable locals. A bit mask records which of version, items and properties were
 * read. After the object closes, the mask chooses between the primary constructor and the Kotlin
 * defaults constructor, which is found by reflection once and cached in constructorRef. toJson
 * writes all four keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MoshiProductsStartPageConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiProductsStartPageConfig>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "items", "config", "properties")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    private val listOfMoshiProductStartPageItemAdapter:
        JsonAdapter<List<MoshiProductStartPageItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MoshiProductStartPageItem::class.java),
            emptySet(),
            "items",
        )

    /**
     * config is the only field accepted as null. A JSON null is stored as is, and config is never
     * required.
     */
    private val nullableStartPageConfigAdapter: JsonAdapter<StartPageConfig?> =
        moshi.adapter(StartPageConfig::class.java, emptySet(), "config")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "properties",
        )

    /**
     * The reflective lookup is costly, so it is cached here. Volatile makes a value stored by one
     * thread visible to the others. A first-use race can only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MoshiProductsStartPageConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "MoshiProductsStartPageConfig" + ")"

    override fun fromJson(reader: JsonReader): MoshiProductsStartPageConfig {
        var version: String? = null
        var items: List<MoshiProductStartPageItem>? = null
        var config: StartPageConfig? = null
        var properties: Map<String, String>? = null
        // The mask starts with every bit set. Reading version, items or properties clears bit 0, 1
        // or 3, and a bit left set marks a parameter the defaults constructor must fill from its
        // default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    version =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "version",
                            "version",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    items =
                        listOfMoshiProductStartPageItemAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items", "items", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // config leaves the mask untouched, so its presence never changes which
                // construction path is taken.
                2 -> config = nullableStartPageConfigAdapter.fromJson(reader)
                3 -> {
                    properties =
                        mapOfStringStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "properties",
                            "properties",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        @Suppress("USELESS_CAST")
        return if (mask0 == 0xfffffff4.toInt()) {
            MoshiProductsStartPageConfig(
                version = version as String,
                items = items as List<MoshiProductStartPageItem>,
                config = config,
                properties = properties as Map<String, String>,
            )
        } else {
            val localConstructor: Constructor<MoshiProductsStartPageConfig> =
                constructorRef
                    ?: MoshiProductsStartPageConfig::class.java.let {
                        constructorRef =
                            it.getDeclaredConstructor(
                                String::class.java,
                                List::class.java,
                                StartPageConfig::class.java,
                                Map::class.java,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                            )
                        constructorRef!!
                    }
            // The defaults constructor takes the mask and then a marker slot, which is always
            // passed as null here.
            localConstructor.newInstance(
                version,
                items,
                config,
                properties,
                mask0,
                null,
            )
        }
    }

    /**
     * config goes through its nullable adapter, so a null config reaches the writer as a JSON
     * null. JsonWriter omits that pair unless serializeNulls is enabled.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiProductsStartPageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("items")
        listOfMoshiProductStartPageItemAdapter.toJson(writer, value_.items)
        writer.name("config")
        nullableStartPageConfigAdapter.toJson(writer, value_.config)
        writer.name("properties")
        mapOfStringStringAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
