/*
 * Converts LifeStyleHTMLAttributes to and from a JSON object whose only key is text-align. When
 * the key is present, fromJson passes its value, even null, to the normal constructor. Otherwise
 * it uses Kotlin's defaults constructor, looked up once by reflection and cached, so the class
 * default applies. toJson always writes the text-align key.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LifeStyleHTMLAttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<LifeStyleHTMLAttributes>() {
  @Volatile
  private var constructorRef: Constructor<LifeStyleHTMLAttributes>? = null

  private val options: JsonReader.Options = JsonReader.Options.of("text-align")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "textAlign")

  override fun toString(): String {
    return buildString(45) {
      append("GeneratedJsonAdapter(").append("LifeStyleHTMLAttributes").append(')')
    }
  }

  override fun fromJson(reader: JsonReader): LifeStyleHTMLAttributes {
    var textAlign: String? = null
    // Bit 0 stays set while text-align is absent, and a set bit makes the defaults constructor use
    // the parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> { textAlign = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 and 0xfffffffe gives 0xfffffffe, so this holds exactly when the key was read.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LifeStyleHTMLAttributes(
              textAlign = textAlign
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
          LifeStyleHTMLAttributes::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
      // The arguments are the value, the mask and a null marker. With mask -1, the null passed for
      // textAlign is replaced by its default.
      return localConstructor.newInstance(
              textAlign,
              mask0,
              null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LifeStyleHTMLAttributes?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text-align")
    nullableStringAdapter.toJson(writer, value_.textAlign)
    writer.endObject()
  }
}
