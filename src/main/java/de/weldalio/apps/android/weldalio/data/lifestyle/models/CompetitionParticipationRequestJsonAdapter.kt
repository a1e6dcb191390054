/*
 * Converts between JSON and CompetitionParticipationRequest with Moshi, where only email has no
 * default and fields, though it has a default, may not be sent as JSON null. fromJson records
 * which keys arrived in an Int bit mask, one bit per constructor parameter in declaration order.
 * When every key that has a default was present, it calls the primary constructor directly.
 * Otherwise it calls Kotlin's synthetic defaults constructor through reflection and passes the
 * mask, so the missing parameters take their declared defaults. That constructor is looked up once
 * and kept in constructorRef for later calls.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CompetitionParticipationRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<CompetitionParticipationRequest>() {
    /**
     * Volatile so that a constructor stored by one thread is seen by the others; two threads that
     * race here only repeat the reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CompetitionParticipationRequest>? = null

    /**
     * The position of each key is its selectName index and also the number of the mask bit that
     * its case clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerId",
        "firstName",
        "lastName",
        "email",
        "text",
        "gender",
        "country",
        "dressSize",
        "shoeSize",
        "affiliate",
        "fields")

    /**
     * Shared by the nine nullable String properties, that is, every property except email and
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "customerId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    private val listOfCompetitionFieldAdapter: JsonAdapter<List<CompetitionField>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CompetitionField::class.java),
            emptySet(), "fields")

    /**
     * The capacity 53 equals 21 + 31 + 1, the length of
     * GeneratedJsonAdapter(CompetitionParticipationRequest).
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("CompetitionParticipationRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): CompetitionParticipationRequest {
        return reader.run {
            beginObject()
            var customerId: String? = null
            var firstName: String? = null
            var lastName: String? = null
            var email: String? = null
            var text: String? = null
            var gender: String? = null
            var country: String? = null
            var dressSize: String? = null
            var shoeSize: String? = null
            var affiliate: String? = null
            var fields: List<CompetitionField>? = null
            // A bit stays set while its parameter is absent, so the defaults constructor fills it in.
            var mask = -1
            while (hasNext()) {
                when (selectName(options)) {
                    -1 -> {
                        skipName()
                        skipValue()
                    }
                    0 -> {
                        // The bit is cleared even when the value is JSON null, so an explicit null
                        // replaces the default with null.
                        mask = mask and 1.inv()
                        customerId = nullableStringAdapter.fromJson(this)
                    }
                    1 -> {
                        mask = mask and 2.inv()
                        firstName = nullableStringAdapter.fromJson(this)
                    }
                    2 -> {
                        mask = mask and 4.inv()
                        lastName = nullableStringAdapter.fromJson(this)
                    }
                    // email clears no bit because it has no default: bit 3 stays set in every
                    // case, and a missing email fails with missingProperty below.
                    3 -> email = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull("email", "email", this)
                    4 -> {
                        // -17 is the inverse of 16 and clears bit 4; the cases below clear bits 5
                        // to 10 the same way with -33 through -1025.
                        mask = mask and -17
                        text = nullableStringAdapter.fromJson(this)
                    }
                    5 -> {
                        mask = mask and -33
                        gender = nullableStringAdapter.fromJson(this)
                    }
                    6 -> {
                        mask = mask and -65
                        country = nullableStringAdapter.fromJson(this)
                    }
                    7 -> {
                        mask = mask and -129
                        dressSize = nullableStringAdapter.fromJson(this)
                    }
                    8 -> {
                        mask = mask and -257
                        shoeSize = nullableStringAdapter.fromJson(this)
                    }
                    9 -> {
                        mask = mask and -513
                        affiliate = nullableStringAdapter.fromJson(this)
                    }
                    10 -> {
                        mask = mask and -1025
                        fields = listOfCompetitionFieldAdapter.fromJson(this) ?: throw Util.unexpectedNull("fields",
                            "fields",
                            this)
                    }
                }
            }
            endObject()
            // -2040 is -1 with bits 0 to 2 and 4 to 10 cleared (1+2+4+16+32+64+128+256+512+1024 =
            // 2039), so every key that has a default arrived and no default is needed.
            if (mask == -2040) {
                // fields!! cannot fail here, because bit 10 is cleared only in the branch that has
                // just read a non-null list.
                CompetitionParticipationRequest(customerId = customerId,
                    firstName = firstName,
                    lastName = lastName,
                    email = email ?: throw Util.missingProperty("email", "email", this),
                    text = text,
                    gender = gender,
                    country = country,
                    dressSize = dressSize,
                    shoeSize = shoeSize,
                    affiliate = affiliate,
                    fields = fields!!)
            } else {
                // The defaults constructor takes the eleven parameters in order, then the Int
                // mask, then a marker parameter that always receives null.
                @Suppress("UNCHECKED_CAST")
                val localConstructor: Constructor<CompetitionParticipationRequest> =
                    this@CompetitionParticipationRequestJsonAdapter.constructorRef
                        ?: CompetitionParticipationRequest::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            List::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            // Cached after the first lookup, so later calls that need defaults
                            // skip the reflection.
                            this@CompetitionParticipationRequestJsonAdapter.constructorRef = it
                        }
                // Missing parameters arrive here as null, but their set mask bits make the
                // constructor use the defaults instead; a missing email throws while the arguments
                // are evaluated, before the constructor is invoked.
                localConstructor.newInstance(customerId,
                    firstName,
                    lastName,
                    email ?: throw Util.missingProperty("email", "email", this),
                    text,
                    gender,
                    country,
                    dressSize,
                    shoeSize,
                    affiliate,
                    fields,
                    mask,
                    null)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: CompetitionParticipationRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eleven keys are written, including ones whose values equal their defaults, so the
        // output does not depend on which keys the input had.
        writer.beginObject()
        writer.name("customerId")
        nullableStringAdapter.toJson(writer, value.customerId)
        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("text")
        nullableStringAdapter.toJson(writer, value.text)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value.gender)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value.country)
        writer.name("dressSize")
        nullableStringAdapter.toJson(writer, value.dressSize)
        writer.name("shoeSize")
        nullableStringAdapter.toJson(writer, value.shoeSize)
        writer.name("affiliate")
        nullableStringAdapter.toJson(writer, value.affiliate)
        writer.name("fields")
        listOfCompetitionFieldAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
