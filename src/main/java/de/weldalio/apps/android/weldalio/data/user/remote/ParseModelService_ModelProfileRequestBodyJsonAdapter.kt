/*
 * Maps a JSON object to ParseModelService.ModelProfileRequestBody and back with Moshi, delegating
 * each value type to its own adapter. fromJson reads each known key into a nullable local. It then
 * builds a default instance and copies over it only the values that were read, so keys that are
 * absent keep the class defaults. Twelve keys reject an explicit JSON null. Only images accepts
 * null, and a flag lets that null override the default. toJson writes all thirteen keys in a fixed
 * order.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.data.user.models.ModelAgencies

public class ParseModelService_ModelProfileRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParseModelService.ModelProfileRequestBody>() {
  /**
   * The cases 0 to 12 in fromJson depend on this exact order. Inserting or reordering a name here
   * shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("experience", "agencies",
      "bodyHeight", "upperChest", "lowerChest", "braSize", "waist", "hip", "dressSize", "shoeSize",
      "eyeColor", "hairColor", "images")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "experience")

  private val modelAgenciesAdapter: JsonAdapter<ModelAgencies> =
      moshi.adapter(ModelAgencies::class.java, emptySet(), "agencies")

  /**
   * Six Int fields share this one adapter: bodyHeight, upperChest, lowerChest, waist, hip and
   * shoeSize.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "bodyHeight")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "braSize")

  /**
   * Unlike the other adapters, this one lets a JSON null come through as null without throwing.
   * images is the only field that uses it.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "images")

  public override fun fromJson(reader: JsonReader): ParseModelService.ModelProfileRequestBody {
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
    // This flag is needed because a null images alone cannot tell "key absent" (keep the default)
    // from "key sent as null" (store null).
    var images_json_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null throws here. It does not fall back to the default, even though an
        // absent key would.
        0 -> experience = booleanAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'experience' was null at ${reader.path}")
        1 -> agencies = modelAgenciesAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'agencies' was null at ${reader.path}")
        2 -> bodyHeight = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'bodyHeight' was null at ${reader.path}")
        3 -> upperChest = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'upperChest' was null at ${reader.path}")
        4 -> lowerChest = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'lowerChest' was null at ${reader.path}")
        5 -> braSize = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'braSize' was null at ${reader.path}")
        6 -> waist = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'waist' was null at ${reader.path}")
        7 -> hip = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'hip' was null at ${reader.path}")
        8 -> dressSize = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'dressSize' was null at ${reader.path}")
        9 -> shoeSize = intAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'shoeSize' was null at ${reader.path}")
        10 -> eyeColor = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'eyeColor' was null at ${reader.path}")
        11 -> hairColor = stringAdapter.fromJson(reader) ?: throw JsonDataException(
            "Non-null value 'hairColor' was null at ${reader.path}")
        // The flag is set even when the value read is null, so an explicit null counts as a
        // supplied value.
        12 -> {
          images = nullableStringAdapter.fromJson(reader)
          images_json_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so unknown structured values are
          // dropped too.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This no-argument call only compiles because every constructor parameter has a default. Those
    // defaults stand in for any absent key.
    val result = ParseModelService.ModelProfileRequestBody()
    // For example, {"waist":60,"images":null} gives waist 60 and images null, and every other
    // field keeps its value from result.
    return result.copy(
        experience = experience ?: result.experience,
        agencies = agencies ?: result.agencies,
        bodyHeight = bodyHeight ?: result.bodyHeight,
        upperChest = upperChest ?: result.upperChest,
        lowerChest = lowerChest ?: result.lowerChest,
        braSize = braSize ?: result.braSize,
        waist = waist ?: result.waist,
        hip = hip ?: result.hip,
        dressSize = dressSize ?: result.dressSize,
        shoeSize = shoeSize ?: result.shoeSize,
        eyeColor = eyeColor ?: result.eyeColor,
        hairColor = hairColor ?: result.hairColor,
        images = if (images_json_set) images else result.images
    )
  }

  /**
   * A null body throws, so callers must use nullSafe() for nullable values. Whether a null images
   * shows up as null or is dropped depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: ParseModelService.ModelProfileRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("experience")
    booleanAdapter.toJson(writer, value.experience)
    writer.name("agencies")
    // agencies is written as whatever the ModelAgencies adapter produces, nested under this key.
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
    // images is the only field that can be null at this point. The other twelve are non-null by
    // the types of their adapters.
    nullableStringAdapter.toJson(writer, value.images)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(ParseModelService.ModelProfileRequestBody)"
}
