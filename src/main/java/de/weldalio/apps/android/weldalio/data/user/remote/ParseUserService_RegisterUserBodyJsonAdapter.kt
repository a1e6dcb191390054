/*
 * Converts ParseUserService.RegisterUserBody to and from JSON with Moshi. fromJson collects the
 * ten keys in any order into nullable locals, indexed through the options table, then builds the
 * body and fails on any missing required key. toJson writes all ten keys in one fixed order. Most
 * strings go through a non-null adapter, but shareId and postalCode use a nullable one. The three
 * opt-in flags share one boolean adapter, and unlike in the e-mail body, all three flags are
 * required.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserService_RegisterUserBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<ParseUserService.RegisterUserBody>() {
  /**
   * Branch numbers in fromJson are positions in this list: password is 0, shareId 5 and
   * optInEmailChannelLoyalty 9. Reordering the names without the branches would send values into
   * the wrong locals.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("password", "email", "firstName",
      "lastName", "country", "shareId", "postalCode", "optInEmailAdvertisementConsent",
      "optInEmailChannelNewsletter", "optInEmailChannelLoyalty")

  /**
   * Shared by the five required string properties; when it reads a JSON null, the callers in
   * fromJson turn that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "password")

  /**
   * Used only for shareId and postalCode, where a JSON null is accepted as a value.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "optInEmailAdvertisementConsent")

  /**
   * A key given twice keeps its last value. An explicit null on a required key throws inside the
   * loop, while a missing required key is reported only after the object closes.
   */
  override fun fromJson(reader: JsonReader): ParseUserService.RegisterUserBody {
    var password: String? = null
    var email: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var country: String? = null
    var shareId: String? = null
    var postalCode: String? = null
    var optInEmailAdvertisementConsent: Boolean? = null
    var optInEmailChannelNewsletter: Boolean? = null
    var optInEmailChannelLoyalty: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown names produce -1, and both the name and its value are skipped, so extra input
      // fields are ignored.
      when (reader.selectName(options)) {
        0 -> password = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'password' was null at ${reader.path}")
        1 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'email' was null at ${reader.path}")
        2 -> firstName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'firstName' was null at ${reader.path}")
        3 -> lastName = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lastName' was null at ${reader.path}")
        4 -> country = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'country' was null at ${reader.path}")
        // shareId and postalCode stay null both for an explicit JSON null and for an absent key,
        // and the constructor receives that null unchanged; the two cases cannot be told apart
        // afterwards.
        5 -> shareId = nullableStringAdapter.fromJson(reader)
        6 -> postalCode = nullableStringAdapter.fromJson(reader)
        7 -> optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailAdvertisementConsent' was null at ${reader.path}")
        8 -> optInEmailChannelNewsletter = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailChannelNewsletter' was null at ${reader.path}")
        9 -> optInEmailChannelLoyalty = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'optInEmailChannelLoyalty' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The presence checks follow endObject, so a reported path is the position after the object
    // rather than the missing field.
    reader.endObject()
    // Unlike in the e-mail body, optInEmailAdvertisementConsent is required here. An object
    // missing it throws instead of falling back to a default.
    return ParseUserService.RegisterUserBody(
        password = password ?: throw JsonDataException(
            "Required property 'password' missing at ${reader.path}"),
        email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
        firstName = firstName ?: throw JsonDataException(
            "Required property 'firstName' missing at ${reader.path}"),
        lastName = lastName ?: throw JsonDataException(
            "Required property 'lastName' missing at ${reader.path}"),
        country = country ?: throw JsonDataException(
            "Required property 'country' missing at ${reader.path}"),
        shareId = shareId,
        postalCode = postalCode,
        optInEmailAdvertisementConsent = optInEmailAdvertisementConsent ?: throw
            JsonDataException(
            "Required property 'optInEmailAdvertisementConsent' missing at ${reader.path}"),
        optInEmailChannelNewsletter = optInEmailChannelNewsletter ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelNewsletter' missing at ${reader.path}"),
        optInEmailChannelLoyalty = optInEmailChannelLoyalty ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelLoyalty' missing at ${reader.path}")
    )
  }

  /**
   * shareId and postalCode go through the nullable adapter, so a null there is handed to the
   * writer as a JSON null instead of throwing.
   */
  override fun toJson(writer: JsonWriter, value: ParseUserService.RegisterUserBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options list, starting with password.
    writer.beginObject()
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("shareId")
    nullableStringAdapter.toJson(writer, value.shareId)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value.postalCode)
    writer.name("optInEmailAdvertisementConsent")
    booleanAdapter.toJson(writer, value.optInEmailAdvertisementConsent)
    writer.name("optInEmailChannelNewsletter")
    booleanAdapter.toJson(writer, value.optInEmailChannelNewsletter)
    writer.name("optInEmailChannelLoyalty")
    booleanAdapter.toJson(writer, value.optInEmailChannelLoyalty)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type; the 45 only presizes the builder.
   */
  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ParseUserService.RegisterUserBody").append(')')
  }
}
