/*
 * Converts ParseUserPreferences to and from a JSON object with two required boolean fields.
 * fromJson reads both values through one boolean adapter and skips other keys. It throws
 * JsonDataException if either value is null or absent. toJson writes both names in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserPreferencesJsonAdapter(moshi: Moshi) : JsonAdapter<ParseUserPreferences>() {
    /**
     * Positions here are the indices matched by the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "optInConfirmed", "optInEmailAdvertisementConsent",
    )
    /**
     * This one primitive boolean adapter serves both fields.
     */
    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "optInConfirmed")

    override fun fromJson(reader: JsonReader): ParseUserPreferences {
        var optInConfirmed: Boolean? = null
        var optInEmailAdvertisementConsent: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    optInConfirmed = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'optInConfirmed' was null at " + reader.path)
                }

                1 -> {
                    optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException(
                            "Non-null value 'optInEmailAdvertisementConsent' was null at " + reader.path
                        )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The presence checks run after endObject, so a missing key is reported only once the
        // whole object has been read; for example {"optInConfirmed":true} throws for
        // optInEmailAdvertisementConsent.
        return ParseUserPreferences(
            optInConfirmed = optInConfirmed
                ?: throw JsonDataException("Required property 'optInConfirmed' missing at " + reader.path),
            optInEmailAdvertisementConsent = optInEmailAdvertisementConsent
                ?: throw JsonDataException(
                    "Required property 'optInEmailAdvertisementConsent' missing at " + reader.path
                ),
        )
    }

    override fun toJson(writer: JsonWriter, preferences: ParseUserPreferences?) {
        // A null preferences object is rejected here; nullSafe() handles null before this method
        // is reached.
        if (preferences == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("optInConfirmed")
        booleanAdapter.toJson(writer, preferences.optInConfirmed)

        writer.name("optInEmailAdvertisementConsent")
        booleanAdapter.toJson(writer, preferences.optInEmailAdvertisementConsent)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParseUserPreferences)"
}
