/*
 * Converts LifeStyleGalleryImageItem to and from JSON with Moshi through its single key "image",
 * whose value goes to the nullable Image adapter. fromJson skips other keys and returns an item
 * with a null image when the key is absent or null. toJson always emits "image", though a null
 * value follows the writer's serializeNulls setting.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.products.models.Image

class LifeStyleGalleryImageItemJsonAdapter(moshi: Moshi) : JsonAdapter<LifeStyleGalleryImageItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
      emptySet(), "image")

  override fun toString(): String {
    return ("GeneratedJsonAdapter("
        + "LifeStyleGalleryImageItem"
        + ")")
  }

  override fun fromJson(reader: JsonReader): LifeStyleGalleryImageItem {
    var image: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> image = nullableImageAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If "image" appears more than once, the last value read is the one kept.
    return LifeStyleGalleryImageItem(
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value: LifeStyleGalleryImageItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("image")
    nullableImageAdapter.toJson(writer, value.image)
    writer.endObject()
  }
}
