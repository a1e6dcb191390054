package de.weldalio.apps.android.weldalio.data.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import java.util.Date

/**
 * Reads a date given as a number of epoch milliseconds as well as one in the delegate's format.
 * Everything else, and all writing, is left to the delegate, so nulls are handled as it does.
 */
class TimestampSafeDateAdapter(private val delegate: JsonAdapter<Date>) : JsonAdapter<Date>() {

    override fun fromJson(reader: JsonReader): Date? {
        // A number such as 1700000000000 is taken as epoch milliseconds
        return if (reader.peek() == JsonReader.Token.NUMBER) {
            Date(reader.nextLong())
        } else {
            delegate.fromJson(reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: Date?) {
        delegate.toJson(writer, value)
    }
}
