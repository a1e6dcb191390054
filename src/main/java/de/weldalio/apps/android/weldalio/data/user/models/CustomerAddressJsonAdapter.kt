/*
 * Converts CustomerAddress objects to and from JSON objects for Moshi. fromJson reads the fields
 * in any order and skips unknown names. It records in a bit mask which optional fields appeared.
 * If all of them appeared, it calls the plain constructor; otherwise it calls a constructor found
 * by reflection, which fills in declared defaults. toJson writes the five fields in a fixed order.
 * The reader options, the two string adapters and the cached constructor are created once per
 * adapter and shared by every call.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

public class CustomerAddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CustomerAddress>() {
  /**
   * selectName returns the index of the name in this list, so the order here fixes the case
   * numbers 0–4 in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("objectId", "street", "city",
      "country", "postalCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "objectId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "street")

  @Volatile
  private var constructorRef: Constructor<CustomerAddress>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("CustomerAddress").append(')') }

  override fun fromJson(reader: JsonReader): CustomerAddress {
    var objectId0: String? = null
    var street: String? = null
    var city: String? = null
    var country: String? = null
    var postalCode: String? = null
    // Starts with every bit set, and reading field i clears bit i. objectId is checked on its own,
    // and its bit 0 is never touched.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          objectId0 = stringAdapter.fromJson(reader)
          // An explicit JSON null for objectId fails here. An absent objectId fails later with
          // missingProperty.
          if (objectId0 == null) {
            throw unexpectedNull("objectId", "objectId", reader)
          }
        }
        1 -> {
          street = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          country = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          postalCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe1 has only bits 1–4 cleared, so this holds once street, city, country and
    // postalCode were all present, even if null. Example: reading only objectId and city gives
    // 0xfffffffb, so the reflective path runs with bits 1, 3 and 4 still set.
    if (mask0 == 0xffffffe1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return CustomerAddress(
        objectId = objectId0 ?: throw missingProperty("objectId", "objectId", reader),
        street = street,
        city = city,
        country = country,
        postalCode = postalCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CustomerAddress> = this.constructorRef ?:
          CustomerAddress::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters were not read. The trailing null fills the
      // marker parameter.
      return localConstructor.newInstance(
          objectId0 ?: throw missingProperty("objectId", "objectId", reader),
          street,
          city,
          country,
          postalCode,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CustomerAddress?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The five names are always written in the same order, and the nullable fields go through the
    // adapter typed to accept null.
    writer.beginObject()
    writer.name("objectId")
    stringAdapter.toJson(writer, value_.objectId)
    writer.name("street")
    nullableStringAdapter.toJson(writer, value_.street)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country")
    nullableStringAdapter.toJson(writer, value_.country)
    writer.name("postalCode")
    nullableStringAdapter.toJson(writer, value_.postalCode)
    writer.endObject()
  }
}
