/*
 * Converts Outfit objects to and from JSON by reading the seven keys into nullable locals and then
 * building an Outfit in one of two ways. If image_orientation was read, every defaulted parameter
 * is known and the primary constructor is called. Otherwise a cached reflective constructor is
 * used, and it fills imageOrientation with its declared default as directed by a bit mask. The
 * five fields that have no default must be present and non-null, while products may be absent or
 * null. Writing emits all seven keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * {@link JsonAdapter} for {@link Outfit}.
 */
internal class OutfitJsonAdapter(moshi: Moshi) : JsonAdapter<Outfit>() {
    /**
     * The position of each key here is what selectName returns and what the when branches in
     * fromJson switch on, so image_orientation must stay at 5 and products at 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "name",
        "state",
        "position",
        "image_key",
        "image_orientation",
        "products")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "id")

    private val publishStateAdapter: JsonAdapter<PublishState> = moshi.adapter(PublishState::class.java, emptySet(), "state")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "position")

    private val imageOrientationAdapter: JsonAdapter<ImageOrientation> =
        moshi.adapter(ImageOrientation::class.java, emptySet(), "imageOrientation")

    /**
     * The adapter is for the parameterized type List<ProductPointer>; reads through it get no null
     * check because _products is nullable.
     */
    private val nullableListOfProductPointerAdapter: JsonAdapter<List<ProductPointer>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductPointer::class.java),
        emptySet(), "_products")

    /**
     * Filled lazily with the default-argument constructor on the first read that lacks
     * image_orientation. Volatile makes the cached reference visible across threads, and a race
     * between two readers only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Outfit>? = null

    public override fun toString(): String {
        // The capacity of 28 is exactly the length of GeneratedJsonAdapter(Outfit): 21 characters
        // of prefix, 6 for the class name and 1 for the closing parenthesis.
        val size = 28
        val st = StringBuilder(size).apply { append("GeneratedJsonAdapter(") }.append("Outfit")
                .append(')').toString()
        return st
    }

    public override fun fromJson(reader: JsonReader): Outfit? {
        var id: String? = null
        var name: String? = null
        var state: PublishState? = null
        var position: Int? = null
        var imageKey: String? = null
        var imageOrientation: ImageOrientation? = null
        var _products: List<ProductPointer>? = null
        // Marks which defaulted parameters still need their default: all bits start set, and bit
        // 0x20, the sixth parameter imageOrientation, is cleared once that key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                1 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }
                }

                2 -> {
                    state = publishStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }

                3 -> {
                    position = intAdapter.fromJson(reader)
                    if (position == null) {
                        throw Util.unexpectedNull("position", "position", reader)
                    }
                }

                4 -> {
                    imageKey = stringAdapter.fromJson(reader)
                    if (imageKey == null) {
                        throw Util.unexpectedNull("imageKey", "image_key", reader)
                    }
                }

                5 -> {
                    imageOrientation = imageOrientationAdapter.fromJson(reader)
                    if (imageOrientation == null) {
                        throw Util.unexpectedNull("imageOrientation",
                            "image_orientation", reader)
                    }

                    // imageOrientation was given, so its default value is not needed
                    mask0 = mask0 and 0x000020.inv()
                }

                // There is no null check here: a JSON null and an absent key both leave null,
                // which Outfit.products turns into an empty list.
                6 -> {
                    _products = nullableListOfProductPointerAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is true exactly when imageOrientation was read, since -1 with bit 0x20 cleared is
        // -33, the value of 0x20.inv(). Only then are all constructor arguments known.
        if (mask0 == 0x00000020.inv()) {
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (state == null) {
                throw Util.missingProperty("state", "state", reader)
            }
            if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            }
            if (imageKey == null) {
                throw Util.missingProperty("imageKey", "image_key", reader)
            }
            // The cast cannot fail because bit 0x20 is cleared only after imageOrientation passes
            // its null check.
            return Outfit(
                id = id,
                name = name,
                state = state,
                position = position,
                imageKey = imageKey,
                imageOrientation = imageOrientation as ImageOrientation,
                _products = _products
            )
        } else {
            // Looks up Outfit's constructor that takes the seven properties, an int mask and a
            // default-constructor marker; Kotlin applies the declared default to each parameter
            // whose mask bit is set.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = Outfit::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, PublishState::class.java, Int::class.javaPrimitiveType, String::class.java,
                        ImageOrientation::class.java, List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = localConstructor
            }
            // The required-field checks are repeated because this branch skips the ones above, and
            // they run before newInstance so that an absent key is reported by name.
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (state == null) {
                throw Util.missingProperty("state", "state", reader)
            }
            if (position == null) {
                throw Util.missingProperty("position", "position", reader)
            }
            if (imageKey == null) {
                throw Util.missingProperty("imageKey", "image_key", reader)
            }

            // imageOrientation is always null here and becomes ImageOrientation.NA because its
            // mask bit is still set; the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id, name, state, position, imageKey, imageOrientation, _products,
            mask0,
                null)
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Outfit?) {
        // Null is refused rather than written; wrap this adapter with nullSafe to allow null
        // values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("state")
        publishStateAdapter.toJson(writer, value_.state)
        writer.name("position")
        intAdapter.toJson(writer, value_.position)
        writer.name("image_key")
        stringAdapter.toJson(writer, value_.imageKey)
        writer.name("image_orientation")
        imageOrientationAdapter.toJson(writer, value_.imageOrientation)
        writer.name("products")
        // The raw _products is written instead of the products getter, so a null list is written
        // as null rather than as an empty array.
        nullableListOfProductPointerAdapter.toJson(writer, value_._products)
        writer.endObject()
    }
}
