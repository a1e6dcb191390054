/*
 * Reads and writes Coachmark JSON by hand with Moshi, handing each field to a sub-adapter taken
 * from the Moshi instance. fromJson records in a bit mask which optional keys appeared. When both
 * appear it calls the primary constructor; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection, so absent keys take their declared defaults. The three required
 * fields throw on an explicit null while reading and on absence after the object ends. toJson
 * writes all five keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.coachmarks.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.products.models.StartPageItemClickAction
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class CoachmarkJsonAdapter(moshi: Moshi) : JsonAdapter<Coachmark>() {
    /**
     * Holds the synthetic defaults constructor after its first reflective lookup, so later parses
     * with missing optional keys skip getDeclaredConstructor.
     */
    @Volatile
    private var constructorRef: Constructor<Coachmark>? = null

    /**
     * selectName returns the index of a matched key in this list, and the branches in fromJson
     * depend on that index, so this order must match them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("coachmarkId", "text", "type",
        "clickAction", "translationKey")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "coachmarkId")

    private val coachmarkTypeAdapter: JsonAdapter<CoachmarkType> =
        moshi.adapter(CoachmarkType::class.java, emptySet(), "type")

    private val nullableStartPageItemClickActionAdapter: JsonAdapter<StartPageItemClickAction?> =
        moshi.adapter(StartPageItemClickAction::class.java, emptySet(), "clickAction")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "translationKey")

    override fun toString(): String = "GeneratedJsonAdapter(Coachmark)"

    override fun fromJson(reader: JsonReader): Coachmark {
        var coachmarkId: String? = null
        var text: String? = null
        var type: CoachmarkType? = null
        var clickAction: StartPageItemClickAction? = null
        var translationKey: String? = null
        // Starts with every bit set, and a set bit tells the defaults constructor to use that
        // parameter's default. Bit n matches constructor parameter n, so clickAction is 0x8 and
        // translationKey is 0x10.
        var mask = 0xffffffff.toInt()
        return reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> coachmarkId = stringAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("coachmarkId", "coachmarkId", this)
                    1 -> text = stringAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("text", "text", this)
                    2 -> type = coachmarkTypeAdapter.fromJson(this)
                            ?: throw Util.unexpectedNull("type",
                            "type", this)
                    3 -> {
                        clickAction = nullableStartPageItemClickActionAdapter.fromJson(this)
                        // The bit is cleared even for an explicit JSON null, which then passes
                        // null rather than the default; for this model both are null.
                        mask = mask and 0x8.inv()
                    }
                    4 -> {
                        translationKey = nullableStringAdapter.fromJson(this)
                        mask = mask and 0x10.inv()
                    }
                    -1 -> {
                        // Unknown name, skip it.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
            // All optional properties present: call the primary constructor directly
            if (mask == 0x18.inv()) {
                if (coachmarkId == null) throw Util.missingProperty("coachmarkId", "coachmarkId", reader)
                if (text == null) throw Util.missingProperty("text", "text", reader)
                if (type == null) throw Util.missingProperty("type", "type", reader)
                Coachmark(coachmarkId!!, text!!, type!!, clickAction, translationKey)
            } else {
                // Example: if only clickAction appeared, mask is ~0x8 rather than ~0x18, so bit
                // 0x10 stays set and this constructor supplies the default for translationKey.
                val localConstructor: Constructor<Coachmark> = this@CoachmarkJsonAdapter.constructorRef
                        ?: Coachmark::class.java.getDeclaredConstructor(String::class.java,
                                String::class.java, CoachmarkType::class.java, StartPageItemClickAction::class.java,
                                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this@CoachmarkJsonAdapter.constructorRef = it }
                if (coachmarkId == null) throw Util.missingProperty("coachmarkId", "coachmarkId", reader)
                if (text == null) throw Util.missingProperty("text", "text", reader)
                if (type == null) throw Util.missingProperty("type", "type", reader)
                // The trailing null fills the DefaultConstructorMarker parameter, which only marks
                // the synthetic signature.
                localConstructor.newInstance(coachmarkId, text, type, clickAction, translationKey, mask,
                        null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Coachmark?) {
        // Nullable values must go through nullSafe(), which deals with null before this adapter is
        // reached.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("coachmarkId")
            stringAdapter.toJson(writer, value_.coachmarkId)
            name("text")
            stringAdapter.toJson(writer, value_.text)
            name("type")
            coachmarkTypeAdapter.toJson(writer, value_.type)
            name("clickAction")
            nullableStartPageItemClickActionAdapter.toJson(writer, value_.clickAction)
            name("translationKey")
            nullableStringAdapter.toJson(writer, value_.translationKey)
            endObject()
        }
    }
}
