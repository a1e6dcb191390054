/*
 * Converts between ParseUserService.SessionTokenResult and a JSON object whose "result" key holds
 * a nested session-token object. The nested value is handed to the adapter Moshi provides for
 * SessionTokenInnerResult, so the required sessionToken and userId checks apply inside "result".
 * Other top-level keys are skipped when reading.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserService_SessionTokenResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ParseUserService.SessionTokenResult>() {
    private val options: JsonReader.Options = JsonReader.Options.of("result")

    /**
     * This adapter is looked up once in the constructor and reused for every read and write of the
     * nested object.
     */
    private val sessionTokenInnerResultAdapter: JsonAdapter<ParseUserService.SessionTokenInnerResult> =
            moshi.adapter<ParseUserService.SessionTokenInnerResult>(ParseUserService.SessionTokenInnerResult::class.java,
            emptySet(), "result")

    override fun fromJson(reader: JsonReader): ParseUserService.SessionTokenResult {
        var result: ParseUserService.SessionTokenInnerResult? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For example, {"result":{"sessionToken":"a","userId":"b"},"extra":1} parses
                    // the inner object and skips "extra", while {"result":null} throws here.
                    result = sessionTokenInnerResultAdapter.fromJson(reader) ?: throw JsonDataException("Non-null value 'result' was null at ${reader.path}")
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without "result", such as {}, reaches this point with result still null and
        // fails with the missing-property message.
        return ParseUserService.SessionTokenResult(
                result = result ?: throw JsonDataException("Required property 'result' missing at ${reader.path}"))
    }

    override fun toJson(writer: JsonWriter, value: ParseUserService.SessionTokenResult?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        // Only "result" is written, so keys that were skipped on input are not carried through a
        // read-then-write cycle.
        sessionTokenInnerResultAdapter.toJson(writer, value.result)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("ParseUserService.SessionTokenResult").append(')')
    }
}
