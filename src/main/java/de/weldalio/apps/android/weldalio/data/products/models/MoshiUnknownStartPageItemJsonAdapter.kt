/*
 * Reads and writes MoshiUnknownStartPageItem as a JSON object with the required keys type and
 * orderId. Each key goes through a delegate adapter obtained once from Moshi when the adapter is
 * built. fromJson fills nullable locals key by key and constructs the item after the object
 * closes. toJson emits type, then orderId.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiUnknownStartPageItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiUnknownStartPageItem>() {
    /**
     * The branch numbers in fromJson are indexes into this list: 0 is type and 1 is orderId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "orderId")

    private val productStartPageItemTypeAdapter: JsonAdapter<ProductStartPageItemType> =
        moshi.adapter(ProductStartPageItemType::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "orderId")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MoshiUnknownStartPageItem" + ")"

    override fun fromJson(reader: JsonReader): MoshiUnknownStartPageItem {
        var type: ProductStartPageItemType? = null
        var orderId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    type =
                        productStartPageItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                1 ->
                    orderId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderId",
                            "orderId",
                            reader,
                        )
                -1 -> {
                    // Any other key is skipped together with its value, so extra fields on an item
                    // never fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key fails here with missingProperty, while an explicit null has already failed
        // inside the loop. Example: an object holding only type reaches this point with orderId
        // still null and throws for orderId.
        return MoshiUnknownStartPageItem(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoshiUnknownStartPageItem?,
    ) {
        // Passing null throws instead of writing a JSON null. Use nullSafe for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        productStartPageItemTypeAdapter.toJson(writer, value_.type)
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.endObject()
    }
}
