/*
 * Converts LifeStyleNews objects to and from JSON for Moshi. It gets its delegate adapters from
 * the Moshi instance once, at construction: one for strings, one for the content list, one for the
 * image and one for the category list. fromJson walks the object's keys and fills one local per
 * property. It also tracks in a bit mask which of content and categories appeared. It then calls
 * either the primary constructor or a cached reflective constructor that applies defaults. toJson
 * writes all six properties in a fixed order through the same delegates.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.weldalio.apps.android.weldalio.data.products.models.Image

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class LifeStyleNewsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LifeStyleNews>() {
    /**
     * selectName returns the index of a key in this list, or -1 for any other key, so the order
     * here fixes the numbers used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "teaser",
            "title", "content", "image", "categories")

    /**
     * This adapter is shared by id, teaser and title in both directions; fromJson null-checks its
     * result at every use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val listOfLifeStyleContentAdapter: JsonAdapter<List<LifeStyleContent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LifeStyleContent::class.java),
                    emptySet(), "content")

    private val imageAdapter: JsonAdapter<Image> = moshi.adapter(Image::class.java, emptySet(),
            "image")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
                    emptySet(), "categories")

    @Volatile
    private var constructorRef: Constructor<LifeStyleNews>? = null

    /**
     * The capacity 35 is the exact length of the result: 21 characters of prefix, 13 of the class
     * name and one for the closing parenthesis.
     */
    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("LifeStyleNews").append(')')
    }

    override fun fromJson(reader: JsonReader): LifeStyleNews {
        var id: String? = null
        var teaser: String? = null
        var title: String? = null
        var content: List<LifeStyleContent>? = null
        var image: Image? = null
        var categories: List<String>? = null
        // A set bit means the property was absent and takes the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> teaser = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("teaser",
                        "teaser", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 -> {
                    content = listOfLifeStyleContentAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("content", "content", reader)
                    // Bit 3 (value 8) stands for content, which is the fourth key in options and
                    // the fourth parameter of the reflective constructor.
                    mask0 = mask0 and 8.inv()
                }
                4 -> image = imageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
                        reader)
                5 -> {
                    categories = listOfStringAdapter.fromJson(reader) ?: throw
                    Util.unexpectedNull("categories", "categories", reader)
                    // Bit 5 (0x20) stands for categories, which is the sixth key in options and
                    // the sixth constructor parameter.
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 3 and 5 from -1 gives -1 - 8 - 32 = -41, so this branch runs only when
        // both content and categories appeared. Both were then assigned non-null values, which is
        // why the casts below cannot fail.
        if (mask0 == -41) {
            // Every defaulted property was read, so the primary constructor can be called directly.
            return LifeStyleNews(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                teaser = teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                content = content as List<LifeStyleContent>,
                image = image ?: throw Util.missingProperty("image", "image", reader),
                categories = categories as List<String>
            )
        }
        // This path looks up the constructor that takes the mask and a marker parameter once and
        // then reuses it. id, teaser, title and image are still required here, while an unread
        // content or categories is passed as null with its bit still set.
        val localConstructor: Constructor<LifeStyleNews> = this.constructorRef
                ?: LifeStyleNews::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, List::class.java, Image::class.java,
                        List::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            teaser ?: throw Util.missingProperty("teaser", "teaser", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            content,
            image ?: throw Util.missingProperty("image", "image", reader),
            categories,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: LifeStyleNews?) {
        // A null value is rejected rather than written as JSON null; callers must wrap the adapter
        // with nullSafe to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("teaser")
        stringAdapter.toJson(writer, value.teaser)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("content")
        listOfLifeStyleContentAdapter.toJson(writer, value.content)
        writer.name("image")
        imageAdapter.toJson(writer, value.image)
        writer.name("categories")
        listOfStringAdapter.toJson(writer, value.categories)
        writer.endObject()
    }
}
