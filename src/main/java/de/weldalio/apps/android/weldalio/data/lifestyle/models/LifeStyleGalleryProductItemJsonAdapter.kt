/*
 * Moshi adapter that reads and writes LifeStyleGalleryProductItem as a JSON object with the single
 * key product_id. fromJson matches each name in the object against a prebuilt options table, keeps
 * the product_id value and skips every other name and value. Only after the whole object has been
 * read does it build the item. toJson writes that same single key back through the shared string
 * adapter.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class LifeStyleGalleryProductItemJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LifeStyleGalleryProductItem>() {

    /**
     * Index 0 of this table is product_id; selectName returns that index, or -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("product_id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "productId")

    override fun toString(): String = buildString(49) { append("GeneratedJsonAdapter(").append("LifeStyleGalleryProductItem").append(')') }

    override fun fromJson(reader: JsonReader): LifeStyleGalleryProductItem {
        var productId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for product_id fails at once rather than being stored.
                    productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId",
                            "product_id",
                            reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, productId is still null here and reading fails as a missing
        // property; if the key appeared twice, the last value is used.
        return LifeStyleGalleryProductItem(
                productId = productId ?: throw Util.missingProperty("productId", "product_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter,
                        value_: LifeStyleGalleryProductItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("product_id")
        stringAdapter.toJson(writer, value_.productId)
        writer.endObject()
    }
}
