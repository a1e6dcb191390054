/*
 * Converts ChannelSetting to and from a JSON object with a string name and a boolean subscribed.
 * fromJson collects both values and skips unknown keys. Neither field has a default here, so it
 * requires each one to be present and non-null before calling the constructor. toJson writes both
 * keys in a fixed order and rejects a null value.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChannelSettingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChannelSetting>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "subscribed")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet<Annotation>(),
            "name",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.java,
            emptySet<Annotation>(),
            "subscribed",
        )

    override fun toString(): String {
        // The capacity of 36 is the exact result length: 21 characters for the prefix, 14 for
        // ChannelSetting and 1 for the closing parenthesis.
        return buildString(36) {
            append("GeneratedJsonAdapter(").append("ChannelSetting").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): ChannelSetting {
        var name: String? = null
        var subscribed: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null fails here with unexpectedNull, while an
                // absent key is caught later by missingProperty; a repeated key keeps the last
                // value.
                0 ->
                    name =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "name",
                            "name",
                            reader,
                        )

                1 ->
                    subscribed =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "subscribed",
                            "subscribed",
                            reader,
                        )

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so the whole object is consumed first, and name is
        // reported before subscribed when both are missing.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (subscribed == null) {
            throw Util.missingProperty("subscribed", "subscribed", reader)
        }
        return ChannelSetting(
            name = name,
            subscribed = subscribed,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ChannelSetting?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("subscribed")
        booleanAdapter.toJson(writer, value_.subscribed)
        writer.endObject()
    }
}
