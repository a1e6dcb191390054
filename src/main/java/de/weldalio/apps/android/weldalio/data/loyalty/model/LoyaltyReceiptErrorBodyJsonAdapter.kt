/*
 * Converts LoyaltyReceiptErrorBody to and from a JSON object with the keys error and message,
 * using Moshi. The error value goes through the adapter Moshi supplies for
 * LoyaltyReceiptErrorType, and the message goes through a String adapter. Both adapters are
 * fetched once at construction. Reading needs both keys with non-null values and skips any other
 * key. Writing always emits error and then message.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyReceiptErrorBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyReceiptErrorBody>() {
    /**
     * Positions here match when branches 0 and 1 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("error", "message")

    private val loyaltyReceiptErrorTypeAdapter: JsonAdapter<LoyaltyReceiptErrorType> =
        moshi.adapter(LoyaltyReceiptErrorType::class.java,
            emptySet(), "error")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java,
            emptySet(), "message")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("LoyaltyReceiptErrorBody").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyReceiptErrorBody {
        var error: LoyaltyReceiptErrorType? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null from the error adapter throws unexpectedNull naming the key. This is
                // separate from the missingProperty thrown after the loop when the key is absent
                // altogether.
                0 -> error = loyaltyReceiptErrorTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("error",
                        "error", reader)
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("message",
                        "message", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skip calls are needed: skipName consumes only the unknown key, and its
                    // value must also be consumed before hasNext can move on to the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoyaltyReceiptErrorBody(
            error = error ?:
                    throw Util.missingProperty("error", "error", reader),
            message = message ?:
                    throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * A null value throws rather than being written as JSON null, so nullable uses must go through
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LoyaltyReceiptErrorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("error")
        loyaltyReceiptErrorTypeAdapter.toJson(writer, value_.error)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }
}
