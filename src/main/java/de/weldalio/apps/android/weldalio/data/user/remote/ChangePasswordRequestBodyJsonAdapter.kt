/*
 * Reads and writes ChangePasswordRequestBody as a JSON object using one shared string adapter.
 * fromJson accepts the keys in any order, skips unknown ones, and rejects a null value or a
 * missing key for either field. toJson always emits oldPassword and then newPassword.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangePasswordRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordRequestBody>() {
  /**
   * selectName yields 0 for oldPassword and 1 for newPassword, matching the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  /**
   * The capacity of 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
   * parenthesis.
   */
  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChangePasswordRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): ChangePasswordRequestBody {
    var oldPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null value fails at its key, and a duplicate key keeps the last value read.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("oldPassword", "oldPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("newPassword", "newPassword", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // oldPassword is checked first, so an empty object {} reports oldPassword as the missing
    // property.
    return ChangePasswordRequestBody(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword",
            reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangePasswordRequestBody?) {
    // A null value is rejected here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value_.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value_.newPassword)
    writer.endObject()
  }
}
