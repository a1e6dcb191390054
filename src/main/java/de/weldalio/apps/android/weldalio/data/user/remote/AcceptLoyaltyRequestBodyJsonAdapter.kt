/*
 * Converts AcceptLoyaltyRequestBody to and from JSON with Moshi's streaming reader and writer.
 * fromJson matches each key against the options table by index and gathers values in nullable
 * locals. It builds the object only after the whole JSON object is consumed, so a missing or null
 * flag raises an error. toJson writes the six fields in a fixed order. One string adapter and one
 * boolean adapter, taken from the Moshi instance at construction, handle every value.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AcceptLoyaltyRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AcceptLoyaltyRequestBody>() {
  /**
   * The position of each name here is the index selectName returns, from 0 for shareId to 5 for
   * the men's channel, so reordering this list must be matched in the when branches of fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shareId",
      "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter", "optInEmailChannelLoyalty",
      "optInEmailChannelWomensFashion", "optInEmailChannelMensFashion")

  /**
   * Being nullable, this adapter lets a JSON null for shareId come through as null instead of
   * failing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareId")

  /**
   * A single boolean adapter is shared by all five flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, setOf(),
      "optInEmailAdvertisementConsent")

  /**
   * The capacity of 46 equals the final length: 21 characters of prefix, plus 24 for the class
   * name, plus 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("AcceptLoyaltyRequestBody").append(')') }

  public override fun fromJson(reader: JsonReader): AcceptLoyaltyRequestBody {
    var shareId: String? = null
    // Boolean? locals let null mean "key not seen yet", which keeps an absent flag distinct from
    // false.
    var optInEmailAdvertisementConsent: Boolean? = null
    var optInEmailChannelNewsletter: Boolean? = null
    var optInEmailChannelLoyalty: Boolean? = null
    var optInEmailChannelWomensFashion: Boolean? = null
    var optInEmailChannelMensFashion: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a known key or -1 for any other key, and consumes the name
      // only when it matches.
      when (reader.selectName(options)) {
        0 -> shareId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for a flag fails at once, while a repeated key simply overwrites
        // the earlier value.
        1 -> optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent",
            reader)
        2 -> optInEmailChannelNewsletter = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelNewsletter", "optInEmailChannelNewsletter",
            reader)
        3 -> optInEmailChannelLoyalty = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader)
        4 -> optInEmailChannelWomensFashion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelWomensFashion", "optInEmailChannelWomensFashion",
            reader)
        5 -> optInEmailChannelMensFashion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelMensFashion", "optInEmailChannelMensFashion",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue skips a nested object or array whole, so the loop resumes at the next key
          // and extra fields are ignored.
          reader.skipValue()
        }
      }
    }
    // The closing brace must be consumed before construction so the reader is left after this
    // object.
    reader.endObject()
    // Arguments are checked left to right, so {"shareId":"x"} reports
    // optInEmailAdvertisementConsent as missing first.
    return AcceptLoyaltyRequestBody(
        shareId = shareId,
        optInEmailAdvertisementConsent = optInEmailAdvertisementConsent ?: throw
            Util.missingProperty("optInEmailAdvertisementConsent",
            "optInEmailAdvertisementConsent", reader),
        optInEmailChannelNewsletter = optInEmailChannelNewsletter ?: throw
            Util.missingProperty("optInEmailChannelNewsletter", "optInEmailChannelNewsletter",
            reader),
        optInEmailChannelLoyalty = optInEmailChannelLoyalty ?: throw
            Util.missingProperty("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader),
        optInEmailChannelWomensFashion = optInEmailChannelWomensFashion ?: throw
            Util.missingProperty("optInEmailChannelWomensFashion", "optInEmailChannelWomensFashion",
            reader),
        optInEmailChannelMensFashion = optInEmailChannelMensFashion ?: throw
            Util.missingProperty("optInEmailChannelMensFashion", "optInEmailChannelMensFashion",
            reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: AcceptLoyaltyRequestBody?) {
    // A null value is rejected, so a nullable body needs this adapter wrapped with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order as the options table.
    writer.name("shareId")
    nullableStringAdapter.toJson(writer, value_.shareId)
    writer.name("optInEmailAdvertisementConsent")
    booleanAdapter.toJson(writer, value_.optInEmailAdvertisementConsent)
    writer.name("optInEmailChannelNewsletter")
    booleanAdapter.toJson(writer, value_.optInEmailChannelNewsletter)
    writer.name("optInEmailChannelLoyalty")
    booleanAdapter.toJson(writer, value_.optInEmailChannelLoyalty)
    writer.name("optInEmailChannelWomensFashion")
    booleanAdapter.toJson(writer, value_.optInEmailChannelWomensFashion)
    writer.name("optInEmailChannelMensFashion")
    booleanAdapter.toJson(writer, value_.optInEmailChannelMensFashion)
    writer.endObject()
  }
}
