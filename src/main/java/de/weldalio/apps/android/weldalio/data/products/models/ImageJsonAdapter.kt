/*
 * Reads and writes Image as a JSON object with url, width and height. All three constructor
 * parameters have defaults, so fromJson clears one mask bit for each key it sees. It calls the
 * plain constructor only when all three keys arrived. Any missing key sends it through a cached
 * reflective constructor, which applies the Kotlin defaults for the missing fields.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * One Int adapter serves both width and height.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "width")

    @Volatile
    private var constructorRef: Constructor<Image>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"Image"})"

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()

        // These start at 0 rather than null so that, when a key is absent, the reflective call
        // below still has a non-null value for the primitive int parameters; the mask, not this
        // value, decides what the field becomes.
        var width: Int? = 0
        var height: Int? = 0
        var url: String? = null
        // Cleared bits mark defaulted parameters that were present in the JSON
        var setMask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
                    // Bits 0, 1 and 2 stand for url, width and height, their positions in the
                    // constructor.
                    setMask = setMask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
                    setMask = setMask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
                    setMask = setMask and 0xFFFFFFFB.toInt()
                }
                else -> Unit
            }
        }
        reader.endObject()
        // 0xFFFFFFF8 is -1 with the low three bits cleared, meaning every key was present. For
        // {"url":"a"} only bit 0 is cleared, giving 0xFFFFFFFE, so the reflective path runs and
        // width and height take their defaults even though 0 is passed in.
        if (setMask == 0xFFFFFFF8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return Image(
                url = url as String,
                width = width as Int,
                height = height as Int,
            )
        }
        @Suppress("UNCHECKED_CAST")
        return (constructorRef ?: run {
            // url, width, height, the Int mask and the marker type, in that order.
            val paramTypes = arrayOf<Class<*>>(
                String::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER!!,
            )
            constructorRef = Image::class.java.getDeclaredConstructor(*paramTypes)
            constructorRef!!
        }).newInstance(
            url,
            width,
            height,
            setMask,
            null,
        )
    }

    /**
     * Always emits all three keys, including width and height when they equal their defaults.
     */
    override fun toJson(writer: JsonWriter, value_: Image?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.endObject()
    }
}
