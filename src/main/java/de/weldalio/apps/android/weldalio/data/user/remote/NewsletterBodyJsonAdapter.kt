/*
 * Converts NewsletterBody objects to and from JSON with Moshi, covering the email, the country
 * code and five consent flags. fromJson matches each key against the shared options table and
 * hands the value to a string or boolean adapter. It then builds the object either through the
 * primary constructor or through a default-arguments constructor that is found by reflection and
 * cached in constructorRef. toJson writes the same seven names in a fixed order. Both value
 * adapters are obtained once from the Moshi instance passed in.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsletterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<NewsletterBody>() {
    /**
     * The index order here is the contract for the when branches in fromJson. selectName returns 0
     * for email through 6 for optInEmailChannelMensFashion, and -1 for any other key, so
     * reordering these names means renumbering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "countryCode",
        "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter", "optInEmailChannelLoyalty",
        "optInEmailChannelWomensFashion", "optInEmailChannelMensFashion")

    /**
     * One String adapter serves both email and countryCode.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "email")

    /**
     * Shared by all five boolean flags.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "optInEmailAdvertisementConsent")

    @Volatile
    private var constructorRef: Constructor<NewsletterBody>? = null

    override fun fromJson(reader: JsonReader): NewsletterBody {
        reader.beginObject()
        var emailValue: String? = null
        var countryCode: String? = null
        // Bit mask for the default-arguments constructor. The value -1 has every bit set, which
        // means the constructor uses the declared default wherever one exists. Reading
        // optInEmailAdvertisementConsent clears bit 2: -1 with the value 4 removed is -5, which
        // marks that third parameter as supplied.
        var mask0 = -1
        var optInEmailChannelNewsletter: Boolean? = null
        var optInEmailChannelLoyalty: Boolean? = null
        var optInEmailChannelWomensFashion: Boolean? = null
        var optInEmailChannelMensFashion: Boolean? = null
        // Placeholder only. When the key is absent, bit 2 stays set and the constructor's default
        // replaces this false.
        var optInEmailAdvertisementConsent = false
        while (reader.hasNext()) {
            // A repeated key is read again, and its later value overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values, including nested objects, are skipped rather
                    // than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    emailValue = stringAdapter.fromJson(reader)
                    if (emailValue == null) {
                        // An explicit JSON null is rejected at once, while an absent key is
                        // reported only after the whole object has been read.
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }
                1 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "countryCode", reader)
                    }
                }
                2 -> {
                    val value = booleanAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull(
                            "optInEmailAdvertisementConsent", "optInEmailAdvertisementConsent", reader)
                    } else {
                        optInEmailAdvertisementConsent = value
                        mask0 = -5
                    }
                }
                3 -> {
                    optInEmailChannelNewsletter = booleanAdapter.fromJson(reader)
                    if (optInEmailChannelNewsletter == null) {
                        throw Util.unexpectedNull("optInEmailChannelNewsletter",
                            "optInEmailChannelNewsletter", reader)
                    }
                }
                4 -> {
                    optInEmailChannelLoyalty = booleanAdapter.fromJson(reader)
                    if (optInEmailChannelLoyalty == null) {
                        throw Util.unexpectedNull("optInEmailChannelLoyalty", "optInEmailChannelLoyalty",
                            reader)
                    }
                }
                5 -> {
                    optInEmailChannelWomensFashion = booleanAdapter.fromJson(reader)
                    if (optInEmailChannelWomensFashion == null) {
                        throw Util.unexpectedNull("optInEmailChannelWomensFashion",
                            "optInEmailChannelWomensFashion", reader)
                    }
                }
                6 -> {
                    optInEmailChannelMensFashion = booleanAdapter.fromJson(reader)
                    if (optInEmailChannelMensFashion == null) {
                        throw Util.unexpectedNull("optInEmailChannelMensFashion",
                            "optInEmailChannelMensFashion", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A mask of -5 means the consent flag was present, so no defaults are needed and the
        // primary constructor is called directly. Every other field must still be non-null, and
        // the fields are checked in declaration order, so the first missing one is the one
        // reported.
        if (mask0 == -5) {
            if (emailValue == null) {
                throw Util.missingProperty("email", "email", reader)
            } else if (countryCode == null) {
                throw Util.missingProperty("countryCode", "countryCode", reader)
            } else if (optInEmailChannelNewsletter == null) {
                throw Util.missingProperty("optInEmailChannelNewsletter",
                    "optInEmailChannelNewsletter", reader)
            } else if (optInEmailChannelLoyalty == null) {
                throw Util.missingProperty("optInEmailChannelLoyalty", "optInEmailChannelLoyalty", reader)
            } else if (optInEmailChannelWomensFashion == null) {
                throw Util.missingProperty("optInEmailChannelWomensFashion",
                    "optInEmailChannelWomensFashion", reader)
            } else if (optInEmailChannelMensFashion == null) {
                throw Util.missingProperty("optInEmailChannelMensFashion",
                    "optInEmailChannelMensFashion", reader)
            } else {
                return NewsletterBody(emailValue, countryCode, optInEmailAdvertisementConsent,
                    optInEmailChannelNewsletter, optInEmailChannelLoyalty, optInEmailChannelWomensFashion,
                    optInEmailChannelMensFashion)
            }
        } else {
            // Kotlin's synthetic default-arguments constructor: declared params, bit mask, marker
            val localConstructor: Constructor<NewsletterBody> = this.constructorRef
                ?: NewsletterBody::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Arguments are evaluated left to right, so a missing email is reported before a
            // missing countryCode. Here mask0 can only be -1, which leaves the consent value to
            // the constructor default, and the trailing null fills the marker parameter.
            return localConstructor.newInstance(
                emailValue ?: throw Util.missingProperty("email", "email", reader),
                countryCode ?: throw Util.missingProperty("countryCode", "countryCode", reader),
                optInEmailAdvertisementConsent,
                optInEmailChannelNewsletter ?: throw Util.missingProperty("optInEmailChannelNewsletter",
                    "optInEmailChannelNewsletter", reader),
                optInEmailChannelLoyalty ?: throw Util.missingProperty("optInEmailChannelLoyalty",
                    "optInEmailChannelLoyalty", reader),
                optInEmailChannelWomensFashion ?: throw Util.missingProperty("optInEmailChannelWomensFashion",
                    "optInEmailChannelWomensFashion", reader),
                optInEmailChannelMensFashion ?: throw Util.missingProperty("optInEmailChannelMensFashion",
                    "optInEmailChannelMensFashion", reader),
                mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: NewsletterBody?) {
        if (value_ == null) {
            // No JSON null is written for an absent body, and the message tells callers to wrap
            // this adapter with nullSafe() instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            // All seven fields are always written, in the same order as the options table. Consent
            // is written explicitly even when it equals its default.
            writer.beginObject()
            writer.name("email")
            stringAdapter.toJson(writer, value_.email)
            writer.name("countryCode")
            stringAdapter.toJson(writer, value_.countryCode)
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
    }

    override fun toString(): String {
        // Returns a fixed label naming NewsletterBody, shown when the adapter itself is printed.
        val stringBuilder = StringBuilder(36)
        stringBuilder.append("GeneratedJsonAdapter(").append("NewsletterBody").append(')')
        return stringBuilder.toString()
    }
}
