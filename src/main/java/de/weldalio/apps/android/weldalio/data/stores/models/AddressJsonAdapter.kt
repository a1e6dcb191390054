/*
 * Converts Address to and from a JSON object with eight optional string keys, each read and
 * written through one shared nullable String adapter. fromJson records which keys it saw in a
 * bitmask and uses it to pick a constructor. When all eight keys appeared it calls the plain
 * constructor; otherwise it uses a defaults constructor found by reflection and cached in
 * constructorRef after first use. toJson always writes the same eight names in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class AddressJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Address>() {
  /**
   * Index order here sets the when branches in fromJson and the bit each key clears: headline is
   * bit 0 and phone is bit 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("headline",
      "address_line_1",
      "address_line_2",
      "address_line_3",
      "zip_code",
      "city",
      "country_code",
      "phone")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "storeHeadline")

  @Volatile
  private var constructorRef: Constructor<Address>? = null

  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Address").append(')') }

  override fun fromJson(reader: JsonReader): Address {
    var storeHeadline: String? = null
    var addressLine1: String? = null
    var addressLine2: String? = null
    var addressLine3: String? = null
    var zipcode: String? = null
    var city: String? = null
    var countryCode: String? = null
    var phone: String? = null
    // All 32 bits start set, and each recognised key clears its own bit. This happens even when
    // the value is JSON null, so an explicit null overrides the property's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          storeHeadline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          addressLine1 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          addressLine2 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          addressLine3 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          zipcode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          city = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          phone = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are all clear, so every key was present and no defaults are
    // needed.
    return if (mask0 == 0xffffff00.toInt()) {
      Address(
        storeHeadline = storeHeadline,
        addressLine1 = addressLine1,
        addressLine2 = addressLine2,
        addressLine3 = addressLine3,
        zipcode = zipcode,
        city = city,
        countryCode = countryCode,
        phone = phone
      )
    } else {
      // Kotlin's defaults constructor takes the eight values, then the mask and a marker, and a
      // set bit makes that parameter use its default. For input holding only city, mask0 is
      // 0xffffffdf, so every parameter except city takes Address's default.
      val localConstructor: Constructor<Address> = this.constructorRef ?:
          Address::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          storeHeadline,
          addressLine1,
          addressLine2,
          addressLine3,
          zipcode,
          city,
          countryCode,
          phone,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Address?) {
    if (value_ == null) {
      // Writing a null Address is refused; use nullSafe() to get an adapter that accepts it.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("headline")
    nullableStringAdapter.toJson(writer, value_.storeHeadline)
    writer.name("address_line_1")
    nullableStringAdapter.toJson(writer, value_.addressLine1)
    writer.name("address_line_2")
    nullableStringAdapter.toJson(writer, value_.addressLine2)
    writer.name("address_line_3")
    nullableStringAdapter.toJson(writer, value_.addressLine3)
    writer.name("zip_code")
    nullableStringAdapter.toJson(writer, value_.zipcode)
    writer.name("city")
    nullableStringAdapter.toJson(writer, value_.city)
    writer.name("country_code")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("phone")
    nullableStringAdapter.toJson(writer, value_.phone)
    writer.endObject()
  }
}
