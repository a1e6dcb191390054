/*
 * Reads and writes Image as a JSON object whose names match the properties, except hasThumbnail,
 * which appears as "has_thumbnail". fromJson gathers fields in any order and skips unknown names.
 * It requires key, angle, type and has_thumbnail, and treats position as optional. When position
 * is absent, a cached reflective constructor takes a mask telling Image to apply its own default.
 * String, Boolean and Int adapters are created once per adapter instance and reused for every
 * call; toJson emits all five fields in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {
    /**
     * Index order here must match the when branches in fromJson, 0 for key through 4 for position.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("key", "angle", "type", "has_thumbnail", "position")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, setOf<Annotation>(), "key")

    /**
     * The primitive boolean type is requested because hasThumbnail is non-null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, setOf<Annotation>(),
            "hasThumbnail")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter<Int>(Int::class.javaPrimitiveType!!, setOf<Annotation>(), "position")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Image")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): Image {
        var key: String? = null
        var angle: String? = null
        var type: String? = null
        var hasThumbnail: Boolean? = null
        // The 0 here only satisfies the type; if position is never read, the mask makes the
        // synthetic constructor ignore it and use Image's default.
        var position: Int = 0
        // Starts with all bits set; only a read position clears its bit.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // key
                    key = stringAdapter.fromJson(reader) ?: throw unexpectedNull("key", "key",
                        reader)
                }
                1 -> {
                    // angle
                    angle = stringAdapter.fromJson(reader) ?: throw unexpectedNull("angle", "angle",
                        reader)
                }
                2 -> {
                    // type
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type",
                        reader)
                }
                3 -> {
                    // hasThumbnail
                    hasThumbnail = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasThumbnail",
                        "has_thumbnail", reader)
                }
                4 -> {
                    // position
                    position = intAdapter.fromJson(reader) ?: throw unexpectedNull("position",
                        "position", reader)
                    // Clears bit 4 (value 16), which stands for the fifth constructor parameter,
                    // position.
                    _mask0 = _mask0 and 0xFFFFFFEF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With position present the mask is exactly 0xFFFFFFEF and the plain constructor runs.
        // Without it the mask stays -1, bit 4 stays set, and the synthetic constructor fills
        // position with its default. The four required fields throw missingProperty in either
        // branch.
        return if (_mask0 == 0xFFFFFFEF.toInt()) {
            // Every defaulted parameter was read, so the regular constructor can be called
            @Suppress("UNCHECKED_CAST")
            Image(
                key = key ?: throw missingProperty("key", "key", reader),
                angle = angle ?: throw missingProperty("angle", "angle", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                hasThumbnail = hasThumbnail ?: throw missingProperty("hasThumbnail", "has_thumbnail",
                        reader),
                position = position
            )
        } else {
            // Some defaulted parameters are missing: go through the synthetic constructor,
            // which fills them in according to the mask
            val localConstructor: Constructor<Image> = this.constructorRef ?:
            Image::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java).also {
                    // Concurrent first calls may each perform the lookup; each stores an
                    // equivalent constructor, so later calls reuse whichever was written last.
                    this.constructorRef = it
                }
            // The trailing null fills the DefaultConstructorMarker slot in the synthetic signature
            // (four fields, position, mask, marker).
            localConstructor.newInstance(
                key ?: throw missingProperty("key", "key", reader),
                angle ?: throw missingProperty("angle", "angle", reader),
                type ?: throw missingProperty("type", "type", reader),
                hasThumbnail ?: throw missingProperty("hasThumbnail", "has_thumbnail", reader),
                position,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Image?) {
        // Null is refused; wrap the adapter with nullSafe() to write nullable Image values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("angle")
        stringAdapter.toJson(writer, value.angle)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("has_thumbnail")
        booleanAdapter.toJson(writer, value.hasThumbnail)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is seen by the others.
     */
    @Volatile
    private var constructorRef: Constructor<Image>? = null
}
