package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.user.models.CustomerPreferences
import de.weldalio.apps.android.weldalio.data.user.models.Profile

import java.util.Date

import jsonutil.JsonReaderErrors

import collectionutil.EmptySets

public class CustomerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDto>() {
  /**
   * The when branches in fromJson are numbered by position in this list, so reordering or
   * inserting names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt",
      "countryCode", "email", "emailVerified", "emailToken", "loyalty", "profile", "preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySets.emptySet(), "id")

  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, EmptySets.emptySet(), "createdAt")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, EmptySets.emptySet(), "emailVerified")

  /**
   * emailToken alone is read through this nullable adapter, so a JSON null or an absent key leaves
   * it null without an error.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, EmptySets.emptySet(), "emailToken")

  private val profileAdapter: JsonAdapter<Profile> =
      moshi.adapter(Profile::class.java, EmptySets.emptySet(), "profile")

  private val customerPreferencesAdapter: JsonAdapter<CustomerPreferences> =
      moshi.adapter(CustomerPreferences::class.java, EmptySets.emptySet(), "preferences")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CustomerDto").append(')')
  }

  public override fun fromJson(reader: JsonReader): CustomerDto? {
    // Every local starts null so the checks after the loop can tell which required keys never
    // appeared.
    var id: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var countryCode: String? = null
    var email: String? = null
    var emailVerified: Boolean? = null
    var emailToken: String? = null
    var loyalty: Boolean? = null
    var profile: Profile? = null
    var preferences: CustomerPreferences? = null
    reader.d()
    while (reader.q()) {
      when (reader.w0(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.F0()
          reader.J0()
        }
        0 -> {
          // An explicit JSON null fails here as unexpectedNull, while a key missing altogether
          // fails after the loop as missingProperty. A repeated key overwrites the earlier value.
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw JsonReaderErrors.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          createdAt = dateAdapter.fromJson(reader)
          if (createdAt == null) {
            throw JsonReaderErrors.unexpectedNull("createdAt", "createdAt", reader)
          }
        }
        2 -> {
          updatedAt = dateAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw JsonReaderErrors.unexpectedNull("updatedAt", "updatedAt", reader)
          }
        }
        3 -> {
          countryCode = stringAdapter.fromJson(reader)
          if (countryCode == null) {
            throw JsonReaderErrors.unexpectedNull("countryCode", "countryCode", reader)
          }
        }
        4 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw JsonReaderErrors.unexpectedNull("email", "email", reader)
          }
        }
        5 -> {
          emailVerified = booleanAdapter.fromJson(reader)
          if (emailVerified == null) {
            throw JsonReaderErrors.unexpectedNull("emailVerified", "emailVerified", reader)
          }
        }
        // No null or presence check here, because emailToken is the one optional field of
        // CustomerDto.
        6 -> emailToken = nullableStringAdapter.fromJson(reader)
        7 -> {
          loyalty = booleanAdapter.fromJson(reader)
          if (loyalty == null) {
            throw JsonReaderErrors.unexpectedNull("loyalty", "loyalty", reader)
          }
        }
        8 -> {
          profile = profileAdapter.fromJson(reader)
          if (profile == null) {
            throw JsonReaderErrors.unexpectedNull("profile", "profile", reader)
          }
        }
        9 -> {
          preferences = customerPreferencesAdapter.fromJson(reader)
          if (preferences == null) {
            throw JsonReaderErrors.unexpectedNull("preferences", "preferences", reader)
          }
        }
      }
    }
    reader.f()
    // Required keys are checked in this order, so an object lacking several of them reports only
    // the first, e.g. id before email.
    if (id == null) {
      throw JsonReaderErrors.missingProperty("id", "id", reader)
    }
    if (createdAt == null) {
      throw JsonReaderErrors.missingProperty("createdAt", "createdAt", reader)
    }
    if (updatedAt == null) {
      throw JsonReaderErrors.missingProperty("updatedAt", "updatedAt", reader)
    }
    if (countryCode == null) {
      throw JsonReaderErrors.missingProperty("countryCode", "countryCode", reader)
    }
    if (email == null) {
      throw JsonReaderErrors.missingProperty("email", "email", reader)
    }
    if (emailVerified == null) {
      throw JsonReaderErrors.missingProperty("emailVerified", "emailVerified", reader)
    }
    if (loyalty == null) {
      throw JsonReaderErrors.missingProperty("loyalty", "loyalty", reader)
    }
    if (profile == null) {
      throw JsonReaderErrors.missingProperty("profile", "profile", reader)
    }
    if (preferences == null) {
      throw JsonReaderErrors.missingProperty("preferences", "preferences", reader)
    }
    return CustomerDto(
      id = id,
      createdAt = createdAt,
      updatedAt = updatedAt,
      countryCode = countryCode,
      email = email,
      emailVerified = emailVerified,
      emailToken = emailToken,
      loyalty = loyalty,
      profile = profile,
      preferences = preferences,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: CustomerDto?) {
    // Nulls are rejected instead of written; callers that need null output wrap the adapter with
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.e()
    writer.S("id")
    stringAdapter.toJson(writer, value_.id)
    writer.S("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.S("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.S("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.S("email")
    stringAdapter.toJson(writer, value_.email)
    writer.S("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    // The token goes through the nullable adapter, so a null token is passed on rather than
    // rejected.
    writer.S("emailToken")
    nullableStringAdapter.toJson(writer, value_.emailToken)
    writer.S("loyalty")
    booleanAdapter.toJson(writer, value_.loyalty)
    writer.S("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.S("preferences")
    customerPreferencesAdapter.toJson(writer, value_.preferences)
    writer.r()
  }
}
