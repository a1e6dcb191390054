/*
 * Converts between JSON and LifeStyleButton with Moshi, where all four properties have defaults.
 * fromJson records each key it sees by clearing one bit in a mask. If all four keys arrived, it
 * calls the primary constructor; otherwise it invokes the synthetic defaults constructor through
 * reflection with the mask, so the missing properties take their defaults. That constructor is
 * cached in constructorRef after its first lookup, and title may be left out but not sent as JSON
 * null.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LifeStyleButtonJsonAdapter(moshi: Moshi) : JsonAdapter<LifeStyleButton>() {
    /**
     * Volatile so that the constructor cached by one thread is seen by the others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LifeStyleButton>? = null

    /**
     * Each key's index is both its selectName result and the number of the mask bit its case
     * clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title",
        "url",
        "primaryColor",
        "secondaryColor")

    /**
     * Used only for title, the one property that cannot be null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    /**
     * The capacity 37 is 21 + 15 + 1, the length of GeneratedJsonAdapter(LifeStyleButton).
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("LifeStyleButton").append(')')
    }

    override fun fromJson(reader: JsonReader): LifeStyleButton {
        return reader.run {
            beginObject()
            var title: String? = null
            var url: String? = null
            var primaryColor: String? = null
            var secondaryColor: String? = null
            // A bit stays set while its parameter is absent, so the defaults constructor fills it in.
            var mask = -1
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        mask = mask and 1.inv()
                        // A JSON null title throws here rather than falling back to the empty
                        // default, which is used only when the key is absent.
                        title = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("title", "title", this)
                    }
                    1 -> {
                        mask = mask and 2.inv()
                        // The bit is cleared even for JSON null, so an explicit null url stays
                        // null instead of taking a default.
                        url = nullableStringAdapter.fromJson(this)
                    }
                    2 -> {
                        mask = mask and 4.inv()
                        primaryColor = nullableStringAdapter.fromJson(this)
                    }
                    3 -> {
                        mask = mask and 8.inv()
                        secondaryColor = nullableStringAdapter.fromJson(this)
                    }
                }
            }
            endObject()
            // -16 is -1 with bits 0 to 3 cleared (1+2+4+8 = 15), meaning all four keys were
            // present.
            if (mask == -16) {
                // title!! cannot fail, because bit 0 is cleared only after a non-null title was
                // read.
                LifeStyleButton(title = title!!,
                    url = url,
                    primaryColor = primaryColor,
                    secondaryColor = secondaryColor)
            } else {
                // The defaults constructor takes the four Strings, then the Int mask, then a
                // marker parameter that receives null.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<LifeStyleButton> =
                    this@LifeStyleButtonJsonAdapter.constructorRef
                        ?: LifeStyleButton::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            // Cached so that later inputs with missing keys reuse it without
                            // reflection.
                            this@LifeStyleButtonJsonAdapter.constructorRef = it
                        }
                // For example, input holding only url leaves the mask at -3 (bit 1 cleared), so
                // title is passed as null but becomes "" and both colours take their null
                // defaults.
                localConstructor.newInstance(title, url, primaryColor, secondaryColor, mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: LifeStyleButton?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written whatever their values; a null url or colour reaches the writer
        // as null.
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("primaryColor")
        nullableStringAdapter.toJson(writer, value.primaryColor)
        writer.name("secondaryColor")
        nullableStringAdapter.toJson(writer, value.secondaryColor)
        writer.endObject()
    }
}
