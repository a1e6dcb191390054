/*
 * Converts between a JSON object and CustomerService.ChangePasswordBody with Moshi, using one
 * String adapter for both fields, oldPassword and newPassword. fromJson needs both keys to be
 * present and not null, skips any other keys, and throws JsonDataException if either rule is
 * broken. toJson rejects a null body and always writes both keys in the same order.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class CustomerService_ChangePasswordBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerService.ChangePasswordBody>() {
  /**
   * selectName returns 0 for oldPassword and 1 for newPassword, following this order, and -1 for
   * any other key, so the cases in fromJson must match these positions.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  public override fun fromJson(reader: JsonReader): CustomerService.ChangePasswordBody {
    var oldPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here, right away. A key that never appears is caught later,
        // when the result is built.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'oldPassword' was null at ${reader.path}")
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'newPassword' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that was missing leaves its local null, so it throws here. If a key appears twice, the
    // last value read wins.
    return CustomerService.ChangePasswordBody(
        oldPassword = oldPassword ?: throw JsonDataException(
            "Required property 'oldPassword' missing at ${reader.path}"),
        newPassword = newPassword ?: throw JsonDataException(
            "Required property 'newPassword' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: CustomerService.ChangePasswordBody?) {
    // Callers that need to write a null body must use nullSafe(), which handles null before this
    // method is reached.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, value.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, value.newPassword)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(CustomerService.ChangePasswordBody)"
}
