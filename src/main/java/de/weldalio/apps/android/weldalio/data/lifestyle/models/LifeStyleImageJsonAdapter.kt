/*
 * Converts LifeStyleImage to and from a JSON object with one required image key, handing the value
 * to Moshi's adapter for Image.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.products.models.Image
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class LifeStyleImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LifeStyleImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("image")

  private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
      "image")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("LifeStyleImage").append(')') }

  /**
   * No mask is kept because image has no default. An explicit null throws unexpectedNull at once,
   * a missing key throws missingProperty after the object ends, and other keys are skipped.
   */
  override fun fromJson(reader: JsonReader): LifeStyleImage {
      var image: Image? = null
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> image = imageAdapter.fromJson(reader) ?: throw unexpectedNull("image", "image",
              reader)
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      return LifeStyleImage(
          image = image ?: throw missingProperty("image", "image", reader)
      )
  }

  /**
   * Throws on a null value instead of writing JSON null. A caller that needs null has to use
   * nullSafe(), as the message says.
   */
  override fun toJson(writer: JsonWriter, value_: LifeStyleImage?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("image")
      imageAdapter.toJson(writer, value_.image)
      writer.endObject()
  }
}
