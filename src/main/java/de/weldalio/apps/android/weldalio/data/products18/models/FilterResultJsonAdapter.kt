/*
 * Converts FilterResult to and from a JSON object with the keys "men", "women" and "none", each
 * read and written by one shared FilterMap adapter. fromJson accepts the keys in any order and
 * skips unknown ones. It then builds the result through the plain constructor, or, when "none" was
 * absent, through a reflective constructor that takes a bitmask of parameters left at their
 * defaults. That reflective constructor is looked up once and cached in a volatile field shared by
 * all later calls. toJson writes all three keys in a fixed order and rejects a null value.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FilterResultJsonAdapter(moshi: Moshi) : JsonAdapter<FilterResult>() {
    /**
     * The order of these names fixes the indices that selectName returns in fromJson, so
     * reordering them requires renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("men", "women", "none")

    /**
     * One adapter serves all three keys because they share the FilterMap type; the last argument
     * only names the property in error messages.
     */
    private val filterMapAdapter: JsonAdapter<FilterMap> =
        moshi.adapter<FilterMap>(FilterMap::class.java, setOf<Annotation>(), "men")

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("FilterResult")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): FilterResult {
        var men: FilterMap? = null
        var women: FilterMap? = null
        var none: FilterMap? = null
        // Every bit starts set, meaning "use the default"; a bit is cleared only when its
        // defaulted parameter is actually read.
        var _mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // men
                    men = filterMapAdapter.fromJson(reader) ?: throw unexpectedNull("men", "men",
                        reader)
                }
                1 -> {
                    // women
                    women = filterMapAdapter.fromJson(reader) ?: throw unexpectedNull("women", "women",
                        reader)
                }
                2 -> {
                    // none
                    none = filterMapAdapter.fromJson(reader) ?: throw unexpectedNull("none", "none",
                        reader)
                    // Clears bit 2 (value 4), which stands for the third constructor parameter,
                    // none.
                    _mask0 = _mask0 and 0xFFFFFFFB.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next loop pass would
                    // read the stray value as a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals 0xFFFFFFFB only when "none" was read, so the plain constructor can run.
        // If "none" is missing, the mask stays -1, bit 2 stays set, and the synthetic constructor
        // supplies the default for none, ignoring the null passed for it.
        return if (_mask0 == 0xFFFFFFFB.toInt()) {
            // Every defaulted parameter was read, so the regular constructor can be called
            @Suppress("UNCHECKED_CAST")
            FilterResult(
                men = men ?: throw missingProperty("men", "men", reader),
                women = women ?: throw missingProperty("women", "women", reader),
                none = none!!
            )
        } else {
            // Some defaulted parameters are missing: go through the synthetic constructor,
            // which fills them in according to the mask
            val localConstructor: Constructor<FilterResult> = this.constructorRef ?:
            FilterResult::class.java.getDeclaredConstructor(FilterMap::class.java,
                        FilterMap::class.java, FilterMap::class.java, Sex::class.java,
                        List::class.java, FilterResult.ContentType::class.java,
                        Integer.TYPE, DefaultConstructorMarker::class.java).also {
                    // Concurrent first calls may each perform the lookup; each stores an
                    // equivalent constructor, so later calls reuse whichever was written last.
                    this.constructorRef = it
                }
            // The three nulls after none fill the Sex, List and ContentType slots, whose mask bits
            // are still set, and the final null fills the DefaultConstructorMarker slot.
            localConstructor.newInstance(
                men ?: throw missingProperty("men", "men", reader),
                women ?: throw missingProperty("women", "women", reader),
                none,
                null,
                null,
                null,
                _mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: FilterResult?) {
        // Null is refused here; callers that need nullable values must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("men")
        filterMapAdapter.toJson(writer, value.men)
        writer.name("women")
        filterMapAdapter.toJson(writer, value.women)
        writer.name("none")
        filterMapAdapter.toJson(writer, value.none)
        writer.endObject()
    }

    /**
     * Volatile so a constructor cached by one thread is visible to the others.
     */
    @Volatile
    private var constructorRef: Constructor<FilterResult>? = null
}
