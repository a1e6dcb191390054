/*
 * Converts ParseUserService.EmailBody2 to and from a JSON object with fixed keys using Moshi.
 * fromJson reads keys in any order into nullable locals, matching each name against the options
 * table by index. Once the object closes, it checks that the required keys were seen and builds
 * the body. toJson writes all seven properties in one fixed order. Both directions share the
 * string and boolean adapters taken from the Moshi instance at construction.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserService_EmailBody2JsonAdapter(moshi: Moshi) : JsonAdapter<ParseUserService.EmailBody2>() {
  /**
   * selectName returns a position in this list, so this order must match the branch numbers in
   * fromJson; for example "countryCode" is 1 and "optInEmailChannelMensFashion" is 6.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "countryCode",
      "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter",
      "optInEmailChannelLoyalty", "optInEmailChannelWomensFashion", "optInEmailChannelMensFashion")

  /**
   * One adapter instance is reused for both string properties, email and countryCode, in both
   * directions.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  /**
   * Likewise one boolean adapter is reused for all five opt-in flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "optInEmailAdvertisementConsent")

  /**
   * An explicit JSON null for any known key fails at once inside the loop, while a key that never
   * appears is reported only after the object closes. A key given twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader): ParseUserService.EmailBody2 {
    var email: String? = null
    var countryCode: String? = null
    var optInEmailAdvertisementConsent: Boolean? = null
    var optInEmailChannelNewsletter: Boolean? = null
    var optInEmailChannelLoyalty: Boolean? = null
    var optInEmailChannelWomensFashion: Boolean? = null
    var optInEmailChannelMensFashion: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Names not in options yield -1 and are dropped together with their value, so extra fields
      // in the input do not stop parsing.
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'email' was null at ${reader.path}")
        1 -> countryCode = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'countryCode' was null at ${reader.path}")
        2 -> optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailAdvertisementConsent' was null at ${reader.path}")
        3 -> optInEmailChannelNewsletter = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailChannelNewsletter' was null at ${reader.path}")
        4 -> optInEmailChannelLoyalty = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'optInEmailChannelLoyalty' was null at ${reader.path}")
        5 -> optInEmailChannelWomensFashion = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailChannelWomensFashion' was null at ${reader.path}")
        6 -> optInEmailChannelMensFashion = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException(
            "Non-null value 'optInEmailChannelMensFashion' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // The required checks below run after endObject, so the path in their messages is the reader's
    // position once the object has closed, not the field itself.
    reader.endObject()
    // Six properties are required here, and advertisement consent is not among them. It is left
    // out of this constructor call, so it starts at the parameter's default. For example, input
    // with email, countryCode and the four channel flags but no consent key still yields a body,
    // carrying that default.
    return ParseUserService.EmailBody2(
        email = email ?: throw JsonDataException("Required property 'email' missing at ${reader.path}"),
        countryCode = countryCode ?: throw JsonDataException(
            "Required property 'countryCode' missing at ${reader.path}"),
        optInEmailChannelNewsletter = optInEmailChannelNewsletter ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelNewsletter' missing at ${reader.path}"),
        optInEmailChannelLoyalty = optInEmailChannelLoyalty ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelLoyalty' missing at ${reader.path}"),
        optInEmailChannelWomensFashion = optInEmailChannelWomensFashion ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelWomensFashion' missing at ${reader.path}"),
        optInEmailChannelMensFashion = optInEmailChannelMensFashion ?: throw
            JsonDataException(
            "Required property 'optInEmailChannelMensFashion' missing at ${reader.path}")
    ).run {
      // The advertisement consent is optional in JSON; keep the constructor default when absent.
      when(optInEmailAdvertisementConsent) {
        // This branch copies the object with its own current value, so the result equals the one
        // just built.
        null -> copy(optInEmailAdvertisementConsent = this.optInEmailAdvertisementConsent)
        else -> copy(optInEmailAdvertisementConsent = optInEmailAdvertisementConsent)
      }
    }
  }

  /**
   * Every property is written, including the advertisement consent. A body read without that key
   * is therefore serialized with the default it was given.
   */
  override fun toJson(writer: JsonWriter, value: ParseUserService.EmailBody2?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value.countryCode)
    writer.name("optInEmailAdvertisementConsent")
    booleanAdapter.toJson(writer, value.optInEmailAdvertisementConsent)
    writer.name("optInEmailChannelNewsletter")
    booleanAdapter.toJson(writer, value.optInEmailChannelNewsletter)
    writer.name("optInEmailChannelLoyalty")
    booleanAdapter.toJson(writer, value.optInEmailChannelLoyalty)
    writer.name("optInEmailChannelWomensFashion")
    booleanAdapter.toJson(writer, value.optInEmailChannelWomensFashion)
    writer.name("optInEmailChannelMensFashion")
    booleanAdapter.toJson(writer, value.optInEmailChannelMensFashion)
    writer.endObject()
  }

  /**
   * Returns a fixed label naming the adapted type; the 40 only presizes the builder.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ParseUserService.EmailBody2").append(')')
  }
}
