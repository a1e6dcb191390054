/*
 * Converts a CustomerPreferences object to and from a JSON object of six required boolean consent
 * flags. fromJson matches each name against options and decodes its value through one shared
 * boolean adapter. It builds the object only after the whole JSON object has been read, while
 * toJson writes all six names in a fixed order. Unknown names are skipped, but a JSON null or an
 * absent flag throws.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class CustomerPreferencesJsonAdapter(moshi: Moshi) :
  JsonAdapter<CustomerPreferences>() {
  /**
   * The index order here must match the when branches in fromJson: selectName returns the position
   * of the matched name, so "optInEmailChannelLoyalty" gives 3, and it returns -1 for any other
   * name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optInConfirmed",
      "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter",
      "optInEmailChannelLoyalty", "optInEmailChannelWomensFashion",
      "optInEmailChannelMensFashion")

  /**
   * One primitive Boolean adapter serves all six fields; the field name passed here only labels
   * lookup errors.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "optInConfirmed")

  /**
   * The capacity 41 is exactly the length of "GeneratedJsonAdapter(CustomerPreferences)": 21 plus
   * 19 plus 1 characters.
   */
  override fun toString(): String = buildString(41) {
    append("GeneratedJsonAdapter(").append("CustomerPreferences").append(')')
  }

  override fun fromJson(reader: JsonReader): CustomerPreferences {
    // Each local stays null until its name is read, so the final step can tell a missing flag from
    // one that was present.
    var optInConfirmed: Boolean? = null
    var optInEmailAdvertisementConsent: Boolean? = null
    var optInEmailChannelNewsletter: Boolean? = null
    var optInEmailChannelLoyalty: Boolean? = null
    var optInEmailChannelWomensFashion: Boolean? = null
    var optInEmailChannelMensFashion: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a flag throws here instead of being read as false.
        0 -> optInConfirmed = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInConfirmed",
            "optInConfirmed", reader)

        1 -> optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent", reader)
        2 -> optInEmailChannelNewsletter = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInEmailChannelNewsletter", "optInEmailChannelNewsletter", reader)
        3 -> optInEmailChannelLoyalty = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader)
        4 -> optInEmailChannelWomensFashion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInEmailChannelWomensFashion", "optInEmailChannelWomensFashion", reader)
        5 -> optInEmailChannelMensFashion = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("optInEmailChannelMensFashion", "optInEmailChannelMensFashion", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including any nested object or array, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    // If a name appears twice, the later value has already overwritten the earlier one by this
    // point.
    reader.endObject()
    // Any local still null was absent from the JSON, so missingProperty throws; for example, an
    // object without optInEmailChannelMensFashion fails even if the other five flags are present.
    return CustomerPreferences(
        optInConfirmed = optInConfirmed ?: throw Util.missingProperty("optInConfirmed",
            "optInConfirmed", reader),
        optInEmailAdvertisementConsent =
        optInEmailAdvertisementConsent ?: throw Util.missingProperty("optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent", reader),
        optInEmailChannelNewsletter =
        optInEmailChannelNewsletter ?: throw Util.missingProperty("optInEmailChannelNewsletter", "optInEmailChannelNewsletter", reader),
        optInEmailChannelLoyalty =
        optInEmailChannelLoyalty ?: throw Util.missingProperty("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader),
        optInEmailChannelWomensFashion =
        optInEmailChannelWomensFashion ?: throw Util.missingProperty("optInEmailChannelWomensFashion", "optInEmailChannelWomensFashion", reader),
        optInEmailChannelMensFashion =
        optInEmailChannelMensFashion ?: throw Util.missingProperty("optInEmailChannelMensFashion", "optInEmailChannelMensFashion", reader)
    )
  }

  /**
   * Every flag is written, so the output always holds all six names, and fromJson can read it
   * back.
   */
  override fun toJson(writer: JsonWriter, value_: CustomerPreferences?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optInConfirmed")
    booleanAdapter.toJson(writer, value_.optInConfirmed)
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
