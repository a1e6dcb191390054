/*
 * Converts between ParseUserService.SessionTokenInnerResult and a JSON object with the string
 * fields "sessionToken" and "userId", using Moshi. fromJson collects each field into a nullable
 * local while walking the object, and builds the result only after the whole object has been read.
 * toJson writes both fields in a fixed order. Both directions share one String adapter, obtained
 * from the Moshi instance passed to the constructor.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserService_SessionTokenInnerResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParseUserService.SessionTokenInnerResult>() {
    /**
     * The index order matters: selectName returns 0 for "sessionToken" and 1 for "userId", and the
     * branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionToken", "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "sessionToken")

    override fun fromJson(reader: JsonReader): ParseUserService.SessionTokenInnerResult {
        var sessionToken: String? = null
        var userId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one. An explicit JSON
            // null throws at once instead of being treated as a missing key.
            when (reader.selectName(options)) {
                0 -> {
                    sessionToken = stringAdapter.fromJson(reader) ?: throw
                            JsonDataException("Non-null value 'sessionToken' was null at ${reader.path}")
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw
                            JsonDataException("Non-null value 'userId' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and its value leaves the reader at the next key, so
                    // any extra fields from the server are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object has been read. For example,
        // {"sessionToken":"a"} fails on userId.
        return ParseUserService.SessionTokenInnerResult(
                sessionToken = sessionToken ?: throw JsonDataException("Required property 'sessionToken' missing at ${reader.path}"),
                userId = userId ?: throw JsonDataException("Required property 'userId' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: ParseUserService.SessionTokenInnerResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionToken")
        stringAdapter.toJson(writer, value.sessionToken)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(57) {
        append("GeneratedJsonAdapter(").append("ParseUserService.SessionTokenInnerResult").append(')')
    }
}
