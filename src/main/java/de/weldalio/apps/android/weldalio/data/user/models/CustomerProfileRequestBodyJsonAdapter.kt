/*
 * Converts CustomerProfileRequestBody to and from a JSON object with nine keys, each passed
 * through a Moshi adapter that is looked up once, when the adapter is built, for that key's type.
 * Each lookup passes the qualifier annotations read from its own field, which carry
 * SerializeNulls, and storeId, lastName, firstName and phoneNumber share one String adapter.
 * Reading records which keys appeared and starts from a default-constructed body, so an absent key
 * keeps its default while a key present as JSON null replaces it. Writing emits all nine keys in a
 * fixed order, whatever their values.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import de.weldalio.apps.android.weldalio.data.moshi.SerializeNulls

class CustomerProfileRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CustomerProfileRequestBody>() {
  /**
   * selectName returns a key's position in this list, from 0 for "size" to 8 for "phoneNumber", so
   * reordering it means renumbering the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("size", "storeId",
      "lastName", "sex", "image", "firstName", "birthday", "modelProfile", "phoneNumber")

  /**
   * getFieldJsonQualifierAnnotations finds this field by the name in the string below, so the two
   * must stay equal for the SerializeNulls qualifier to reach the lookup; the same holds for each
   * adapter field that follows.
   */
  @field:SerializeNulls
  private val nullableSizeAtSerializeNullsAdapter: JsonAdapter<Size?> =
      moshi.adapter(Size::class.java, Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableSizeAtSerializeNullsAdapter"), "size")

  @field:SerializeNulls
  private val nullableStringAtSerializeNullsAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableStringAtSerializeNullsAdapter"), "storeId")

  @field:SerializeNulls
  private val nullableSexAtSerializeNullsAdapter: JsonAdapter<Sex?> =
      moshi.adapter(Sex::class.java, Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableSexAtSerializeNullsAdapter"), "sex")

  @field:SerializeNulls
  private val nullableParseFileAtSerializeNullsAdapter: JsonAdapter<ParseFile?> =
      moshi.adapter(ParseFile::class.java, Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableParseFileAtSerializeNullsAdapter"), "image")

  @field:SerializeNulls
  private val nullableParseDateAtSerializeNullsAdapter: JsonAdapter<ParseDate?> =
      moshi.adapter(ParseDate::class.java, Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableParseDateAtSerializeNullsAdapter"), "birthday")

  @field:SerializeNulls
  private val nullableParseModelProfileReferenceAtSerializeNullsAdapter:
      JsonAdapter<ParseModelProfileReference?> =
      moshi.adapter(ParseModelProfileReference::class.java,
      Types.getFieldJsonQualifierAnnotations(CustomerProfileRequestBodyJsonAdapter::class.java,
      "nullableParseModelProfileReferenceAtSerializeNullsAdapter"), "modelProfile")

  /**
   * A key that appears twice is read twice, and the later value wins.
   */
  override fun fromJson(reader: JsonReader): CustomerProfileRequestBody {
    var size: Size? = null
    var storeId: String? = null
    var lastName: String? = null
    var sex: Sex? = null
    var image: ParseFile? = null
    var firstName: String? = null
    var birthday: ParseDate? = null
    var modelProfile: ParseModelProfileReference? = null
    var phoneNumber: String? = null
    // These flags tell a missing key apart from one sent as null; for example {"sex":null} sets
    // sexSet with sex null, so the result's sex becomes null even if the default is not.
    var sizeSet = false
    var storeIdSet = false
    var lastNameSet = false
    var sexSet = false
    var imageSet = false
    var firstNameSet = false
    var birthdaySet = false
    var modelProfileSet = false
    var phoneNumberSet = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          size = nullableSizeAtSerializeNullsAdapter.fromJson(reader)
          sizeSet = true
        }
        1 -> {
          storeId = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          storeIdSet = true
        }
        2 -> {
          lastName = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          lastNameSet = true
        }
        3 -> {
          sex = nullableSexAtSerializeNullsAdapter.fromJson(reader)
          sexSet = true
        }
        4 -> {
          image = nullableParseFileAtSerializeNullsAdapter.fromJson(reader)
          imageSet = true
        }
        5 -> {
          firstName = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          firstNameSet = true
        }
        6 -> {
          birthday = nullableParseDateAtSerializeNullsAdapter.fromJson(reader)
          birthdaySet = true
        }
        7 -> {
          modelProfile = nullableParseModelProfileReferenceAtSerializeNullsAdapter.fromJson(reader)
          modelProfileSet = true
        }
        8 -> {
          phoneNumber = nullableStringAtSerializeNullsAdapter.fromJson(reader)
          phoneNumberSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with the name, or the next selectName would read that
          // value as a key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This call needs every constructor parameter to have a default; copy then replaces only the
    // properties whose flag is set and keeps the rest.
    val result = CustomerProfileRequestBody()
    return result.copy(
        size = if (sizeSet) size else result.size,
        storeId = if (storeIdSet) storeId else result.storeId,
        lastName = if (lastNameSet) lastName else result.lastName,
        sex = if (sexSet) sex else result.sex,
        image = if (imageSet) image else result.image,
        firstName = if (firstNameSet) firstName else result.firstName,
        birthday = if (birthdaySet) birthday else result.birthday,
        modelProfile = if (modelProfileSet) modelProfile else result.modelProfile,
        phoneNumber = if (phoneNumberSet) phoneNumber else result.phoneNumber
    )
  }

  /**
   * Null properties are passed to the field adapters rather than skipped here, so whether a null
   * key is written depends on those adapters.
   */
  override fun toJson(writer: JsonWriter, value: CustomerProfileRequestBody?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("size")
    nullableSizeAtSerializeNullsAdapter.toJson(writer, value.size)
    writer.name("storeId")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value.storeId)
    writer.name("lastName")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value.lastName)
    writer.name("sex")
    nullableSexAtSerializeNullsAdapter.toJson(writer, value.sex)
    writer.name("image")
    nullableParseFileAtSerializeNullsAdapter.toJson(writer, value.image)
    writer.name("firstName")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value.firstName)
    writer.name("birthday")
    nullableParseDateAtSerializeNullsAdapter.toJson(writer, value.birthday)
    writer.name("modelProfile")
    nullableParseModelProfileReferenceAtSerializeNullsAdapter.toJson(writer, value.modelProfile)
    writer.name("phoneNumber")
    nullableStringAtSerializeNullsAdapter.toJson(writer, value.phoneNumber)
    writer.endObject()
  }

  /**
   * Only a label for logs and debugging.
   */
  override fun toString(): String = "GeneratedJsonAdapter(CustomerProfileRequestBody)"
}
