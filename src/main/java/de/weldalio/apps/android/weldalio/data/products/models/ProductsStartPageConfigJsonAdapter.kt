/*
 * Converts the start page configuration between JSON and ProductsStartPageConfig. Its items list
 * holds ProductStartPageItem values, each handled by whatever adapter Moshi provides for that
 * type. fromJson collects the four keys into nullable locals and tracks three of them in a bit
 * mask. After the object closes, the mask decides whether the primary constructor can be called
 * directly or the reflective defaults constructor must fill gaps. That reflective constructor is
 * cached in constructorRef for later calls. toJson writes version, items, config and properties in
 * that order.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ProductsStartPageConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductsStartPageConfig>() {
    /**
     * selectName maps a key to its position here, so reordering these names without renumbering
     * the when branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("version", "items", "config", "properties")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "version")

    private val listOfProductStartPageItemAdapter:
        JsonAdapter<List<ProductStartPageItem>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductStartPageItem::class.java),
            emptySet(),
            "items",
        )

    private val nullableStartPageConfigAdapter: JsonAdapter<StartPageConfig?> =
        moshi.adapter(StartPageConfig::class.java, emptySet(), "config")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(),
            "properties",
        )

    /**
     * The defaults constructor is looked up on first need and cached. The field is volatile so
     * other threads see the stored reference, and a duplicate lookup from a race is harmless.
     */
    @Volatile
    private var constructorRef: Constructor<ProductsStartPageConfig>? = null

    override fun toString(): String = "GeneratedJsonAdapter(" + "ProductsStartPageConfig" + ")"

    override fun fromJson(reader: JsonReader): ProductsStartPageConfig {
        var version: String? = null
        var items: List<ProductStartPageItem>? = null
        var config: StartPageConfig? = null
        var properties: Map<String, String>? = null
        // Every bit starts set. Bits 0, 1 and 3 are cleared when version, items and properties are
        // read, and any bit still set asks the defaults constructor to use that parameter's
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
                        listOfProductStartPageItemAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "items",
                            "items",
                            reader,
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                // Reading config never changes the mask, and a JSON null for it is accepted.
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
            ProductsStartPageConfig(
                version = version as String,
                items = items as List<ProductStartPageItem>,
                config = config,
                properties = properties as Map<String, String>,
            )
        } else {
            val localConstructor: Constructor<ProductsStartPageConfig> =
                constructorRef
                    ?: ProductsStartPageConfig::class.java.let {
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
            // The arguments follow the defaults constructor's signature: the four fields, then the
            // mask, then null for the marker parameter.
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

    override fun toJson(
        writer: JsonWriter,
        value_: ProductsStartPageConfig?,
    ) {
        // A null value is rejected, because this adapter writes only an object. Wrap it with
        // nullSafe to allow null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("version")
        stringAdapter.toJson(writer, value_.version)
        writer.name("items")
        listOfProductStartPageItemAdapter.toJson(writer, value_.items)
        writer.name("config")
        // A null config is handed to the writer as JSON null, and the writer drops that pair
        // unless serializeNulls is enabled.
        nullableStartPageConfigAdapter.toJson(writer, value_.config)
        writer.name("properties")
        mapOfStringStringAdapter.toJson(writer, value_.properties)
        writer.endObject()
    }
}
