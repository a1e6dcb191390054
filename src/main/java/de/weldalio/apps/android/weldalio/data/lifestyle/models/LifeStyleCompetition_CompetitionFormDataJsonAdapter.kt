/*
 * Converts LifeStyleCompetition.CompetitionFormData to and from JSON with Moshi. As each key is
 * read, a bitmask records which of the seven constructor parameters were seen, and unknown keys
 * are skipped. After the object closes, the mask picks the primary constructor when every key
 * arrived, or else the synthetic default-argument constructor, which fills in the missing ones.
 * The three booleans, countryCode and fields reject JSON null but may be absent, while email and
 * notes accept either. toJson writes all seven keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LifeStyleCompetition_CompetitionFormDataJsonAdapter(moshi: Moshi) :
        JsonAdapter<LifeStyleCompetition.CompetitionFormData>() {
    /**
     * Positions here match the when branches in fromJson, and each branch clears the mask bit of
     * the constructor parameter at the same position, so reordering one requires reordering the
     * others.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("email", "notes", "legalConfirmed", "newsletterConfirmed",
                    "registeredUser", "countryCode", "fields")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "email")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "legalConfirmed")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "countryCode")

    /**
     * The adapter is built from a parameterized List type so that each element is parsed by the
     * CompetitionField adapter.
     */
    private val listOfCompetitionFieldAdapter: JsonAdapter<List<CompetitionField>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CompetitionField::class.java), emptySet(), "fields")

    @Volatile
    private var constructorRef: Constructor<LifeStyleCompetition.CompetitionFormData>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "LifeStyleCompetition.CompetitionFormData"
                + ")")
    }

    override fun fromJson(reader: JsonReader): LifeStyleCompetition.CompetitionFormData {
        var email: String? = null
        var notes: String? = null
        var legalConfirmed: Boolean = false
        var newsletterConfirmed: Boolean = false
        var registeredUser: Boolean = false
        var countryCode: String? = null
        var fields: List<CompetitionField>? = null
        // All bits start set. Reading a key clears bit i for parameter i, so any bit still set at
        // the end marks a parameter whose default the class must supply.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    notes = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    legalConfirmed = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("legalConfirmed",
                            "legalConfirmed", reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    newsletterConfirmed = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("newsletterConfirmed",
                            "newsletterConfirmed", reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    registeredUser = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("registeredUser",
                            "registeredUser", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    // A JSON null throws here, but an absent key leaves countryCode null with bit
                    // 5 set, which sends construction through the default constructor.
                    countryCode = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countryCode",
                            "countryCode", reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    fields = listOfCompetitionFieldAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("fields",
                            "fields", reader)
                    mask = mask and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0.inv() shl 7 is -128, which has bits 0 to 6 cleared and means every key was read, so no
        // default is needed.
        if (mask == 0.inv() shl 7) {
            // The !! operators below cannot fail on this path: bits 5 and 6 being cleared means
            // those keys were read, and their adapters throw on null.
            return LifeStyleCompetition.CompetitionFormData(
                    email = email,
                    notes = notes,
                    legalConfirmed = legalConfirmed,
                    newsletterConfirmed = newsletterConfirmed,
                    registeredUser = registeredUser,
                    countryCode = countryCode!!,
                    fields = fields!!
            )
        }
        else {
            // Example: JSON without "notes" and "fields" clears bits 0, 2, 3, 4 and 5, leaving
            // mask at -62 (the inverse of 61). Bits 1 and 6 then make this constructor use the
            // class defaults for notes and fields. The trailing null fills the marker parameter.
            val localConstructor: Constructor<LifeStyleCompetition.CompetitionFormData> =
                    constructorRef ?: LifeStyleCompetition.CompetitionFormData::class.java.getDeclaredConstructor(
                            String::class.java, String::class.java,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, String::class.java,
                            List::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                            .also { constructorRef = it }
            return localConstructor.newInstance(
                    email, notes, legalConfirmed, newsletterConfirmed,
                    registeredUser, countryCode, fields, mask, null)
        }
    }

    /**
     * Null email and notes are passed to the nullable adapter as null; whether their names appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: LifeStyleCompetition.CompetitionFormData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("notes")
        nullableStringAdapter.toJson(writer, value.notes)

        writer.name("legalConfirmed")
        booleanAdapter.toJson(writer, value.legalConfirmed)

        writer.name("newsletterConfirmed")
        booleanAdapter.toJson(writer, value.newsletterConfirmed)

        writer.name("registeredUser")
        booleanAdapter.toJson(writer, value.registeredUser)

        writer.name("countryCode")
        stringAdapter.toJson(writer, value.countryCode)

        writer.name("fields")
        listOfCompetitionFieldAdapter.toJson(writer, value.fields)

        writer.endObject()
    }
}
