/*
 * Converts a start page item between JSON and MoshiCommonStartPageItem. All four keys, orderId,
 * type, data and customerGroup, are required. The constructor looks up one delegate adapter per
 * field from the given Moshi instance, and both directions reuse those delegates. fromJson streams
 * the object key by key into nullable locals and builds the item only after the closing brace.
 * toJson writes the same four keys back in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCommonStartPageItemJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MoshiCommonStartPageItem>() {
    /**
     * selectName returns the index of the matched name in this list, so the numbered branches in
     * fromJson must stay aligned with the order of these strings.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("orderId", "type", "data", "customerGroup")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "orderId")

    private val productStartPageItemTypeAdapter: JsonAdapter<ProductStartPageItemType> =
        moshi.adapter(ProductStartPageItemType::class.java, emptySet(), "type")

    private val moshiCommonStartPageItemDataAdapter: JsonAdapter<MoshiCommonStartPageItemData> =
        moshi.adapter(MoshiCommonStartPageItemData::class.java, emptySet(), "data")

    private val customerGroupAdapter: JsonAdapter<CustomerGroup> =
        moshi.adapter(CustomerGroup::class.java, emptySet(), "customerGroup")

    override fun toString(): String = "GeneratedJsonAdapter(" + "MoshiCommonStartPageItem" + ")"

    /**
     * If a key appears twice, the later value replaces the earlier one. A key present with a JSON
     * null fails at once with unexpectedNull, while a key that never appears fails after the loop
     * with missingProperty.
     */
    override fun fromJson(reader: JsonReader): MoshiCommonStartPageItem {
        var orderId: Int? = null
        var type: ProductStartPageItemType? = null
        var data: MoshiCommonStartPageItemData? = null
        var customerGroup: CustomerGroup? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    orderId =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "orderId",
                            "orderId",
                            reader,
                        )
                1 ->
                    type =
                        productStartPageItemTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader,
                        )
                2 ->
                    data =
                        moshiCommonStartPageItemDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                3 ->
                    customerGroup =
                        customerGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "customerGroup",
                            "customerGroup",
                            reader,
                        )
                -1 -> {
                    // A name not in options returns -1. The name and its whole value, even a
                    // nested object or array, are consumed and ignored, so extra fields never
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required-field checks below run only after endObject, so the reader has consumed the
        // whole object before any missing-key error is raised.
        reader.endObject()
        return MoshiCommonStartPageItem(
            orderId = orderId ?: throw Util.missingProperty("orderId", "orderId", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            customerGroup =
                customerGroup ?: throw Util.missingProperty("customerGroup", "customerGroup", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: MoshiCommonStartPageItem?,
    ) {
        if (value_ == null) {
            // A null item is refused rather than written. Callers that must emit null need this
            // adapter's nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orderId")
        intAdapter.toJson(writer, value_.orderId)
        writer.name("type")
        productStartPageItemTypeAdapter.toJson(writer, value_.type)
        writer.name("data")
        moshiCommonStartPageItemDataAdapter.toJson(writer, value_.data)
        writer.name("customerGroup")
        customerGroupAdapter.toJson(writer, value_.customerGroup)
        writer.endObject()
    }
}
