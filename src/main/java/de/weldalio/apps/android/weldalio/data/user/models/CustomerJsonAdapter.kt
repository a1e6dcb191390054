/*
 * Converts Customer objects to and from JSON objects for Moshi. Dates and the nested profile,
 * preferences and session objects go to adapters obtained from the shared Moshi instance at
 * construction. fromJson accepts the eleven fields in any order, skips unknown names and rejects
 * explicit nulls for id, emailVerified and loyalty. It tracks which fields it has seen in a bit
 * mask. If the mask matches the expected pattern, it calls the constructor directly; otherwise it
 * passes the mask to a constructor found by reflection and cached across calls. toJson writes all
 * eleven fields in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor
import java.util.Date

public class CustomerJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Customer>() {
  /**
   * The index in this list is the case number in fromJson. Where a case clears a mask bit, it
   * clears the bit with that same number.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt",
      "countryCode", "email", "emailVerified", "emailToken", "loyalty", "profile", "preferences",
      "session")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
      "createdAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "countryCode")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "emailVerified")

  private val nullableProfileAdapter: JsonAdapter<Profile?> = moshi.adapter(Profile::class.java,
      emptySet(), "profile")

  private val nullableCustomerPreferencesAdapter: JsonAdapter<CustomerPreferences?> =
      moshi.adapter(CustomerPreferences::class.java, emptySet(), "preferences")

  private val nullableSessionAdapter: JsonAdapter<Session?> = moshi.adapter(Session::class.java,
      emptySet(), "session")

  @Volatile
  private var constructorRef: Constructor<Customer>? = null

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Customer").append(')') }

  override fun fromJson(reader: JsonReader): Customer {
    var id0: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var countryCode: String? = null
    var email: String? = null
    // emailVerified and loyalty start as false, so they are non-null even when absent.
    var emailVerified: Boolean? = false
    var emailToken: String? = null
    var loyalty: Boolean? = false
    var profile: Profile? = null
    var preferences: CustomerPreferences? = null
    var session: Session? = null
    // Every bit starts set. The comparison after endObject decides which pattern counts as
    // complete.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id0 = stringAdapter.fromJson(reader)
          if (id0 == null) {
            throw unexpectedNull("id", "id", reader)
          }
          // This is cleared only after the null check, so a cleared bit 0 guarantees that id0 is
          // non-null. The direct path's cast relies on that.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          createdAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          updatedAt = nullableDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }

        3 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          email = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }

        5 -> {
          emailVerified = booleanAdapter.fromJson(reader)
          // A JSON null is rejected here, while an absent key keeps the false set above.
          if (emailVerified == null) {
            throw unexpectedNull("emailVerified", "emailVerified", reader)
          }
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          emailToken = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          loyalty = booleanAdapter.fromJson(reader)
          if (loyalty == null) {
            throw unexpectedNull("loyalty", "loyalty", reader)
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          profile = nullableProfileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          preferences = nullableCustomerPreferencesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          session = nullableSessionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffff808 has bits 0–2 and 4–10 cleared and bit 3 set, and countryCode's case never touches
    // bit 3. So this matches exactly when all fields except countryCode were read. Example: JSON
    // with only id and email gives -1 & ~0x1 & ~0x10 = 0xffffffee, so the reflective path runs
    // with bits 1–3 and 5–10 still set.
    if (mask0 == 0xfffff808.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Customer(
        id = id0 as String,
        createdAt = createdAt,
        updatedAt = updatedAt,
        countryCode = countryCode,
        email = email,
        emailVerified = emailVerified as Boolean,
        emailToken = emailToken,
        loyalty = loyalty as Boolean,
        profile = profile,
        preferences = preferences,
        session = session
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Customer> = this.constructorRef ?:
          Customer::class.java.getDeclaredConstructor(String::class.java, Date::class.java,
          Date::class.java, String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
          String::class.java, Boolean::class.javaPrimitiveType, Profile::class.java,
          CustomerPreferences::class.java, Session::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // If id was absent, id0 is null here and bit 0 stays set in the mask passed along with it.
      return localConstructor.newInstance(
          id0,
          createdAt,
          updatedAt,
          countryCode,
          email,
          emailVerified,
          emailToken,
          loyalty,
          profile,
          preferences,
          session,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Customer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names are written in the same order as the options list, and each value goes through the
    // adapter chosen for its type.
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    nullableDateAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableDateAdapter.toJson(writer, value_.updatedAt)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value_.countryCode)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("emailToken")
    nullableStringAdapter.toJson(writer, value_.emailToken)
    writer.name("loyalty")
    booleanAdapter.toJson(writer, value_.loyalty)
    writer.name("profile")
    nullableProfileAdapter.toJson(writer, value_.profile)
    writer.name("preferences")
    nullableCustomerPreferencesAdapter.toJson(writer, value_.preferences)
    writer.name("session")
    nullableSessionAdapter.toJson(writer, value_.session)
    writer.endObject()
  }
}
