/*
 * Maps a JSON object with two required opt-in flags to and from Preferences using Moshi. fromJson
 * collects each flag into a local while it walks the keys, and it builds Preferences only after
 * the object closes. toJson writes both keys in a fixed order through one shared Boolean adapter.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<Preferences>() {
  /**
   * Position in this list is the branch number in fromJson's when: 0 is optInConfirmed and 1 is
   * optInEmailAdvertisementConsent. Reordering the names without the branches swaps the two
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("optInConfirmed",
      "optInEmailAdvertisementConsent")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "optInConfirmed")

  public override fun fromJson(reader: JsonReader): Preferences {
    var optInConfirmed: Boolean? = null
    var optInEmailAdvertisementConsent: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> optInConfirmed = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'optInConfirmed' was null at ${reader.path}")
        1 -> optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException(
            "Non-null value 'optInEmailAdvertisementConsent' was null at ${reader.path}")
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This runs only after endObject, so a key that never appeared still has a null local and
    // fails here. For {"optInConfirmed":true}, the consent flag throws. If a key repeats, its last
    // value wins.
    return Preferences(
        optInConfirmed = optInConfirmed ?: throw JsonDataException(
            "Required property 'optInConfirmed' missing at ${reader.path}"),
        optInEmailAdvertisementConsent = optInEmailAdvertisementConsent ?:
            throw JsonDataException(
            "Required property 'optInEmailAdvertisementConsent' missing at ${reader.path}")
    )
  }

  public override fun toJson(writer: JsonWriter, value: Preferences?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("optInConfirmed")
    booleanAdapter.toJson(writer, value.optInConfirmed)
    writer.name("optInEmailAdvertisementConsent")
    booleanAdapter.toJson(writer, value.optInEmailAdvertisementConsent)
    writer.endObject()
  }

  public override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Preferences").append(')') }
}
