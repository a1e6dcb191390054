/*
 * Reads and writes CustomerSessionResponse JSON by delegating each of its four keys to an adapter
 * from the given Moshi instance. Every field is optional: unlike CustomerDtoJsonAdapter, there are
 * no null or presence checks, so an empty object yields a response with all four fields null.
 * Nested customer and session objects are decoded by whatever adapters Moshi supplies for those
 * types.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


internal class CustomerSessionResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CustomerSessionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customer", "session", "error",
      "message")

  private val nullableCustomerDtoAdapter: JsonAdapter<CustomerDto?> =
      moshi.adapter(CustomerDto::class.java, emptySet(), "customer")

  private val nullableSessionDtoAdapter: JsonAdapter<SessionDto?> =
      moshi.adapter(SessionDto::class.java, emptySet(), "session")

  /**
   * Shared by error and message.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "error")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CustomerSessionResponse").append(')')
  }

  /**
   * Returns a non-null response even when every key is missing, so checks such as those in
   * CustomerSessionResponse.toCustomer happen only after parsing.
   */
  public override fun fromJson(reader: JsonReader): CustomerSessionResponse {
    var customer: CustomerDto? = null
    var session: SessionDto? = null
    var error: String? = null
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that appears twice keeps its last value.
        0 -> customer = nullableCustomerDtoAdapter.fromJson(reader)
        1 -> session = nullableSessionDtoAdapter.fromJson(reader)
        2 -> error = nullableStringAdapter.fromJson(reader)
        3 -> message = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return CustomerSessionResponse(
      customer = customer,
      session = session,
      error = error,
      message = message,
    )
  }

  /**
   * Writes all four keys and passes nulls to the nullable delegates rather than omitting them
   * here.
   */
  public override fun toJson(writer: JsonWriter, value_: CustomerSessionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customer")
    nullableCustomerDtoAdapter.toJson(writer, value_.customer)
    writer.name("session")
    nullableSessionDtoAdapter.toJson(writer, value_.session)
    writer.name("error")
    nullableStringAdapter.toJson(writer, value_.error)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.endObject()
  }
}
