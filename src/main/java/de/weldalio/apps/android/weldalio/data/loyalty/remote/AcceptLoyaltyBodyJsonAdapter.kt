/*
 * Converts AcceptLoyaltyBody to and from a JSON object with Moshi. Property names are matched by
 * their position in options, and each value read lands in a nullable local. The body is built only
 * after endObject, so absent required properties are caught there, while explicit nulls are caught
 * as soon as they are read. shareId is the only property allowed to be null or absent. Writing
 * emits all five names in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AcceptLoyaltyBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AcceptLoyaltyBody>() {
  /**
   * The index order here drives the when branches in fromJson: objectId is 0, optInAdvertisement
   * is 4, and any other name yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "shareId",
      "optInNewsletter", "optInLoyalty", "optInAdvertisement")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shareId")

  /**
   * One primitive boolean adapter serves all three opt-in flags.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "optInNewsletter")

  override fun fromJson(reader: JsonReader): AcceptLoyaltyBody {
    // Each local stays null until its name is seen, which is how missing properties are told apart
    // when the body is built.
    var objectId: String? = null
    var shareId: String? = null
    var optInNewsletter: Boolean? = null
    var optInLoyalty: Boolean? = null
    var optInAdvertisement: Boolean? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> objectId = stringAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'objectId' was null at ${reader.path}")
        // shareId accepts an explicit JSON null, unlike the other four properties.
        1 -> shareId = nullableStringAdapter.fromJson(reader)
        2 -> optInNewsletter = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'optInNewsletter' was null at ${reader.path}")
        3 -> optInLoyalty = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'optInLoyalty' was null at ${reader.path}")
        4 -> optInAdvertisement = booleanAdapter.fromJson(reader) ?: throw
            JsonDataException("Non-null value 'optInAdvertisement' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must also be consumed so that the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // For example, {"objectId":"a","optInNewsletter":true} gets here with optInLoyalty still null,
    // so construction throws the missing-property error.
    reader.endObject()
    return AcceptLoyaltyBody(
        objectId = objectId ?: throw
            JsonDataException("Required property 'objectId' missing at ${reader.path}"),
        shareId = shareId,
        optInNewsletter = optInNewsletter ?: throw
            JsonDataException("Required property 'optInNewsletter' missing at ${reader.path}"),
        optInLoyalty = optInLoyalty ?: throw
            JsonDataException("Required property 'optInLoyalty' missing at ${reader.path}"),
        optInAdvertisement = optInAdvertisement ?: throw
            JsonDataException("Required property 'optInAdvertisement' missing at ${reader.path}")
    )
  }

  override fun toJson(writer: JsonWriter, value: AcceptLoyaltyBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value.objectId)
    writer.name("shareId")
    nullableStringAdapter.toJson(writer, value.shareId)
    writer.name("optInNewsletter")
    booleanAdapter.toJson(writer, value.optInNewsletter)
    writer.name("optInLoyalty")
    booleanAdapter.toJson(writer, value.optInLoyalty)
    writer.name("optInAdvertisement")
    booleanAdapter.toJson(writer, value.optInAdvertisement)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(AcceptLoyaltyBody)"
}
