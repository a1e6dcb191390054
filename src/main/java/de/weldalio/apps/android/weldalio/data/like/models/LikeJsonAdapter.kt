/*
 * Reads and writes Like objects as JSON with Moshi, mapping the keys itemClassName, itemId and
 * objectId onto the three string properties. Reading requires all three keys with non-null values
 * and skips any other key. Writing emits the same three keys in that fixed order.
 */
package de.weldalio.apps.android.weldalio.data.like.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class LikeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Like>() {
  /**
   * The order of these names sets the selectName indexes below: 0 is itemClassName, 1 is itemId
   * and 2 is objectId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("itemClassName", "itemId", "objectId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "itemClassName")

  public override fun fromJson(reader: JsonReader): Like {
    var itemClassName: String? = null
    var itemObjectId: String? = null
    var objectId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          itemClassName = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'itemClassName' was null at ${reader.path}")
        }
        // The JSON key itemId fills the itemObjectId property, and toJson writes that property
        // back under itemId.
        1 -> {
          itemObjectId = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'itemObjectId' was null at ${reader.path}")
        }
        2 -> {
          objectId = stringAdapter.fromJson(reader)
              ?: throw JsonDataException("Non-null value 'objectId' was null at ${reader.path}")
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key missing from the object leaves its local null and fails here, while a key present with
    // a null value has already failed inside the loop.
    return Like(
      itemClassName = itemClassName ?: throw JsonDataException("Required property 'itemClassName' missing at ${reader.path}"),
      itemObjectId = itemObjectId ?: throw JsonDataException("Required property 'itemObjectId' missing at ${reader.path}"),
      objectId = objectId ?: throw JsonDataException("Required property 'objectId' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: Like?) {
    // Null is rejected instead of being written as JSON null; wrapping the adapter with nullSafe
    // handles nullable values.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("itemClassName")
    stringAdapter.toJson(writer, value.itemClassName)
    writer.name("itemId")
    stringAdapter.toJson(writer, value.itemObjectId)
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Like").append(')')
  }
}
