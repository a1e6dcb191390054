/*
 * Converts Session objects to and from JSON with three required fields, each read and written
 * through a String or Date adapter supplied by Moshi. fromJson fills local slots as names match
 * the options table and skips unknown names. It builds the Session only after the object closes,
 * so both an explicit null and a missing field end in an error.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date
import com.squareup.moshi.internal.Util

internal class SessionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Session>() {
    /**
     * selectName returns indexes into this list, which the when branches in fromJson match as 0, 1
     * and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("token", "customerId",
            "validUntil")

    /**
     * Shared by token and customerId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "token")

    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(),
            "validUntil")

    override fun toString(): String = "GeneratedJsonAdapter(Session)"

    override fun fromJson(reader: JsonReader): Session {
        reader.beginObject()
        var token: String? = null
        var customerId: String? = null
        var validUntil: Date? = null
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                        "token", reader)
                1 -> customerId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "customerId", "customerId", reader)
                2 -> validUntil = dateAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "validUntil", "validUntil", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any field still null here never appeared in the JSON, which is reported as a missing
        // property rather than an unexpected null.
        return Session(
            token = token ?: throw Util.missingProperty("token", "token", reader),
            customerId = customerId ?: throw Util.missingProperty("customerId", "customerId",
                    reader),
            validUntil = validUntil ?: throw Util.missingProperty("validUntil", "validUntil",
                    reader)
        )
    }

    /**
     * Always writes all three names in a fixed order; a null Session throws.
     */
    override fun toJson(writer: JsonWriter, value_: Session?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.name("customerId")
        stringAdapter.toJson(writer, value_.customerId)
        writer.name("validUntil")
        dateAdapter.toJson(writer, value_.validUntil)
        writer.endObject()
    }
}
