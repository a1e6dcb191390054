/*
 * Converts ProductServiceResult to and from JSON under the keys "items" and "totalCount". The list
 * goes through a Moshi list-of-Product adapter and the count through an Int adapter. A bit mask
 * records whether "items" was read. If it was, the plain constructor runs; if not, a cached
 * reflective constructor receives the mask, so the class's own default for items applies.
 */
package de.weldalio.apps.android.weldalio.data.products18

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ProductServiceResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ProductServiceResult>() {
  /**
   * The order of these names fixes the indices that selectName returns and fromJson matches: 0 is
   * items and 1 is totalCount.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "totalCount")

  private val nullableListOfProductAdapter: JsonAdapter<List<Product>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Product::class.java), emptySet(),
      "items")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "totalCount")

  @Volatile
  private var constructorRef: Constructor<ProductServiceResult>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ProductServiceResult").append(')')
  }

  override fun fromJson(reader: JsonReader): ProductServiceResult {
    var items: List<Product>? = null
    var totalCount: Int? = null
    // Bit 0 stands for items, the first constructor parameter. It starts set (-1 is all ones) and
    // stays set while the key is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is kept as null and still clears bit 0, so only a missing key
            // falls back to the default.
            items = nullableListOfProductAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> totalCount = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("totalCount", "totalCount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"totalCount":3} leaves mask0 at -1, so the reflective branch supplies the default
    // for items. With both keys present, mask0 is 0xfffffffe and the direct call runs. A missing
    // or null totalCount throws either way.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      ProductServiceResult(
          items = items,
          totalCount = totalCount ?: throw Util.missingProperty("totalCount", "totalCount",
              reader)
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<ProductServiceResult> = this.constructorRef ?:
          ProductServiceResult::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      localConstructor.newInstance(
          items,
          totalCount ?: throw Util.missingProperty("totalCount", "totalCount", reader),
          mask0,
          null
      )
    }
  }

  /**
   * Writes both keys every time. Whether a null items value appears in the output depends on the
   * writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: ProductServiceResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    nullableListOfProductAdapter.toJson(writer, value_.items)
    writer.name("totalCount")
    intAdapter.toJson(writer, value_.totalCount)
    writer.endObject()
  }
}
