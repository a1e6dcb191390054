/*
 * Converts LifeStyleGallery to and from a JSON object with a title string and an items list,
 * handing each value to an adapter taken from Moshi at construction. fromJson records in a bitmask
 * which keys arrived. If both arrived it calls the normal constructor. Otherwise it calls Kotlin's
 * defaults constructor, found once by reflection and cached, so missing keys take the class
 * defaults. toJson writes both keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker

class LifeStyleGalleryJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LifeStyleGallery>() {
  /**
   * selectName returns 0 for title, 1 for items and -1 for any other key, and that result picks
   * the branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val listOfLifeStyleGalleryItemAdapter: JsonAdapter<List<LifeStyleGalleryItem>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LifeStyleGalleryItem::class.java),
      emptySet(), "items")

  /**
   * Caches the reflective constructor lookup. It is volatile so other threads see the cached
   * value, and a race only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<LifeStyleGallery>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("LifeStyleGallery").append(')') }

  override fun fromJson(reader: JsonReader): LifeStyleGallery {
      var title: String? = null
      var items: List<LifeStyleGalleryItem>? = null
      // Starts with all bits set. Bit 0 is cleared when title arrives and bit 1 when items
      // arrives, and a bit left set tells the defaults constructor to use that parameter's
      // default.
      var mask0 = -1
      reader.beginObject()
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          0 -> {
            title = stringAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title",
                reader)
            mask0 = mask0 and 0xfffffffe.toInt()
          }
          1 -> {
            items = listOfLifeStyleGalleryItemAdapter.fromJson(reader) ?:
                throw unexpectedNull("items", "items", reader)
            mask0 = mask0 and 0xfffffffd.toInt()
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // -1 and 0xfffffffe and 0xfffffffd gives 0xfffffffc, so on this path both values were read
      // non-null and the !! cannot throw.
      if (mask0 == 0xfffffffc.toInt()) {
          // All parameters with defaults are set, invoke the constructor directly
          return LifeStyleGallery(
              title = title!!,
              items = items!!
          )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
            LifeStyleGallery::class.java.getDeclaredConstructor(String::class.java, List::class.java,
            Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
        // The mask and a null marker come last. For example, if only title arrived, the mask is
        // 0xfffffffd, so bit 1 is set and items takes its default instead of the null passed here.
        return localConstructor.newInstance(
            title,
            items,
            mask0,
            null
        )
      }
  }

  override fun toJson(writer: JsonWriter, value_: LifeStyleGallery?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("items")
      listOfLifeStyleGalleryItemAdapter.toJson(writer, value_.items)
      writer.endObject()
  }
}
