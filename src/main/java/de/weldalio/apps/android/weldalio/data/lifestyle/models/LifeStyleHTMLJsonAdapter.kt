/*
 * Converts LifeStyleHTML to and from JSON: a title, required html text and optional
 * LifeStyleHTMLAttributes. fromJson rejects explicit nulls for title and html, and it throws if
 * html never arrived, since html has no default. Only title is tracked in the mask. If title
 * arrived, the normal constructor runs; otherwise Kotlin's defaults constructor, found by
 * reflection and cached, supplies the title default. toJson writes all three keys in order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import kotlin.jvm.internal.DefaultConstructorMarker

class LifeStyleHTMLJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LifeStyleHTML>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "html",
      "blockAttributes")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  private val nullableLifeStyleHTMLAttributesAdapter: JsonAdapter<LifeStyleHTMLAttributes?> =
      moshi.adapter(LifeStyleHTMLAttributes::class.java, emptySet(), "blockAttributes")

  @Volatile
  private var constructorRef: Constructor<LifeStyleHTML>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("LifeStyleHTML").append(')') }

  override fun fromJson(reader: JsonReader): LifeStyleHTML {
      var title: String? = null
      var html: String? = null
      var blockAttributes: LifeStyleHTMLAttributes? = null
      // Only bit 0 (title) is ever cleared. The other bits stay set, so on the reflective path any
      // later parameter that has a default takes it.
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
            // An explicit null throws here. A missing html key is caught only after endObject, by
            // missingProperty.
            html = stringAdapter.fromJson(reader) ?: throw unexpectedNull("html", "html",
                reader)
          }
          2 -> {
            blockAttributes = nullableLifeStyleHTMLAttributesAdapter.fromJson(reader)
          }
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      reader.endObject()
      // True only when title was read, because -1 and 0xfffffffe leaves 0xfffffffe.
      if (mask0 == 0xfffffffe.toInt()) {
        if (html == null) {
          throw missingProperty("html", "html", reader)
        }
          // All parameters with defaults are set, invoke the constructor directly
          return LifeStyleHTML(
              title = title!!,
              html = html,
              blockAttributes = blockAttributes
          )
      } else {
        // Reflectively invoke the synthetic defaults constructor
        @Suppress("UNCHECKED_CAST") val localConstructor = this.constructorRef ?:
            LifeStyleHTML::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, LifeStyleHTMLAttributes::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also {
                this.constructorRef = it }
        // Checked on this path as well, so the object is never built without html.
        if (html == null) {
          throw missingProperty("html", "html", reader)
        }
        return localConstructor.newInstance(
            title,
            html,
            blockAttributes,
            mask0,
            null
        )
      }
  }

  override fun toJson(writer: JsonWriter, value_: LifeStyleHTML?) {
      if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }

      writer.beginObject()
      writer.name("title")
      stringAdapter.toJson(writer, value_.title)
      writer.name("html")
      stringAdapter.toJson(writer, value_.html)
      writer.name("blockAttributes")
      nullableLifeStyleHTMLAttributesAdapter.toJson(writer, value_.blockAttributes)
      writer.endObject()
  }
}
