/*
 * Converts PushTarget to and from JSON. Five keys are read in any order, and the enum-typed values
 * are delegated to the adapters Moshi supplies for PushTargetPlatform and Sex. customerId is the
 * only field that may be null or absent. All others throw when they are null or missing. toJson
 * writes all five keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.push.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.user.models.Sex

import com.squareup.moshi.internal.Util


/**
 * JSON adapter for [PushTarget].
 */
class PushTargetJsonAdapter(moshi: Moshi) : JsonAdapter<PushTarget>() {
    /**
     * The order of these names fixes the selectName indexes 0 to 4 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("platform",
        "deviceToken",
        "customerId",
        "country",
        "gender")

    /**
     * Delegates the platform value to whatever adapter Moshi has registered for
     * PushTargetPlatform.
     */
    private val pushTargetPlatformAdapter: JsonAdapter<PushTargetPlatform> = moshi.adapter(
        PushTargetPlatform::class.java, emptySet(),
        "platform")

    /**
     * Shared by deviceToken and country, both non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "deviceToken")

    /**
     * Kept apart from stringAdapter because customerId is declared String? and must accept JSON
     * null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "customerId")

    /**
     * In this model gender is typed as Sex, unlike PushTargetStatistic, where it is a plain
     * string.
     */
    private val sexAdapter: JsonAdapter<Sex> = moshi.adapter(Sex::class.java, emptySet(), "gender")

    /**
     * 21 prefix characters plus "PushTarget" (10) plus ")" (1) gives the capacity of 32.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("PushTarget").append(')')
    }

    /**
     * A duplicate key overwrites the earlier value. Unknown keys are skipped.
     */
    public override fun fromJson(reader: JsonReader): PushTarget {
        var platform: PushTargetPlatform? = null
        var deviceToken: String? = null
        var customerId: String? = null
        var country: String? = null
        var gender: Sex? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> platform = pushTargetPlatformAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform", reader)
                1 -> deviceToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
                // With no null check, both an explicit null and an absent key leave customerId
                // null.
                2 ->
                    customerId = nullableStringAdapter.fromJson(reader)
                3 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", "country", reader)
                4 -> gender = sexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments make the constructor independent of the JSON key order. customerId is
        // the only argument with no missingProperty check.
        return PushTarget(
                platform = platform ?: throw Util.missingProperty("platform", "platform", reader),
                deviceToken = deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
                country = country ?: throw Util.missingProperty("country", "country", reader),
                customerId = customerId,
                gender = gender ?: throw Util.missingProperty("gender", "gender", reader)
        )
    }

    /**
     * Throws on a null PushTarget itself; use nullSafe() for nullable values.
     */
    public override fun toJson(writer: JsonWriter, value_: PushTarget?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("platform")
        pushTargetPlatformAdapter.toJson(writer, value_.platform)
        writer.name("deviceToken")
        stringAdapter.toJson(writer, value_.deviceToken)
        writer.name("customerId")
        // A null customerId is passed to the nullable adapter rather than throwing. Whether it
        // then appears as null follows the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.customerId)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("gender")
        sexAdapter.toJson(writer, value_.gender)
        writer.endObject()
    }
}
