/*
 * Reads and writes CollectionFilter JSON, mapping imageKey to "image_key" and requiring name, type
 * and value. Only active takes part in the default mask: when its key is present the plain
 * constructor runs, otherwise a lazily cached reflective constructor applies the class's default.
 * Nulls for non-null properties and missing required keys throw. Unknown keys are skipped, and a
 * repeated key keeps its last value.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CollectionFilterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CollectionFilter>() {
  /**
   * The when branches in fromJson match these indices, so reordering the names requires
   * renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "type", "value",
      "image_key", "active")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "value")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "imageKey")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "active")

  @Volatile
  private var constructorRef: Constructor<CollectionFilter>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("CollectionFilter").append(')')
  }

  override fun fromJson(reader: JsonReader): CollectionFilter {
    var name: String? = null
    var type: String? = null
    var value_: Int? = null
    var imageKey: String? = null
    // Starts as false, not null, because the reflective constructor takes a primitive boolean and
    // reflection cannot pass null to a primitive parameter. The set mask bit then makes the
    // constructor ignore this placeholder.
    var active: Boolean? = false
    // Bit 4 matches active, the fifth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("name", "name", reader)
        1 -> type = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("type", "type", reader)
        2 -> value_ = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("value__", "value", reader)
        // imageKey has no mask bit, so a missing image_key and a null one both give null.
        3 -> imageKey = nullableStringAdapter.fromJson(reader)
        4 -> {
            active = booleanAdapter.fromJson(reader) ?:
                throw Util.unexpectedNull("active", "active", reader)
            mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object with all five keys clears bit 4, which gives 0xffffffef and the direct
    // call. Dropping "active" leaves -1 and takes the reflective branch.
    return if (mask0 == 0xffffffef.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      CollectionFilter(
          name = name ?: throw Util.missingProperty("name", "name", reader),
          type = type ?: throw Util.missingProperty("type", "type", reader),
          value = value_ ?: throw Util.missingProperty("value__", "value", reader),
          imageKey = imageKey,
          active = active!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor (lazily looked up)
      val localConstructor: Constructor<CollectionFilter> = this.constructorRef ?:
          CollectionFilter::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Required values are checked before the call, so a missing name, type or value throws a
      // missing-property error. The trailing null fills the marker parameter.
      localConstructor.newInstance(
          name ?: throw Util.missingProperty("name", "name", reader),
          type ?: throw Util.missingProperty("type", "type", reader),
          value_ ?: throw Util.missingProperty("value__", "value", reader),
          imageKey,
          active,
          mask0,
          null
      )
    }
  }

  /**
   * Writes all five keys under the same names fromJson accepts, so the output can be read back.
   */
  override fun toJson(writer: JsonWriter, value_: CollectionFilter?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("value")
    intAdapter.toJson(writer, value_.value)
    writer.name("image_key")
    nullableStringAdapter.toJson(writer, value_.imageKey)
    writer.name("active")
    booleanAdapter.toJson(writer, value_.active)
    writer.endObject()
  }
}
