/*
 * Reads and writes Collection JSON, mapping snake_case keys such as "display_name" and
 * "mobile_banner_key" to properties. Dates, publish state, outfits and editorial layout are
 * handled by their own Moshi adapters. Each of the five defaulted properties (state, outfits,
 * type, bannerKey, editorialLayout) clears its own mask bit when read, and the constructor is
 * called directly only when all five were seen. Otherwise a cached reflective constructor receives
 * the mask and fills in the defaults. id, name, display_name, publish_from and publish_till must
 * be present and non-null.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.internal.Util

class CollectionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Collection>() {
  /**
   * The when branches in fromJson match these indices, from id at 0 to editorial_layout at 9.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "display_name",
      "state", "publish_from", "publish_till", "outfits", "type", "mobile_banner_key",
      "editorial_layout")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The JSON shape of PublishState, Date, Outfit and EditorialLayout is decided by whatever
   * adapters the given Moshi instance resolves for them.
   */
  private val publishStateAdapter: JsonAdapter<PublishState> =
      moshi.adapter(PublishState::class.java, emptySet(), "state")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
      "publishFrom")

  private val listOfOutfitAdapter: JsonAdapter<List<Outfit>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Outfit::class.java), emptySet(),
      "outfits")

  /**
   * One adapter serves both type and mobile_banner_key, and both accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val editorialLayoutAdapter: JsonAdapter<EditorialLayout> =
      moshi.adapter(EditorialLayout::class.java, emptySet(), "editorialLayout")

  @Volatile
  private var constructorRef: Constructor<Collection>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("Collection").append(')')
  }

  override fun fromJson(reader: JsonReader): Collection {
    var id: String? = null
    var name: String? = null
    var displayName: String? = null
    var state: PublishState? = null
    var publishFrom: Date? = null
    var publishTill: Date? = null
    var outfits: List<Outfit>? = null
    var type: String? = null
    var bannerKey: String? = null
    var editorialLayout: EditorialLayout? = null
    // Bits 3, 6, 7, 8 and 9 correspond to the constructor positions of state, outfits, type,
    // bannerKey and editorialLayout. All start set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null for any non-null property throws at once, and the error names both the property
        // and the JSON key.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        2 -> displayName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("displayName", "display_name", reader)
        3 -> {
            state = publishStateAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("state", "state", reader)
            // Clearing bit 3 records that state came from JSON. Without it, the defaults
            // constructor would replace the parsed value with its default.
            mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> publishFrom = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publishFrom", "publish_from", reader)
        5 -> publishTill = dateAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("publishTill", "publish_till", reader)
        6 -> {
            outfits = listOfOutfitAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("outfits", "outfits", reader)
            mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
            // Null is accepted and still clears bit 7, so an explicit null overrides the default
            // while a missing key keeps it.
            type = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
            bannerKey = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
            editorialLayout = editorialLayoutAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("editorialLayout", "editorial_layout", reader)
            mask0 = mask0 and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc37 is -1 with bits 3, 6, 7, 8 and 9 cleared (0x3c8). If only editorial_layout is
    // missing, mask0 is 0xfffffe37 and the reflective path runs. In the direct branch, the !! on
    // state, outfits and editorialLayout cannot fail, because their bits are cleared only after a
    // non-null read.
    return if (mask0 == 0xfffffc37.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Collection(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name ?: throw Util.missingProperty("name", "name", reader),
          displayName = displayName ?: throw Util.missingProperty("displayName", "display_name",
              reader),
          state = state!!,
          publishFrom = publishFrom ?: throw Util.missingProperty("publishFrom", "publish_from",
              reader),
          publishTill = publishTill ?: throw Util.missingProperty("publishTill", "publish_till",
              reader),
          outfits = outfits!!,
          type = type,
          bannerKey = bannerKey,
          editorialLayout = editorialLayout!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<Collection> = this.constructorRef ?:
          Collection::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, PublishState::class.java, Date::class.java, Date::class.java,
          List::class.java, String::class.java, String::class.java, EditorialLayout::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // Cached so that later objects missing a defaulted key reuse the lookup.
              this.constructorRef = it
          }
      // Defaulted properties are passed even when null, because their set mask bits make the
      // constructor use its defaults. The final null fills the marker parameter.
      localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name ?: throw Util.missingProperty("name", "name", reader),
          displayName ?: throw Util.missingProperty("displayName", "display_name", reader),
          state,
          publishFrom ?: throw Util.missingProperty("publishFrom", "publish_from", reader),
          publishTill ?: throw Util.missingProperty("publishTill", "publish_till", reader),
          outfits,
          type,
          bannerKey,
          editorialLayout,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all ten keys under the names fromJson reads, so bannerKey and editorialLayout
   * round-trip through mobile_banner_key and editorial_layout.
   */
  override fun toJson(writer: JsonWriter, value_: Collection?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("display_name")
    stringAdapter.toJson(writer, value_.displayName)
    writer.name("state")
    publishStateAdapter.toJson(writer, value_.state)
    writer.name("publish_from")
    dateAdapter.toJson(writer, value_.publishFrom)
    writer.name("publish_till")
    dateAdapter.toJson(writer, value_.publishTill)
    writer.name("outfits")
    listOfOutfitAdapter.toJson(writer, value_.outfits)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("mobile_banner_key")
    nullableStringAdapter.toJson(writer, value_.bannerKey)
    writer.name("editorial_layout")
    editorialLayoutAdapter.toJson(writer, value_.editorialLayout)
    writer.endObject()
  }
}
