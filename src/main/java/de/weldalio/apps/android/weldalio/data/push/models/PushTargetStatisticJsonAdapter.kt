/*
 * Converts PushTargetStatistic, the body of the open-statistics request, to and from JSON with
 * keys country, platform and gender. All three are required and non-null. Reading tolerates any
 * key order and skips unknown keys. Writing uses a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.push.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util


/**
 * JSON adapter for [PushTargetStatistic].
 */
class PushTargetStatisticJsonAdapter(moshi: Moshi) : JsonAdapter<PushTargetStatistic>() {
    /**
     * The index in this list matches the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "platform", "gender")

    /**
     * Used for both country and gender, which are both non-null strings in this model.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

    private val pushTargetPlatformAdapter: JsonAdapter<PushTargetPlatform> = moshi.adapter(
        PushTargetPlatform::class.java, emptySet(),
        "platform")

    /**
     * 21 + 19 ("PushTargetStatistic") + 1 = 41 characters.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PushTargetStatistic").append(')')
    }

    /**
     * Values are held in nullable slots until the object closes, so the required fields can be
     * checked together afterwards.
     */
    public override fun fromJson(reader: JsonReader): PushTargetStatistic {
        var country: String? = null
        var platform: PushTargetPlatform? = null
        var gender: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                1 -> platform = pushTargetPlatformAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("platform", "platform", reader)
                // Gender is read as free text here, so no enum validation happens.
                2 -> gender = this@PushTargetStatisticJsonAdapter.stringAdapter.fromJson(reader) ?: throw
                Util.unexpectedNull("gender", "gender", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key throws here, after endObject, naming the property that is absent.
        return PushTargetStatistic(
                country = country ?: throw Util.missingProperty("country", "country", reader),
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader)
        )
    }

    /**
     * Refuses a null statistic unless the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: PushTargetStatistic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("platform")
        pushTargetPlatformAdapter.toJson(writer, value_.platform)
        writer.name("gender")
        // Gender is written back through the same string adapter used for country.
        stringAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }
}
