/*
 * Converts ErrorMessage to and from JSON with fields code, error and message, where code may be
 * absent. fromJson records in a bit mask whether code was read. If it was, the plain constructor
 * is called. Otherwise Kotlin's default-argument constructor is called by reflection so that code
 * takes its declared default. toJson always writes all three fields.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ErrorMessageJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorMessage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "code")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  @Volatile
  private var constructorRef: Constructor<ErrorMessage>? = null

  override fun toString(): String = buildString(34) {
    append("GeneratedJsonAdapter(").append("ErrorMessage").append(')')
  }

  override fun fromJson(reader: JsonReader): ErrorMessage {
    // The 0 is only a placeholder: when code is absent, the mask makes the constructor use its
    // default, so 0 never reaches the object.
    var code: Int? = 0
    // All bits set means every defaultable parameter is absent, and bit 0 stands for code;
    // clearing it turns -1 into -2.
    var mask0 = -1
    var error: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code", "code", reader)
          // "code" was present, so its default is not needed.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // error and message have no defaults, so a null or a missing value throws.
        1 -> error = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("error", "error",
            reader)
        2 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means code was read, so no default is needed and no reflection is used.
    if (mask0 == -2) {
      return ErrorMessage(
          code!!,
          error ?: throw Util.missingProperty("error", "error", reader),
          message ?: throw Util.missingProperty("message", "message", reader)
      )
    } else {
      // The constructor is looked up once and cached; volatile publishes it to other threads, and
      // a race only repeats the lookup.
      val localConstructor: Constructor<ErrorMessage>? = this.constructorRef
          ?: ErrorMessage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              String::class.java, String::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // After the three values come the mask, here -1 so code becomes HTTP_OK, and null for the
      // marker parameter.
      return localConstructor!!.newInstance(
          code,
          error ?: throw Util.missingProperty("error", "error", reader),
          message ?: throw Util.missingProperty("message", "message", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ErrorMessage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    intAdapter.toJson(writer, value_.code)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
