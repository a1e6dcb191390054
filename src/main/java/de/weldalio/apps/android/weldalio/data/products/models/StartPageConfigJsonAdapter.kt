/*
 * Converts StartPageConfig to and from a JSON object with Moshi. fromJson walks the object's keys
 * once, matching each against options by index and keeping the value in a local. It builds the
 * config only after endObject, so any key that never appeared can be reported. toJson writes all
 * five fields in a fixed order through one shared String adapter. Both directions reject null: a
 * JSON null field, an absent field, or a null config passed to toJson.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StartPageConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartPageConfig>() {
    /**
     * selectName returns a name's position in this list, so the order here must match the branches
     * of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("updatedAt",
        "womenMobileImageKey",
        "womenMobileImageUrl",
        "menMobileImageKey",
        "menMobileImageUrl")

    /**
     * No field carries qualifier annotations, so this single String adapter serves all five
     * fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "updatedAt")

    /**
     * 37 is the exact length of the text built below: 21 for the prefix, 15 for the class name and
     * 1 for the closing bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("StartPageConfig").append(')')
    }

    override fun fromJson(reader: JsonReader): StartPageConfig {
        var updatedAt: String? = null
        var womenMobileImageKey: String? = null
        var womenMobileImageUrl: String? = null
        var menMobileImageKey: String? = null
        var menMobileImageUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a key that repeats simply overwrites
                // the earlier value.
                0 -> updatedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                1 -> womenMobileImageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("womenMobileImageKey", "womenMobileImageKey", reader)
                2 -> womenMobileImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("womenMobileImageUrl", "womenMobileImageUrl", reader)
                3 -> menMobileImageKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menMobileImageKey", "menMobileImageKey", reader)
                4 -> menMobileImageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("menMobileImageUrl", "menMobileImageUrl", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys can only be detected here, after the whole object has been read; the first
        // local still null throws a JsonDataException that names it.
        return StartPageConfig(
            updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updatedAt", reader),
            womenMobileImageKey = womenMobileImageKey ?: throw Util.missingProperty("womenMobileImageKey", "womenMobileImageKey", reader),
            womenMobileImageUrl = womenMobileImageUrl ?: throw Util.missingProperty("womenMobileImageUrl", "womenMobileImageUrl", reader),
            menMobileImageKey = menMobileImageKey ?: throw Util.missingProperty("menMobileImageKey", "menMobileImageKey", reader),
            menMobileImageUrl = menMobileImageUrl ?: throw Util.missingProperty("menMobileImageUrl", "menMobileImageUrl", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StartPageConfig?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("womenMobileImageKey")
        stringAdapter.toJson(writer, value_.womenMobileImageKey)
        writer.name("womenMobileImageUrl")
        stringAdapter.toJson(writer, value_.womenMobileImageUrl)
        writer.name("menMobileImageKey")
        stringAdapter.toJson(writer, value_.menMobileImageKey)
        writer.name("menMobileImageUrl")
        stringAdapter.toJson(writer, value_.menMobileImageUrl)
        writer.endObject()
    }
}
