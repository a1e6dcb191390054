/*
 * Converts PushReceivedBody to and from a JSON object with three string keys. fromJson reads the
 * keys in any order into local nullable slots, skips unknown keys, and builds the object only
 * after the closing brace, so a missing or null key fails with a JsonDataException-style error.
 * toJson writes the three keys in fixed order. One string adapter, resolved once from the Moshi
 * instance passed in, serves every field.
 */
package de.weldalio.apps.android.weldalio.data.push

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


/**
 * JSON adapter for [PushReceivedBody].
 */
class PushReceivedBodyJsonAdapter(moshi: Moshi) : JsonAdapter<PushReceivedBody>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches 0, 1
     * and 2 must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform",
        "deviceToken",
        "installationId")

    /**
     * One shared adapter for all three string fields, since they have the same type and no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "platform")

    /**
     * Capacity 38 is exactly the output length: 21 for the prefix, 16 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PushReceivedBody").append(')')
    }

    /**
     * Any other JSON token in place of a value makes the string adapter fail. If a key appears
     * twice, the later value overwrites the earlier one.
     */
    public override fun fromJson(reader: JsonReader): PushReceivedBody {
        var platform: String? = null
        var deviceToken: String? = null
        var installationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null is rejected right away, not treated as absent.
                0 -> platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform",
                        "platform", reader)
                1 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken",
                        "deviceToken", reader)
                2 -> installationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("installationId",
                        "installationId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its whole value, even a nested object, are consumed so
                    // that the reader stays aligned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required keys are checked only after the whole object is read. For example,
        // {"platform":"android"} fails on deviceToken.
        return PushReceivedBody(
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                installationId = installationId ?: throw Util.missingProperty("installationId", "installationId", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: PushReceivedBody?) {
        // A null top-level value is refused. Callers who need null output must use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        stringAdapter.toJson(writer, value_.platform)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("installationId")
        stringAdapter.toJson(writer, value_.installationId)
        writer.endObject()
    }
}
