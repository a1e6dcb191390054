/*
 * Converts ClickAndMeetStoresResponse to and from JSON with Moshi, treating both totalCount and
 * items as required. Reading walks the object key by key and hands each value to a child adapter
 * obtained once from the Moshi instance at construction. The response is built only after the
 * closing brace. Writing emits both fields in a fixed order through the same child adapters.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import de.weldalio.apps.android.weldalio.data.stores.models.ClickAndMeetStore

class ClickAndMeetStoresResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ClickAndMeetStoresResponse>() {
    /**
     * Index order matters: selectName returns 0 for totalCount and 1 for items, matching the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("totalCount", "items")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "totalCount")
    private val listOfClickAndMeetStoreAdapter: JsonAdapter<List<ClickAndMeetStore>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ClickAndMeetStore::class.java),
            emptySet(), "items"
        )

    override fun toString(): String {
        return buildString(48) {
            append("GeneratedJsonAdapter(").append("ClickAndMeetStoresResponse").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ClickAndMeetStoresResponse {
        var totalCount: Int? = null
        var items: List<ClickAndMeetStore>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped with their value; a repeated key overwrites the
            // earlier value, so the last one wins.
            when (reader.selectName(options)) {
                0 -> totalCount = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("totalCount", "totalCount", reader)
                1 -> items = listOfClickAndMeetStoreAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("items", "items", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A key present with null throws unexpectedNull inside the loop, while an absent key
        // throws missingProperty here, so for {"totalCount":2} the items check fails.
        return ClickAndMeetStoresResponse(
            totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ClickAndMeetStoresResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("totalCount")
        intAdapter.toJson(writer, value.totalCount)
        writer.name("items")
        listOfClickAndMeetStoreAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
