/*
 * Converts StoreServiceResult to and from JSON with Moshi, where both items and deletions are
 * optional lists. Reading matches keys through a fixed option table and hands each value to a list
 * adapter created once at construction. Writing always emits both keys in the same order.
 */
package de.weldalio.apps.android.weldalio.data.stores.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.weldalio.apps.android.weldalio.data.stores.models.Deletion
import de.weldalio.apps.android.weldalio.data.stores.models.Store

class StoreServiceResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<StoreServiceResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "deletions")
    private val nullableListOfStoreAdapter: JsonAdapter<List<Store>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Store::class.java
            ), emptySet(), "items"
        )
    private val nullableListOfDeletionAdapter: JsonAdapter<List<Deletion>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java, Deletion::class.java
            ), emptySet(), "deletions"
        )

    override fun toString(): String {
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("StoreServiceResult").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): StoreServiceResult {
        var items: List<Store>? = null
        var deletions: List<Deletion>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: a key carrying null, or a key never seen, leaves the field
                // null, so {"items":[]} yields an empty store list and null deletions.
                0 -> items = nullableListOfStoreAdapter.fromJson(reader)
                1 -> deletions = nullableListOfDeletionAdapter.fromJson(reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StoreServiceResult(items, deletions)
    }

    /**
     * A null StoreServiceResult is refused; only its fields may be null.
     */
    override fun toJson(writer: JsonWriter, value: StoreServiceResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        nullableListOfStoreAdapter.toJson(writer, value.items)
        writer.name("deletions")
        nullableListOfDeletionAdapter.toJson(writer, value.deletions)
        writer.endObject()
    }
}
