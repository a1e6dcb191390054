/*
 * Converts a user record between JSON and ParseUser with Moshi. The constructor gets one adapter
 * per value type from the given Moshi instance, and fromJson and toJson route every field through
 * them. fromJson collects values into locals by their position in options, builds a ParseUser from
 * countryCode alone, then copies the read values over it so that absent keys keep the constructor
 * defaults. toJson writes all ten names in a fixed order. Nested profile and preferences objects
 * go to their own adapters.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParseUserJsonAdapter(moshi: Moshi) : JsonAdapter<ParseUser>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns the position of
     * the matched name, or -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "objectId", "email", "loyalty", "countryCode", "emailVerified",
        "sessionToken", "customerProfile", "username", "emailToken", "preferences",
    )
    private val stringAdapter = moshi.adapter(String::class.java, emptySet(), "objectId")
    private val nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "email")
    /**
     * loyalty is read through the boxed Boolean type and may be null, while booleanAdapter uses
     * the primitive type and a null emailVerified is rejected in fromJson.
     */
    private val nullableBooleanAdapter = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "loyalty")
    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "emailVerified")
    private val nullableParseCustomerProfileAdapter = moshi.adapter(
        ParseCustomerProfile::class.java,
        emptySet(),
        "customerProfile",
    )
    private val nullableParseUserPreferencesAdapter = moshi.adapter(
        ParseUserPreferences::class.java,
        emptySet(),
        "preferences"
    )

    override fun fromJson(reader: JsonReader): ParseUser {
        var objectId: String? = null
        var email: String? = null
        var loyalty: Boolean? = null
        var countryCode: String? = null
        var emailVerified: Boolean? = null
        var sessionToken: String? = null
        var customerProfile: ParseCustomerProfile? = null
        var username: String? = null
        var emailToken: String? = null
        var preferences: ParseUserPreferences? = null
        // These flags tell an explicit JSON null apart from an absent key: with {"email":null}
        // emailSet is true and email becomes null, while with no email key the ParseUser default
        // stays.
        var emailSet = false
        var loyaltySet = false
        var sessionTokenSet = false
        var customerProfileSet = false
        var userNameSet = false
        var emailTokenSet = false
        var preferencesSet = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null objectId throws, but a missing objectId key leaves the local null,
                    // and the copy below then keeps the constructor's objectId.
                    objectId = stringAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'objectId' was null at " + reader.path)
                }

                1 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    emailSet = true
                }

                2 -> {
                    loyalty = nullableBooleanAdapter.fromJson(reader)
                    loyaltySet = true
                }

                // countryCode has no flag and goes straight to the constructor, so an absent key
                // and an explicit null both give null.
                3 -> {
                    countryCode = nullableStringAdapter.fromJson(reader)
                }

                4 -> {
                    emailVerified = booleanAdapter.fromJson(reader)
                        ?: throw JsonDataException("Non-null value 'emailVerified' was null at " + reader.path)
                }

                5 -> {
                    sessionToken = nullableStringAdapter.fromJson(reader)
                    sessionTokenSet = true
                }

                6 -> {
                    customerProfile = nullableParseCustomerProfileAdapter.fromJson(reader)
                    customerProfileSet = true
                }

                7 -> {
                    username = nullableStringAdapter.fromJson(reader)
                    userNameSet = true
                }

                8 -> {
                    emailToken = nullableStringAdapter.fromJson(reader)
                    emailTokenSet = true
                }

                9 -> {
                    preferences = nullableParseUserPreferencesAdapter.fromJson(reader)
                    preferencesSet = true
                }

                -1 -> {
                    // Unknown keys are consumed name first, then value, which leaves the reader on
                    // the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Fields not present in the JSON keep the constructor defaults.
        val result = ParseUser(
            countryCode = countryCode,
        )
        // For objectId and emailVerified the elvis fallback works as a presence check, because
        // their locals can only be null when the key was absent.
        return result.copy(
            objectId = objectId ?: result.objectId,
            email = if (emailSet) email else result.email,
            loyalty = if (loyaltySet) loyalty else result.loyalty,
            emailVerified = emailVerified ?: result.emailVerified,
            sessionToken = if (sessionTokenSet) sessionToken else result.sessionToken,
            customerProfile = if (customerProfileSet) customerProfile else result.customerProfile,
            username = if (userNameSet) username else result.username,
            emailToken = if (emailTokenSet) emailToken else result.emailToken,
            preferences = if (preferencesSet) preferences else result.preferences,
        )
    }

    override fun toJson(writer: JsonWriter, value: ParseUser?) {
        // A null ParseUser is rejected here; nullSafe() handles null before this method is
        // reached.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

        }

        writer.beginObject()
        writer.name("objectId")
        stringAdapter.toJson(writer, value.objectId)

        // Null fields are still passed to their adapters, and the writer's serializeNulls setting
        // decides whether the name appears with a null value.
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)

        writer.name("loyalty")
        nullableBooleanAdapter.toJson(writer, value.loyalty)

        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value.countryCode)

        writer.name("emailVerified")
        booleanAdapter.toJson(writer, value.emailVerified)

        writer.name("sessionToken")
        nullableStringAdapter.toJson(writer, value.sessionToken)

        writer.name("customerProfile")
        nullableParseCustomerProfileAdapter.toJson(writer, value.customerProfile)

        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)

        writer.name("emailToken")
        nullableStringAdapter.toJson(writer, value.emailToken)

        writer.name("preferences")
        nullableParseUserPreferencesAdapter.toJson(writer, value.preferences)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParseUser)"
}
