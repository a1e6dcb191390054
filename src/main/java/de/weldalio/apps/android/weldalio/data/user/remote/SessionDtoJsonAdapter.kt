/*
 * Converts SessionDto to and from JSON with Moshi: token and customerId go through a String
 * adapter and validUntil through a Date adapter, both fetched once in the constructor. Reading
 * accepts the three keys in any order, skips unknown ones, and builds the DTO only when all three
 * were present and non-null.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class SessionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SessionDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("token", "customerId", "validUntil")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "token")

  /**
   * Moshi has no built-in Date adapter, so this lookup succeeds only if the Moshi passed in has
   * one registered; that adapter alone decides the JSON form of validUntil.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter<Date>(Date::class.java, emptySet(), "validUntil")

  public override fun toJson(writer: JsonWriter, value_: SessionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("token")
    stringAdapter.toJson(writer, value_.token)
    writer.name("customerId")
    stringAdapter.toJson(writer, value_.customerId)
    writer.name("validUntil")
    dateAdapter.toJson(writer, value_.validUntil)
    writer.endObject()
  }

  /**
   * 32 is 21 prefix characters plus 10 for the type name plus 1.
   */
  public override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(")
      append("SessionDto")
      append(')') }

  public override fun fromJson(reader: JsonReader): SessionDto {
    var token: String? = null
    var customerId: String? = null
    var validUntil: Date? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
      }
      1 -> {
        customerId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("customerId", "customerId", reader)
      }
      2 -> {
        validUntil = dateAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("validUntil", "validUntil", reader)
      }
      else -> {
      }
      }
    }
    reader.endObject()
    // For example, a response with token and customerId but no validUntil fails here with
    // missingProperty for validUntil.
    return SessionDto(
        token = token ?: throw Util.missingProperty("token", "token", reader),
        customerId = customerId ?: throw Util.missingProperty("customerId", "customerId", reader),
        validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil", reader)
    )}
}
