/*
 * Converts Store to and from JSON with Moshi, handing each field to a per-type adapter fetched
 * once from the Moshi instance. fromJson accepts keys in any order by matching them against a
 * fixed options table. It records in a bit mask which fields that have defaults actually appeared.
 * It then either calls the Store constructor directly or, if some defaulted field was absent,
 * calls a reflectively found constructor that applies Store's defaults for the masked fields.
 * toJson writes all ten keys in one fixed order, using the same names that fromJson reads.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StoreJsonAdapter(moshi: Moshi) : JsonAdapter<Store>() {
    /**
     * The position of each name here is what selectName returns and what the when branches match,
     * so this order must stay in step with those branches and with the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "address", "location",
            "opening_times", "opening_note", "created_at", "changed_at", "external_id",
            "ax_id", "disabled")

    /**
     * Both string adapters are fetched the same way; they differ only in use, since a null from
     * this one is rejected for id while nullableStringAdapter results are stored as they are.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "objectId")

    private val nullableAddressAdapter: JsonAdapter<Address> =
            moshi.adapter<Address>(Address::class.java, emptySet(), "address")

    private val nullableLocAdapter: JsonAdapter<Loc> = moshi.adapter<Loc>(Loc::class.java,
            emptySet(), "loc")

    private val listOfOpeningAdapter: JsonAdapter<List<Opening>> =
            moshi.adapter<List<Opening>>(Types.newParameterizedType(List::class.java, Opening::class.java),
            emptySet(), "openingTimes")

    private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "openingNote")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet(), "disabled")

    /**
     * Caches the reflective constructor across calls; Volatile makes a lookup done on one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Store>? = null

    override fun toString(): String {
        return buildString(27) {
            append("GeneratedJsonAdapter(").append("Store").append(')')
        }
    }

    override fun fromJson(reader: JsonReader): Store {
        var objectId: String? = null
        var address: Address? = null
        var loc: Loc? = null
        var openingTimes: List<Opening>? = null
        var openingNote: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var externalId: String? = null
        var axId: String? = null
        // Starts false, but when the key is absent this value is ignored, because its mask bit
        // stays set and Store's own default applies.
        var disabled: Boolean? = false
        // All bits set means every argument takes its default. Reading a field clears bit n for
        // the nth options entry, but only for fields that have defaults.
        var mask: Int = -1
        reader.beginObject()

        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Unknown keys are skipped, so extra fields in the payload do not fail
                    // parsing.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for id fails here; a missing id is caught after the
                    // loop.
                    objectId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("objectId", "id",
                            reader)
                }
                1 -> {
                    address = nullableAddressAdapter.fromJson(reader)
                    // Clears bit 1, so an explicit JSON null address is passed through instead of
                    // being replaced by a default.
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    loc = nullableLocAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    openingTimes = listOfOpeningAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "openingTimes", "opening_times", reader)
                }
                4 -> {
                    openingNote = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    updatedAt = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    externalId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    axId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    // A JSON null for disabled is rejected rather than falling back to false.
                    disabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disabled",
                            "disabled", reader)
                    mask = mask and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // Bits 0 and 3 (id and opening_times) are never cleared, so this value means all eight
        // defaulted fields were present. Example: a payload without disabled leaves bit 9 set, the
        // mask is 0xfffffe09, and the reflective path is taken.
        if (mask == 0xfffffc09.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Store(
                    objectId = objectId ?: throw Util.missingProperty("objectId", "id", reader),
                    address = address,
                    loc = loc,
                    openingTimes = openingTimes ?: throw Util.missingProperty("openingTimes",
                            "opening_times", reader),
                    openingNote = openingNote,
                    createdAt = createdAt,
                    updatedAt = updatedAt,
                    externalId = externalId,
                    axId = axId,
                    disabled = disabled!!
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<Store> = this.constructorRef
                    ?: Store::class.java.getDeclaredConstructor(String::class.java, Address::class.java,
                    Loc::class.java, List::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Boolean::class.java,
                    Integer.TYPE, DefaultConstructorMarker::class.java).also {
                        // Stored after the first lookup so that later calls skip reflection.
                        this.constructorRef = it
                    }
            // The required fields are checked on this path too, so a missing id or opening_times
            // throws either way.
            val localObjectId = objectId ?: throw Util.missingProperty("objectId", "id", reader)
            val localOpeningTimes = openingTimes ?: throw Util.missingProperty("openingTimes", "opening_times",
                    reader)
            // mask tells the constructor which arguments to replace with defaults; the trailing
            // null fills the marker parameter.
            return localConstructor.newInstance(localObjectId, address, loc, localOpeningTimes,
                    openingNote, createdAt, updatedAt, externalId, axId, disabled, mask,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Store?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.run {
            beginObject()
            name("id")
            // Each key is written before its value, and the keys match those in options, so output
            // from toJson can be read back by fromJson.
            stringAdapter.toJson(writer, value.objectId)
            name("address")
            nullableAddressAdapter.toJson(writer, value.address)
            name("location")
            nullableLocAdapter.toJson(writer, value.loc)
            name("opening_times")
            listOfOpeningAdapter.toJson(writer, value.openingTimes)
            name("opening_note")
            nullableStringAdapter.toJson(writer, value.openingNote)
            name("created_at")
            nullableStringAdapter.toJson(writer, value.createdAt)
            name("changed_at")
            nullableStringAdapter.toJson(writer, value.updatedAt)
            name("external_id")
            nullableStringAdapter.toJson(writer, value.externalId)
            name("ax_id")
            nullableStringAdapter.toJson(writer, value.axId)
            name("disabled")
            booleanAdapter.toJson(writer, value.disabled)
            endObject()
        }
    }
}
