/*
 * Converts Coupon objects to and from JSON with Moshi. fromJson walks the object one name at a
 * time and maps each known name to an index through the options table. It hands each value to a
 * nested adapter for String, Date or Image. Every field is nullable, so absent or null fields
 * simply stay null and no field is required. toJson always writes all seven names in a fixed
 * order, passing null values through the same delegate adapters.
 */
package de.weldalio.apps.android.weldalio.data.coupon.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.products.models.Image

import java.util.Date


class CouponJsonAdapter(moshi: Moshi) : JsonAdapter<Coupon>() {
  /**
   * The index of each name here must match the branches in fromJson, from 0 for title to 6 for
   * image.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("title", "subTitle", "text", "legalText", "validFrom", "validTo", "image")

  /**
   * This one String adapter is shared by title, subTitle, text and legalText.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String>(
      String::class.java, emptySet(), "title")

  /**
   * Shared by validFrom and validTo.
   */
  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date>(Date::class.java, emptySet(),
      "validFrom")

  private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter<Image>(Image::class.java,
      emptySet(), "image")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Coupon").append(')') }

  override fun fromJson(reader: JsonReader): Coupon {
    var title: String? = null
    var subTitle: String? = null
    var text: String? = null
    var legalText: String? = null
    var validFrom: Date? = null
    var validTo: Date? = null
    var image: Image? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the position of the name in options, or -1 when it is not listed.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // keys do not break parsing.
          reader.skipValue()
        }
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subTitle = nullableStringAdapter.fromJson(reader)
        2 -> text = nullableStringAdapter.fromJson(reader)
        3 -> legalText = nullableStringAdapter.fromJson(reader)
        4 -> validFrom = nullableDateAdapter.fromJson(reader)
        5 -> validTo = nullableDateAdapter.fromJson(reader)
        6 -> image = nullableImageAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No presence check is made, so an empty object {} yields a Coupon with all seven fields null.
    return Coupon(
        title = title,
        subTitle = subTitle,
        text = text,
        legalText = legalText,
        validFrom = validFrom,
        validTo = validTo,
        image = image
    )
  }

  override fun toJson(writer: JsonWriter, value_: Coupon?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subTitle")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("legalText")
    nullableStringAdapter.toJson(writer, value_.legalText)
    writer.name("validFrom")
    nullableDateAdapter.toJson(writer, value_.validFrom)
    writer.name("validTo")
    nullableDateAdapter.toJson(writer, value_.validTo)
    writer.name("image")
    nullableImageAdapter.toJson(writer, value_.image)
    // Null fields are written as explicit JSON nulls rather than being left out, since every name
    // is always written.
    writer.endObject()
  }
}
