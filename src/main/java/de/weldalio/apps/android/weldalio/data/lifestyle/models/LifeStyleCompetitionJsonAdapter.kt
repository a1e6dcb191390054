/*
 * Converts LifeStyleCompetition to and from JSON with Moshi. fromJson reads the seven known keys
 * into locals and skips unknown ones. It then builds the instance from the first five values,
 * through either the primary constructor or Kotlin's synthetic default-argument constructor,
 * chosen by a bitmask of which defaulted keys were seen. "competition" and "formData" are not
 * constructor arguments; they are assigned to the built object afterwards. toJson writes all seven
 * keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LifeStyleCompetitionJsonAdapter(moshi: Moshi) : JsonAdapter<LifeStyleCompetition>() {
    private val options: JsonReader.Options = JsonReader.Options.of("competitionId",
        "privacyUrl", "newsletterUrl", "termsUrl", "valid", "competition", "formData")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "competitionId")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "privacyUrl")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "valid")

    private val nullableCompetitionAdapter: JsonAdapter<Competition?> =
            moshi.adapter(Competition::class.java, emptySet(), "competition")

    private val competitionFormDataAdapter:
            JsonAdapter<LifeStyleCompetition.CompetitionFormData> =
            moshi.adapter(LifeStyleCompetition.CompetitionFormData::class.java, emptySet(), "formData")

    @Volatile
    private var constructorRef: Constructor<LifeStyleCompetition>? = null

    override fun toString(): String {
        return ("GeneratedJsonAdapter("
                + "LifeStyleCompetition"
                + ")")
    }

    override fun fromJson(reader: JsonReader): LifeStyleCompetition {
        var competitionId: String? = null
        var privacyUrl: String? = null
        var newsletterUrl: String? = null
        var termsUrl: String? = null
        var valid: Boolean = false
        var competition: Competition? = null
        var competitionSet = false
        var formData: LifeStyleCompetition.CompetitionFormData? = null
        // A set bit i means constructor parameter i was absent from the JSON and should take its
        // default. Bits 1 to 4 cover privacyUrl, newsletterUrl, termsUrl and valid; bit 0
        // (competitionId) is never cleared because that parameter has no default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> competitionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("competitionId",
                    "competitionId", reader)
                1 -> {
                    privacyUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    newsletterUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    termsUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    // A JSON null for "valid" is rejected rather than treated as absent, so it
                    // never falls back to the default.
                    valid = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("valid", "valid", reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    competition = nullableCompetitionAdapter.fromJson(reader)
                    // Records that the key was present, so an explicit null still overwrites
                    // whatever value construction gave competition.
                    competitionSet = true
                }
                6 -> {
                    formData = competitionFormDataAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("formData",
                            "formData", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -31 is -1 with bits 1 to 4 cleared (-1 minus 2+4+8+16). It means all four defaulted keys
        // arrived, so no default is needed and the plain constructor is used.
        val `result` = when(mask) {
            -31 -> {
                LifeStyleCompetition(
                    competitionId = competitionId ?: throw Util.missingProperty("competitionId",
                        "competitionId", reader),
                    privacyUrl = privacyUrl,
                    newsletterUrl = newsletterUrl,
                    termsUrl = termsUrl,
                    valid = valid)
            }
            else -> {
                // Example: JSON with only competitionId and valid leaves mask at -17 (only bit 4
                // cleared), so bits 1 to 3 tell this constructor to use defaults for the three
                // URLs. The arguments are the five values, the mask and a null default-constructor
                // marker.
                val localConstructor: Constructor<LifeStyleCompetition> =
                        constructorRef ?: LifeStyleCompetition::class.java.getDeclaredConstructor(
                                String::class.java, String::class.java,
                                String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER,
                        )
                                .also { constructorRef = it }
                localConstructor.newInstance(
                    competitionId ?: throw Util.missingProperty("competitionId", "competitionId", reader),
                    privacyUrl,
                    newsletterUrl,
                    termsUrl,
                    valid,
                    mask,
                    null)
            }
        }
        if (competitionSet) {
            result.competition = competition
        }
        // formData can be null here only if its key was absent, since a JSON null throws above; in
        // that case the value set during construction is kept.
        result.formData = formData ?: result.formData
        return result
    }

    /**
     * Null properties are handed to the nullable adapters as null; whether their names then appear
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: LifeStyleCompetition?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("competitionId")
        stringAdapter.toJson(writer, value.competitionId)

        writer.name("privacyUrl")
        nullableStringAdapter.toJson(writer, value.privacyUrl)

        writer.name("newsletterUrl")
        nullableStringAdapter.toJson(writer, value.newsletterUrl)

        writer.name("termsUrl")
        nullableStringAdapter.toJson(writer, value.termsUrl)

        writer.name("valid")
        booleanAdapter.toJson(writer, value.valid)

        writer.name("competition")
        nullableCompetitionAdapter.toJson(writer, value.competition)

        writer.name("formData")
        competitionFormDataAdapter.toJson(writer, value.formData)

        writer.endObject()
    }
}
