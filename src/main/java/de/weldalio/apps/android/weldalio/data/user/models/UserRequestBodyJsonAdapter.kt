/*
 * Converts UserRequestBody, an optional customer profile and country code, to and from JSON with
 * Moshi. Both properties go through adapters looked up with the SerializeNulls qualifier, which is
 * taken from this class's own annotated fields. fromJson overrides the defaults of UserRequestBody
 * only for keys present in the input. toJson names both keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.moshi.SerializeNulls

public class UserRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UserRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("customerProfile", "countryCode")

  /**
   * The annotation sits on the backing field so that getFieldJsonQualifierAnnotations can read it
   * by the field name string. Renaming this property without changing that string makes the lookup
   * fail when the adapter is built. The same applies to the country code adapter below.
   */
  @field:SerializeNulls
  private val nullableCustomerProfileRequestBodyAtSerializeNullsAdapter:
      JsonAdapter<CustomerProfileRequestBody?> =
      moshi.adapter(CustomerProfileRequestBody::class.java, Types.getFieldJsonQualifierAnnotations(UserRequestBodyJsonAdapter::class.java,
      "nullableCustomerProfileRequestBodyAtSerializeNullsAdapter"), "customerProfile")

  @field:SerializeNulls
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(UserRequestBodyJsonAdapter::class.java,
      "nullableStringAtSerializeNullsAdapter"), "countryCode")

  public override fun fromJson(reader: JsonReader): UserRequestBody {
    var customerProfile: CustomerProfileRequestBody? = null
    var customerProfileSet = false
    var countryCode: String? = null
    var countryCodeSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          customerProfile = nullableCustomerProfileRequestBodyAtSerializeNullsAdapter.fromJson(reader)
          customerProfileSet = true
        }
        1 -> {
          countryCode = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          countryCodeSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The Set flags decide each value. {"countryCode":null} puts null over the default country
    // code, while {} keeps every value of UserRequestBody(). A repeated key keeps its last value.
    val defaults = UserRequestBody()
    return defaults.copy(
        customerProfile = if (customerProfileSet) customerProfile else defaults.customerProfile,
        countryCode = if (countryCodeSet) countryCode else defaults.countryCode
    )
  }

  public override fun toJson(writer: JsonWriter, value: UserRequestBody?) {
    // Writing a null body throws, so a nullable request body needs the nullSafe() wrapper.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("customerProfile")
    nullableCustomerProfileRequestBodyAtSerializeNullsAdapter.toJson(writer, value.customerProfile)
    writer.name("countryCode")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value.countryCode)
    writer.endObject()
  }

  /**
   * The capacity passed to buildString is only an initial buffer size.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("UserRequestBody").append(')') }
}
