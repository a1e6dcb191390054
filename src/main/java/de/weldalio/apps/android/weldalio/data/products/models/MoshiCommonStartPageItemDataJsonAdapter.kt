/*
 * Maps MoshiCommonStartPageItemData to and from JSON with three required keys: headline, image and
 * imageAction. No field has a default, so there is no mask or reflective constructor. fromJson
 * collects the values, fails on a JSON null while reading and on an absent key afterwards, then
 * calls the constructor directly. Nested image and action objects are parsed by whatever adapters
 * the Moshi instance supplies for those types.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MoshiCommonStartPageItemDataJsonAdapter(moshi: Moshi) : JsonAdapter<MoshiCommonStartPageItemData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("headline", "image", "imageAction")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "headline")

    /**
     * Unlike the start page item adapter, image is non-null here, so a JSON null for it is an
     * error.
     */
    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val moshiCommonStartPageItemImageActionAdapter: JsonAdapter<MoshiCommonStartPageItemImageAction> = moshi.adapter(MoshiCommonStartPageItemImageAction::class.java, emptySet(), "imageAction")
    override fun toString(): String = "GeneratedJsonAdapter(${"MoshiCommonStartPageItemData"})"

    override fun fromJson(reader: JsonReader): MoshiCommonStartPageItemData {
        reader.beginObject()

        var headline: String? = null
        var image: Image? = null
        var imageAction: MoshiCommonStartPageItemImageAction? = null
        // The loop ends at the closing brace whatever the key order; unknown keys are dropped and
        // a repeated key keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> headline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headline", "headline", reader)
                1 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image", reader)
                2 -> imageAction = moshiCommonStartPageItemImageActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageAction", "imageAction", reader)
                else -> Unit
            }
        }
        reader.endObject()

        @Suppress("UNCHECKED_CAST")
        return MoshiCommonStartPageItemData(
            headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
            image = image ?: throw Util.missingProperty("image", "image", reader),
            imageAction = imageAction ?: throw Util.missingProperty("imageAction", "imageAction", reader),
        )
    }

    /**
     * Writes the three keys in a fixed order; a null object throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: MoshiCommonStartPageItemData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("headline")
        stringAdapter.toJson(writer, value_.headline)
        writer.name("image")
        imageAdapter.toJson(writer, value_.image)
        writer.name("imageAction")
        moshiCommonStartPageItemImageActionAdapter.toJson(writer, value_.imageAction)
        writer.endObject()
    }
}
