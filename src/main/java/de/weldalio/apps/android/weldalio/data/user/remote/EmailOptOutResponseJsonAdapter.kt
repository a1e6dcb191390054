/*
 * Reads and writes EmailOptOutResponse as a JSON object whose keys emailToken and preferences are
 * both required and non-null. The token goes through a Moshi String adapter. The preferences
 * object goes to whatever adapter the given Moshi holds for CustomerPreferences, so its JSON shape
 * is decided there. Both adapters are looked up once, at construction, and used by both
 * directions.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import de.weldalio.apps.android.weldalio.data.user.models.CustomerPreferences

class EmailOptOutResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<EmailOptOutResponse>() {
    /**
     * Positions 0 and 1 here select the two branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "emailToken",
        "preferences",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "emailToken",
    )

    private val customerPreferencesAdapter: JsonAdapter<CustomerPreferences> =
        moshi.adapter(CustomerPreferences::class.java, emptySet(), "preferences")

    override fun toJson(writer: JsonWriter, value_: EmailOptOutResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailToken")
        stringAdapter.toJson(writer, value_.emailToken)
        writer.name("preferences")
        customerPreferencesAdapter.toJson(writer, value_.preferences)
        writer.endObject()
    }

    /**
     * 41 is the exact length: 21 prefix characters, 19 for EmailOptOutResponse and the closing
     * parenthesis.
     */
    override fun toString(): String =
        buildString(41) { append("GeneratedJsonAdapter(").append("EmailOptOutResponse").append(')') }

    override fun fromJson(reader: JsonReader): EmailOptOutResponse {
        var emailToken: String? = null
        var preferences: CustomerPreferences? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emailToken", "emailToken", reader)
                // A JSON null for preferences is rejected here instead of being passed to the
                // constructor.
                1 -> preferences = customerPreferencesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "preferences",
                    "preferences",
                    reader,
                )

                -1 -> {
                    // Unknown keys are read past and dropped, so extra fields in the object do not
                    // stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared throws missingProperty only after the closing brace, so a
        // partial object never produces an instance.
        return EmailOptOutResponse(
            emailToken = emailToken ?: throw Util.missingProperty("emailToken", "emailToken", reader),
            preferences = preferences ?: throw Util.missingProperty("preferences", "preferences", reader),
        )
    }
}
