/*
 * Converts ResetPasswordRequest to and from a one-field JSON object with Moshi, delegating the
 * string itself to a String adapter looked up once at construction. fromJson skips every other key
 * and throws if email is null or absent, so a returned request always holds an email.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ResetPasswordRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "email")

  public override fun toJson(writer: JsonWriter, value_: ResetPasswordRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * Capacity 42 is 21 prefix characters plus 20 for the type name plus 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(")
      append("ResetPasswordRequest")
      append(')') }

  public override fun fromJson(reader: JsonReader): ResetPasswordRequest {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated email key keeps its last value.
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
      }
      else -> {
      }
      }
    }
    reader.endObject()
    return ResetPasswordRequest(
        email = email ?: throw Util.missingProperty("email", "email", reader)
    )}
}
