/*
 * Converts LifeStyleGalleryProductVariantItem to and from JSON with the keys productId, variantId
 * and product, all of them nullable. productId and variantId go through the constructor. product
 * is assigned on the built object, and only when its key appeared, so an absent key keeps the
 * class's own initial value. toJson writes all three keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.products18.models.Product

class LifeStyleGalleryProductVariantItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LifeStyleGalleryProductVariantItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("productId", "variantId",
      "product")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "productId")

  private val nullableProductAdapter: JsonAdapter<Product?> = moshi.adapter(Product::class.java,
      emptySet(), "product")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("LifeStyleGalleryProductVariantItem").append(')') }

  override fun fromJson(reader: JsonReader): LifeStyleGalleryProductVariantItem {
      var productId: String? = null
      var variantId: String? = null
      var product: Product? = null
      // Bit 0x1 records that a product key was read, even if its value was JSON null, and that
      // null then replaces the property's initial value.
      var mask0 = 0
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> productId = nullableStringAdapter.fromJson(reader)
          1 -> variantId = nullableStringAdapter.fromJson(reader)
          2 -> {
            product = nullableProductAdapter.fromJson(reader)
            mask0 = mask0 or 0x1
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // Absent productId or variantId keys are passed as null rather than left to any constructor
      // default.
      return LifeStyleGalleryProductVariantItem(
          productId = productId,
          variantId = variantId
      ).apply {
          if (mask0 != 0) {
            this.product = product
          }
      }
  }

  override fun toJson(writer: JsonWriter, value_: LifeStyleGalleryProductVariantItem?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("productId")
      nullableStringAdapter.toJson(writer, value_.productId)
      writer.name("variantId")
      nullableStringAdapter.toJson(writer, value_.variantId)
      writer.name("product")
      // A null value is written as JSON null or dropped together with its name, depending on the
      // writer's serializeNulls setting.
      nullableProductAdapter.toJson(writer, value_.product)
      writer.endObject()
  }
}
