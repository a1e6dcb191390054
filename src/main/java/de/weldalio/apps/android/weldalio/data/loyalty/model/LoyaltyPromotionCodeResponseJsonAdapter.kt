/*
 * Reads and writes LoyaltyPromotionCodeResponse as a JSON object with one required "code" string,
 * handing the string itself to an adapter obtained from Moshi.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyPromotionCodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyPromotionCodeResponse>() {
    /**
     * Names are matched by index: selectName returns 0 for "code" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),"code")

    override fun toString(): String = buildString(50) {
        append("GeneratedJsonAdapter(").append("LoyaltyPromotionCodeResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): LoyaltyPromotionCodeResponse {
        var code: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when(reader.selectName(options)) {
                // An explicit JSON null fails at once; if the key appears twice, the last value
                // wins.
                0 -> code = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("code", "code", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Reached when the object had no "code" key at all.
        if (code == null) {
            throw Util.missingProperty("code", "code", reader)
        }

        return LoyaltyPromotionCodeResponse(code)
    }

    override fun toJson(writer: JsonWriter, value: LoyaltyPromotionCodeResponse?) {
        // Null values are rejected; callers that need to write nulls must wrap the adapter with
        // nullSafe().
        if(value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")}
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.endObject()
    }
}
