/*
 * Converts LifestyleDivider objects to and from JSON for Moshi. fromJson records in a three-bit
 * mask which of title, url and html appeared, so that absent keys fall back to the data class
 * defaults instead of to the null locals. When all three appeared, the primary constructor is
 * used. Otherwise a lazily looked-up constructor that takes the mask applies the defaults. title
 * must not be JSON null, while url and html accept null.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

internal class LifestyleDividerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LifestyleDivider>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "url", "html")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "title")

    /**
     * Serves both url and html. Its null results are stored as read, so an explicit JSON null
     * still clears the bit and is kept as null rather than replaced by the default.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "url")

    @Volatile
    private var constructorRef: Constructor<LifestyleDivider>? = null

    /**
     * 38 is the exact length of the result: 21 prefix characters, 16 for the class name and one
     * for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("LifestyleDivider").append(')')
    }

    override fun fromJson(reader: JsonReader): LifestyleDivider {
        var title: String? = null
        var url: String? = null
        var html: String? = null
        // A set bit means the property was absent and takes the constructor's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                            "title", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    html = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0, 1 and 2 (values 1, 2 and 4) from -1 yields -8. A JSON object with only
        // title leaves the mask at -2, which takes the reflective path so that url and html get
        // their defaults. A clear bit 0 means title was assigned non-null, so the cast below
        // cannot fail.
        if (mask0 == -8) {
            // Every property was read, so the primary constructor can be called directly.
            return LifestyleDivider(
                title = title as String,
                url = url,
                html = html
            )
        }
        val localConstructor: Constructor<LifestyleDivider> = this.constructorRef
                ?: LifestyleDivider::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // title may be null here when it was absent; its set bit makes the constructor replace it
        // with the empty-string default. The final null fills the marker parameter.
        return localConstructor.newInstance(title, url, html, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: LifestyleDivider?) {
        // Rejects a null value; callers that want JSON null must use nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("html")
        nullableStringAdapter.toJson(writer, value.html)
        writer.endObject()
    }
}
