/*
 * Reads and writes the User model as JSON with Moshi, passing nested CustomerProfile and
 * Preferences objects to adapters that Moshi resolves. fromJson collects each key into a local,
 * and each nullable property also gets a Set flag. It then copies a default User() and overrides
 * only the properties whose keys appeared. So an explicit JSON null replaces a default, while a
 * missing key keeps it. toJson names the twelve keys in one fixed order, and the boolean flags use
 * JSON names without the is prefix that their Kotlin properties carry.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
  /**
   * Position in this list is the branch number in fromJson's when, so 4 is authenticated and 9 is
   * attendingLoyalty. Inserting a name here shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "sessionToken", "username",
      "email", "authenticated", "anonymous", "emailVerified", "customerProfile", "countryCode",
      "attendingLoyalty", "emailToken", "preferences")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionToken")

  /**
   * This adapter uses the boxed Boolean class so it accepts JSON null, unlike the primitive-backed
   * booleanAdapter below, which serves only attendingLoyalty.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isAuthenticated")

  private val nullableCustomerProfileAdapter: JsonAdapter<CustomerProfile?> =
      moshi.adapter(CustomerProfile::class.java, emptySet(), "customerProfile")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isAttendingLoyalty")

  private val nullablePreferencesAdapter: JsonAdapter<Preferences?> =
      moshi.adapter(Preferences::class.java, emptySet(), "preferences")

  public override fun fromJson(reader: JsonReader): User {
    var id: String? = null
    var sessionToken: String? = null
    // Each Set flag separates an explicit JSON null from an absent key, which a null local alone
    // cannot tell apart.
    var sessionTokenSet = false
    var username: String? = null
    var usernameSet = false
    var email: String? = null
    var emailSet = false
    var isAuthenticated: Boolean? = null
    var isAuthenticatedSet = false
    var isAnonymous: Boolean? = null
    var isAnonymousSet = false
    var isEmailVerified: Boolean? = null
    var isEmailVerifiedSet = false
    var customerProfile: CustomerProfile? = null
    var customerProfileSet = false
    var countryCode: String? = null
    var countryCodeSet = false
    var isAttendingLoyalty: Boolean? = null
    var emailToken: String? = null
    var emailTokenSet = false
    var preferences: Preferences? = null
    var preferencesSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id is non-null, so a JSON null fails at once with the reader path instead of falling
        // back to the default.
        0 -> id = stringAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'id' was null at ${reader.path}")
        1 -> {
          sessionToken = nullableStringAdapter.fromJson(reader)
          sessionTokenSet = true
        }
        2 -> {
          username = nullableStringAdapter.fromJson(reader)
          usernameSet = true
        }
        3 -> {
          email = nullableStringAdapter.fromJson(reader)
          emailSet = true
        }
        4 -> {
          isAuthenticated = nullableBooleanAdapter.fromJson(reader)
          isAuthenticatedSet = true
        }
        5 -> {
          isAnonymous = nullableBooleanAdapter.fromJson(reader)
          isAnonymousSet = true
        }
        6 -> {
          isEmailVerified = nullableBooleanAdapter.fromJson(reader)
          isEmailVerifiedSet = true
        }
        7 -> {
          customerProfile = nullableCustomerProfileAdapter.fromJson(reader)
          customerProfileSet = true
        }
        8 -> {
          countryCode = nullableStringAdapter.fromJson(reader)
          countryCodeSet = true
        }
        // attendingLoyalty has no Set flag because it is non-null, so a null local can only mean
        // the key was absent.
        9 -> isAttendingLoyalty = booleanAdapter.fromJson(reader) ?:
            throw JsonDataException("Non-null value 'isAttendingLoyalty' was null at ${reader.path}")
        10 -> {
          emailToken = nullableStringAdapter.fromJson(reader)
          emailTokenSet = true
        }
        11 -> {
          preferences = nullablePreferencesAdapter.fromJson(reader)
          preferencesSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and then skipValue drop both halves of the unknown entry, so the next hasNext
          // call sees the following key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Properties absent from the JSON keep the defaults of User
    val result = User()
    // For example, {"id":"a","email":null} gives id "a" and email null, even if User() defaults
    // email to something else, and every other property comes from User(). A key that repeats
    // keeps its last value.
    return result.copy(
        id = id ?: result.id,
        sessionToken = if (sessionTokenSet) sessionToken else result.sessionToken,
        username = if (usernameSet) username else result.username,
        email = if (emailSet) email else result.email,
        isAuthenticated = if (isAuthenticatedSet) isAuthenticated else result.isAuthenticated,
        isAnonymous = if (isAnonymousSet) isAnonymous else result.isAnonymous,
        isEmailVerified = if (isEmailVerifiedSet) isEmailVerified else result.isEmailVerified,
        customerProfile = if (customerProfileSet) customerProfile else result.customerProfile,
        countryCode = if (countryCodeSet) countryCode else result.countryCode,
        isAttendingLoyalty = isAttendingLoyalty ?: result.isAttendingLoyalty,
        emailToken = if (emailTokenSet) emailToken else result.emailToken,
        preferences = if (preferencesSet) preferences else result.preferences
    )
  }

  public override fun toJson(writer: JsonWriter, value: User?) {
    // A null User is rejected, so callers that need to write null must use the nullSafe() wrapper
    // that the message names.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("sessionToken")
    nullableStringAdapter.toJson(writer, value.sessionToken)
    writer.name("username")
    nullableStringAdapter.toJson(writer, value.username)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value.email)
    // The boolean flags are written under names without the is prefix, the same names fromJson
    // matches, so the output reads back into the same properties.
    writer.name("authenticated")
    nullableBooleanAdapter.toJson(writer, value.isAuthenticated)
    writer.name("anonymous")
    nullableBooleanAdapter.toJson(writer, value.isAnonymous)
    writer.name("emailVerified")
    nullableBooleanAdapter.toJson(writer, value.isEmailVerified)
    writer.name("customerProfile")
    nullableCustomerProfileAdapter.toJson(writer, value.customerProfile)
    writer.name("countryCode")
    nullableStringAdapter.toJson(writer, value.countryCode)
    writer.name("attendingLoyalty")
    booleanAdapter.toJson(writer, value.isAttendingLoyalty)
    writer.name("emailToken")
    nullableStringAdapter.toJson(writer, value.emailToken)
    writer.name("preferences")
    nullablePreferencesAdapter.toJson(writer, value.preferences)
    writer.endObject()
  }

  /**
   * The capacity given to buildString is only a starting buffer size and does not limit the text.
   */
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("User").append(')') }
}
