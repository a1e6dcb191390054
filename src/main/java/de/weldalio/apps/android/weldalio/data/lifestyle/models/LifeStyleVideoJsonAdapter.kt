/*
 * Converts LifeStyleVideo objects to and from JSON for Moshi. Every property is nullable and none
 * has a default, so fromJson needs no presence mask and no reflective constructor. Absent keys
 * leave their local at null, JSON nulls are accepted as they are, and the result is always built
 * with the primary constructor. One nullable string delegate serves videoType, url and videoKey,
 * and a nullable image delegate serves previewImage.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.products.models.Image

internal class LifeStyleVideoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LifeStyleVideo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("videoType", "url",
            "videoKey", "previewImage")

    /**
     * This delegate is shared by videoType, url and videoKey for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "videoType")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java,
            emptySet(), "previewImage")

    /**
     * 36 is the exact length of the result: 21 prefix characters, 14 for the class name and one
     * for the parenthesis.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("LifeStyleVideo").append(')')
    }

    override fun fromJson(reader: JsonReader): LifeStyleVideo {
        var videoType: String? = null
        var url: String? = null
        var videoKey: String? = null
        var previewImage: Image? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> videoType = nullableStringAdapter.fromJson(reader)
                1 -> url = nullableStringAdapter.fromJson(reader)
                2 -> videoKey = nullableStringAdapter.fromJson(reader)
                3 -> previewImage = nullableImageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LifeStyleVideo(
            videoType = videoType,
            url = url,
            videoKey = videoKey,
            previewImage = previewImage
        )
    }

    override fun toJson(writer: JsonWriter, value: LifeStyleVideo?) {
        // Throws on a null value instead of writing JSON null; nullable use needs the adapter
        // wrapped with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All four names are written every time, in the same order as the options list, and null
        // properties are handed to the nullable delegates.
        writer.beginObject()
        writer.name("videoType")
        nullableStringAdapter.toJson(writer, value.videoType)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("videoKey")
        nullableStringAdapter.toJson(writer, value.videoKey)
        writer.name("previewImage")
        nullableImageAdapter.toJson(writer, value.previewImage)
        writer.endObject()
    }
}
