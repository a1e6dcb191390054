/*
 * Converts CustomerDto to and from JSON objects with Moshi. The constructor fetches one delegate
 * adapter per value type from the given Moshi instance, and both directions pass each field
 * through those delegates. Reading accepts keys in any order and skips unknown keys, but it is
 * strict about content: nine of the ten fields must be present and non-null, and only emailToken
 * may be absent or null. Writing emits all ten keys in a fixed order.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import de.weldalio.apps.android.weldalio.data.user.models.CustomerPreferences
import de.weldalio.apps.android.weldalio.data.user.models.Profile

import java.util.Date

import com.squareup.moshi.internal.Util


public class CustomerDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CustomerDto>() {
  /**
   * The key order here is fixed because selectName returns the position of the matched key and the
   * when branches in fromJson rely on it. For example, "email" maps to 4, and inserting a key
   * earlier in the list would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt", "updatedAt",
      "countryCode", "email", "emailVerified", "emailToken", "loyalty", "profile", "preferences")

  /**
   * Shared by id, countryCode and email.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * Shared by createdAt and updatedAt.
   */
  private val dateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java, emptySet(), "createdAt")

  /**
   * Uses the primitive boolean type and is shared by emailVerified and loyalty.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "emailVerified")

  /**
   * Typed as nullable so that emailToken can hold null; it is the one field without null or
   * presence checks.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "emailToken")

  private val profileAdapter: JsonAdapter<Profile> =
      moshi.adapter(Profile::class.java, emptySet(), "profile")

  private val customerPreferencesAdapter: JsonAdapter<CustomerPreferences> =
      moshi.adapter(CustomerPreferences::class.java, emptySet(), "preferences")

  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CustomerDto").append(')')
  }

  /**
   * Collects fields into nullable locals while walking the object and checks presence only after
   * endObject, so keys can arrive in any order. A duplicated key overwrites the earlier value. It
   * never returns null: it either builds a CustomerDto or throws.
   */
  public override fun fromJson(reader: JsonReader): CustomerDto? {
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
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value keeps the reader aligned on the next key, and a
          // nested object or array under an unknown key is skipped whole.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(reader)
          // An explicit JSON null fails here at once, before the rest of the object is read; the
          // same pattern repeats for every required field below.
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 -> {
          createdAt = dateAdapter.fromJson(reader)
          if (createdAt == null) {
            throw Util.unexpectedNull("createdAt", "createdAt", reader)
          }
        }
        2 -> {
          updatedAt = dateAdapter.fromJson(reader)
          if (updatedAt == null) {
            throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
          }
        }
        3 -> {
          countryCode = stringAdapter.fromJson(reader)
          if (countryCode == null) {
            throw Util.unexpectedNull("countryCode", "countryCode", reader)
          }
        }
        4 -> {
          email = stringAdapter.fromJson(reader)
          if (email == null) {
            throw Util.unexpectedNull("email", "email", reader)
          }
        }
        5 -> {
          emailVerified = booleanAdapter.fromJson(reader)
          if (emailVerified == null) {
            throw Util.unexpectedNull("emailVerified", "emailVerified", reader)
          }
        }
        // emailToken has no null check, so an explicit null and an absent key both leave it null.
        6 -> emailToken = nullableStringAdapter.fromJson(reader)
        7 -> {
          loyalty = booleanAdapter.fromJson(reader)
          if (loyalty == null) {
            throw Util.unexpectedNull("loyalty", "loyalty", reader)
          }
        }
        8 -> {
          profile = profileAdapter.fromJson(reader)
          if (profile == null) {
            throw Util.unexpectedNull("profile", "profile", reader)
          }
        }
        9 -> {
          preferences = customerPreferencesAdapter.fromJson(reader)
          if (preferences == null) {
            throw Util.unexpectedNull("preferences", "preferences", reader)
          }
        }
      }
    }
    reader.endObject()
    // These checks catch keys that never appeared at all. For example, an object without "loyalty"
    // passes the loop and throws here; emailToken has no check.
    if (id == null) {
      throw Util.missingProperty("id", "id", reader)
    }
    if (createdAt == null) {
      throw Util.missingProperty("createdAt", "createdAt", reader)
    }
    if (updatedAt == null) {
      throw Util.missingProperty("updatedAt", "updatedAt", reader)
    }
    if (countryCode == null) {
      throw Util.missingProperty("countryCode", "countryCode", reader)
    }
    if (email == null) {
      throw Util.missingProperty("email", "email", reader)
    }
    if (emailVerified == null) {
      throw Util.missingProperty("emailVerified", "emailVerified", reader)
    }
    if (loyalty == null) {
      throw Util.missingProperty("loyalty", "loyalty", reader)
    }
    if (profile == null) {
      throw Util.missingProperty("profile", "profile", reader)
    }
    if (preferences == null) {
      throw Util.missingProperty("preferences", "preferences", reader)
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

  /**
   * Writes every field, including emailToken when it is null, by handing each value to its
   * delegate. The key order matches options, but reading does not depend on it.
   */
  public override fun toJson(writer: JsonWriter, value_: CustomerDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    dateAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    dateAdapter.toJson(writer, value_.updatedAt)
    writer.name("countryCode")
    stringAdapter.toJson(writer, value_.countryCode)
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.name("emailVerified")
    booleanAdapter.toJson(writer, value_.emailVerified)
    writer.name("emailToken")
    nullableStringAdapter.toJson(writer, value_.emailToken)
    writer.name("loyalty")
    booleanAdapter.toJson(writer, value_.loyalty)
    writer.name("profile")
    profileAdapter.toJson(writer, value_.profile)
    writer.name("preferences")
    customerPreferencesAdapter.toJson(writer, value_.preferences)
    writer.endObject()
  }
}
