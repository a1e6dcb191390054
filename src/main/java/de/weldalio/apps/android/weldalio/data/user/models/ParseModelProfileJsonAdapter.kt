/*
 * Converts a ParseModelProfile to and from a JSON object of 14 keys, reusing one adapter per value
 * type across several properties. fromJson reads each key into a nullable local, rejects JSON
 * nulls for every key except images, and skips unknown keys. It then fills any absent key from a
 * default ParseModelProfile(). Only images tracks its presence with a flag, so an explicit null
 * survives instead of being replaced by the default. toJson writes every key in one fixed order,
 * whatever the values are.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.collections.emptySet

class ParseModelProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ParseModelProfile>() {
    /**
     * Positions in this list are the numbers matched in fromJson's when, so reordering or
     * inserting a name here means renumbering those branches; keys not listed give -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("objectId", "experience", "agencies", "bodyHeight",
            "upperChest", "lowerChest", "braSize", "waist", "hip", "dressSize", "shoeSize",
            "eyeColor", "hairColor", "images")

    /**
     * Shared by objectId, braSize, dressSize, eyeColor and hairColor.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "objectId")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "experience")

    private val modelAgenciesAdapter: JsonAdapter<ModelAgencies> = moshi.adapter(ModelAgencies::class.java,
            emptySet(), "agencies")

    /**
     * Shared by all six Int properties: bodyHeight, upperChest, lowerChest, waist, hip and
     * shoeSize.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "bodyHeight")

    /**
     * Reads the same String type as stringAdapter but is declared String?, so a JSON null read for
     * images is kept as a value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "images")

    override fun fromJson(reader: JsonReader): ParseModelProfile {
        reader.beginObject()
        var objectId: String? = null
        var experience: Boolean? = null
        var agencies: ModelAgencies? = null
        var bodyHeight: Int? = null
        var upperChest: Int? = null
        var lowerChest: Int? = null
        var braSize: String? = null
        var waist: Int? = null
        var hip: Int? = null
        var dressSize: String? = null
        var shoeSize: Int? = null
        var eyeColor: String? = null
        var hairColor: String? = null
        var images: String? = null
        // Records whether the images key appeared at all, because images being null cannot tell an
        // absent key from an explicit JSON null.
        var _images = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> objectId = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'objectId' was null at ${reader.path}")
            1 -> experience = booleanAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'experience' was null at ${reader.path}")
            2 -> agencies = modelAgenciesAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'agencies' was null at ${reader.path}")
            3 -> bodyHeight = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'bodyHeight' was null at ${reader.path}")
            4 -> upperChest = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'upperChest' was null at ${reader.path}")
            5 -> lowerChest = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'lowerChest' was null at ${reader.path}")
            6 -> braSize = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'braSize' was null at ${reader.path}")
            7 -> waist = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'waist' was null at ${reader.path}")
            8 -> hip = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hip' was null at ${reader.path}")
            9 -> dressSize = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'dressSize' was null at ${reader.path}")
            10 -> shoeSize = intAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'shoeSize' was null at ${reader.path}")
            11 -> eyeColor = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'eyeColor' was null at ${reader.path}")
            12 -> hairColor = stringAdapter.fromJson(reader)
                    ?: throw JsonDataException("Non-null value 'hairColor' was null at ${reader.path}")
            13 -> {
                // There is no null check here: {"images":null} sets images to null and marks it
                // present, so the default is not used.
                images = nullableStringAdapter.fromJson(reader)
                _images = true
            }
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // skipValue consumes the whole value, including nested objects and arrays, so the
                // loop resumes at the next key.
                reader.skipValue()
            }
            }
        }
        reader.endObject()
        // Each absent key takes its value from a new default ParseModelProfile(); for example
        // {"objectId":"a","waist":60} keeps those two values and defaults the rest, and images
        // uses its default only when _images is false.
        return ParseModelProfile().copy(
                objectId = objectId ?: ParseModelProfile().objectId,
                experience = experience ?: ParseModelProfile().experience,
                agencies = agencies ?: ParseModelProfile().agencies,
                bodyHeight = bodyHeight ?: ParseModelProfile().bodyHeight,
                upperChest = upperChest ?: ParseModelProfile().upperChest,
                lowerChest = lowerChest ?: ParseModelProfile().lowerChest,
                braSize = braSize ?: ParseModelProfile().braSize,
                waist = waist ?: ParseModelProfile().waist,
                hip = hip ?: ParseModelProfile().hip,
                dressSize = dressSize ?: ParseModelProfile().dressSize,
                shoeSize = shoeSize ?: ParseModelProfile().shoeSize,
                eyeColor = eyeColor ?: ParseModelProfile().eyeColor,
                hairColor = hairColor ?: ParseModelProfile().hairColor,
                images = if (_images) images else ParseModelProfile().images
        )
    }

    override fun toJson(writer: JsonWriter, value: ParseModelProfile?) {
        // A null profile is refused rather than written as JSON null; the message points callers
        // to nullSafe(), which handles null before it reaches this adapter.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)
        writer.name("experience")
        booleanAdapter.toJson(writer, value.experience)
        writer.name("agencies")
        modelAgenciesAdapter.toJson(writer, value.agencies)
        writer.name("bodyHeight")
        intAdapter.toJson(writer, value.bodyHeight)
        writer.name("upperChest")
        intAdapter.toJson(writer, value.upperChest)
        writer.name("lowerChest")
        intAdapter.toJson(writer, value.lowerChest)
        writer.name("braSize")
        stringAdapter.toJson(writer, value.braSize)
        writer.name("waist")
        intAdapter.toJson(writer, value.waist)
        writer.name("hip")
        intAdapter.toJson(writer, value.hip)
        writer.name("dressSize")
        stringAdapter.toJson(writer, value.dressSize)
        writer.name("shoeSize")
        intAdapter.toJson(writer, value.shoeSize)
        writer.name("eyeColor")
        stringAdapter.toJson(writer, value.eyeColor)
        writer.name("hairColor")
        stringAdapter.toJson(writer, value.hairColor)
        writer.name("images")
        // images is the one property written through the nullable adapter, so a null images is
        // handed to the writer as a null value.
        nullableStringAdapter.toJson(writer, value.images)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParseModelProfile)"
}
