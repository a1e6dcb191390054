/*
 * Reads and writes CoachmarkResult JSON: a version string plus a list of View objects parsed by
 * the list adapter that Moshi supplies. Both keys reject an explicit null. Each key that is
 * present clears its bit in _mask. If either key is missing, the reflective defaults constructor
 * fills it with CoachmarkResult's declared default instead of failing.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CoachmarkResultJsonAdapter(moshi: Moshi) : JsonAdapter<CoachmarkResult>() {
    /**
     * Caches the defaults constructor after the first parse that lacks a key.
     */
    @Volatile
    private var constructorRef: Constructor<CoachmarkResult>? = null

    /**
     * Index 0 is version and index 1 is views, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("version", "views")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "version")

    private val listOfViewAdapter: JsonAdapter<List<View>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, View::class.java), emptySet(),
        "views")

    override fun toString(): String = "GeneratedJsonAdapter(CoachmarkResult)"

    override fun fromJson(reader: JsonReader): CoachmarkResult {
        var version: String? = null
        var views: List<View>? = null
        // Bit 0 stands for version and bit 1 for views, following constructor parameter order; a
        // bit that is still set means use the default.
        var _mask = 0xffffffff.toInt()
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        version = stringAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("version", "version", this)
                        _mask = _mask and 0x1.inv()
                    }
                    1 -> {
                        views = listOfViewAdapter.fromJson(this)
                                ?: throw Util.unexpectedNull("views", "views", this)
                        _mask = _mask and 0x2.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // All properties present: call the primary constructor directly
            if (_mask == 0x3.inv()) {
                // The casts cannot fail, because each bit is cleared only after a non-null value
                // has been assigned.
                CoachmarkResult(version as String, views as List<View>)
            } else {
                val localConstructor: Constructor<CoachmarkResult> = this@CoachmarkResultJsonAdapter.constructorRef
                        ?: CoachmarkResult::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@CoachmarkResultJsonAdapter.constructorRef = it }
                // Example: JSON with only "version" leaves _mask at ~0x1, so bit 1 is set, views
                // is passed as null and replaced by its default; the final null fills the marker
                // parameter.
                localConstructor.newInstance(version, views, _mask, null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: CoachmarkResult?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("version")
            stringAdapter.toJson(writer, value_.version)
            name("views")
            listOfViewAdapter.toJson(writer, value_.views)
            endObject()
        }
    }
}
