/*
 * Converts RegisterCustomerRequestBody to and from a JSON object with Moshi, using one fixed table
 * of twelve field names. Writing emits every property in table order through its delegate adapter.
 * Reading takes the object's names in any order, maps each to its table index and keeps the value
 * in a local, and builds the body only after the object is closed. Delegate adapters are looked up
 * once in the constructor and shared by all calls, while per-call state lives in fromJson locals.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterCustomerRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterCustomerRequestBody>() {
  /**
   * The index of each name is the branch number selectName returns in fromJson, so reordering or
   * inserting a name shifts every later case there; a name not in the list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "firstName", "lastName",
      "countryCode", "postalCode", "shareId", "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter",
      "optInEmailChannelLoyalty", "optInEmailChannelWomensFashion", "optInEmailChannelMensFashion")

  /**
   * Shared by the five required string fields; the last argument is only the field name Moshi uses
   * when reporting a failed adapter lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "email")

  /**
   * Same String lookup as stringAdapter; the difference lies only in use, since null results for
   * postalCode and shareId are kept instead of rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "postalCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
      emptySet(), "optInEmailAdvertisementConsent")

  public override fun toJson(writer: JsonWriter, value_: RegisterCustomerRequestBody?) {
    // Null is refused outright; a caller that must write null wraps this adapter with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("password")
    stringAdapter.toJson(writer, value_.password)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("postalCode")
    // A null postalCode (or shareId below) is passed to the writer as a null value; with Moshi's
    // default of not serializing nulls, the writer then drops the key too, so the field is absent
    // from the output.
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.name("shareId")
    nullableStringAdapter.toJson(writer, value_.shareId)
    writer.name("optInEmailAdvertisementConsent")
    booleanAdapter.toJson(writer, value_.optInEmailAdvertisementConsent)
    writer.name("optInEmailChannelNewsletter")
    booleanAdapter.toJson(writer, value_.optInEmailChannelNewsletter)
    writer.name("optInEmailChannelLoyalty")
    booleanAdapter.toJson(writer, value_.optInEmailChannelLoyalty)
    writer.name("optInEmailChannelWomensFashion")
    booleanAdapter.toJson(writer, value_.optInEmailChannelWomensFashion)
    writer.name("optInEmailChannelMensFashion")
    booleanAdapter.toJson(writer, value_.optInEmailChannelMensFashion)
    writer.endObject()
  }

  /**
   * Capacity 49 is the exact output length: 21 characters for the prefix, 27 for the type name and
   * 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(")
      append("RegisterCustomerRequestBody")
      append(')') }

  public override fun fromJson(reader: JsonReader): RegisterCustomerRequestBody {
    // Every local starts null, so after the loop a null means the key never appeared.
    var email: String? = null
    var password: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var countryCode: String? = null
    var postalCode: String? = null
    var shareId: String? = null
    var optInEmailAdvertisementConsent: Boolean? = null
    var optInEmailChannelNewsletter: Boolean? = null
    var optInEmailChannelLoyalty: Boolean? = null
    var optInEmailChannelWomensFashion: Boolean? = null
    var optInEmailChannelMensFashion: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key appears twice, its branch runs twice and the later value replaces the earlier
      // one.
      when (reader.selectName(options)) {
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue also consumes a nested object or array whole, so unknown keys of any value
        // type are passed over.
        reader.skipValue()
      }
      0 -> {
        // A JSON null for a required field ends in an exception naming the field and the reader's
        // path, before the rest of the object is read.
        email = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("email", "email", reader)
      }
      1 -> {
        password = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("password", "password", reader)
      }
      2 -> {
        firstName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("firstName", "firstName", reader)
      }
      3 -> {
        lastName = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("lastName", "lastName", reader)
      }
      4 -> {
        countryCode = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("countryCode", "countryCode", reader)
      }
      // Optional fields accept null and stay null when absent.
      5 -> postalCode = nullableStringAdapter.fromJson(reader)
      6 -> shareId = nullableStringAdapter.fromJson(reader)
      7 -> {
        optInEmailAdvertisementConsent = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent", reader)
      }
      8 -> {
        optInEmailChannelNewsletter = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelNewsletter", "optInEmailChannelNewsletter", reader)
      }
      9 -> {
        optInEmailChannelLoyalty = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader)
      }
      10 -> {
        optInEmailChannelWomensFashion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelWomensFashion",
            "optInEmailChannelWomensFashion", reader)
      }
      11 -> {
        optInEmailChannelMensFashion = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("optInEmailChannelMensFashion", "optInEmailChannelMensFashion", reader)
      }
      else -> {
      }
      }
    }
    // endObject runs before the required checks; then each required local still null throws
    // missingProperty, so input with every key but lastName fails on lastName.
    reader.endObject()
    return RegisterCustomerRequestBody(
        email = email ?: throw Util.missingProperty("email", "email", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
        lastName = lastName ?: throw Util.missingProperty("lastName", "lastName", reader),
        countryCode = countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
        postalCode = postalCode,
        shareId = shareId,
        optInEmailAdvertisementConsent = optInEmailAdvertisementConsent ?: throw
            Util.missingProperty("optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent",
            reader),
        optInEmailChannelNewsletter = optInEmailChannelNewsletter ?: throw
            Util.missingProperty("optInEmailChannelNewsletter", "optInEmailChannelNewsletter", reader),
        optInEmailChannelLoyalty = optInEmailChannelLoyalty ?: throw
            Util.missingProperty("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader),
        optInEmailChannelWomensFashion = optInEmailChannelWomensFashion ?: throw
            Util.missingProperty("optInEmailChannelWomensFashion", "optInEmailChannelWomensFashion",
            reader),
        optInEmailChannelMensFashion = optInEmailChannelMensFashion ?: throw
            Util.missingProperty("optInEmailChannelMensFashion", "optInEmailChannelMensFashion", reader)
    )}
}
