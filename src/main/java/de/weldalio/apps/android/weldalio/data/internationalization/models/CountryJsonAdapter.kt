/*
 * Converts Country objects to and from JSON with Moshi. toJson writes all twelve fields in a fixed
 * key order through one shared adapter per value type. fromJson accepts keys in any order, skips
 * unknown ones and throws on explicit nulls or missing required keys. showVariablePriceCaption is
 * the only field with a default, so fromJson tracks its presence in a bit mask. If the key is
 * present, fromJson calls the primary constructor. If it is absent, fromJson reflectively calls
 * Kotlin's defaults constructor, which is cached in constructorRef after the first lookup.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryJsonAdapter(moshi: Moshi): JsonAdapter<Country>() {
    /**
     * selectName returns the index in this list, so the order must match the when branches in
     * fromJson: 0 is ny_iso through 11 is showVariablePriceCaption.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ny_iso", "currency", "iso_639",
            "iso_3166", "name", "loyalty", "app",
            "localized_name", "lat", "lng", "showOriginalPrice",
            "showVariablePriceCaption")

    /**
     * Shared by all six string fields, not only nyIso.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet<Annotation>(), "nyIso")
    /**
     * Shared by the four Boolean fields: loyalty, app, showOriginalPrice and
     * showVariablePriceCaption.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet<Annotation>(), "isLoyaltyEnabled")
    /**
     * Used for both lat and lng.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
            emptySet<Annotation>(), "lat")


    /**
     * Volatile so a constructor cached by one thread is visible to others; a race only repeats the
     * reflective lookup.
     */
    @Volatile
    private var constructorRef:
            Constructor<Country>? = null

    override fun toJson(
            writer: JsonWriter,
            value_: Country?
    ) {
        // Null is rejected instead of being written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as options, using the JSON names rather than the
        // Kotlin property names.
        writer.beginObject()
        writer.name("ny_iso")
        stringAdapter.toJson(writer, value_.nyIso)

        writer.name("currency")
        stringAdapter.toJson(writer, value_.currency)

        writer.name("iso_639")
        stringAdapter.toJson(writer, value_.languageCode)

        writer.name("iso_3166")
        stringAdapter.toJson(writer, value_.countryCode)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("loyalty")
        booleanAdapter.toJson(writer, value_.isLoyaltyEnabled)

        writer.name("app")
        booleanAdapter.toJson(writer, value_.app)

        writer.name("localized_name")
        stringAdapter.toJson(writer, value_.localizedName)

        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)

        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)

        writer.name("showOriginalPrice")
        booleanAdapter.toJson(writer, value_.showOriginalPrice)

        writer.name("showVariablePriceCaption")
        booleanAdapter.toJson(writer, value_.showVariablePriceCaption)
        writer.endObject()
    }

    /**
     * 29 is only the builder's starting capacity; the result is GeneratedJsonAdapter(Country).
     */
    override fun toString(): String {
        return StringBuilder(29).run {
            append("GeneratedJsonAdapter(")
            append("Country")
            append(')')
            toString()
        }
    }

    override fun fromJson(reader: JsonReader): Country {
        // Each field starts null so an absent key can be told apart from one that was read.
        var localizedName: String? = null
        var nyIso: String? = null
        var currency: String? = null
        var languageCode: String? = null
        var countryCode: String? = null
        var name: String? = null
        var isLoyaltyEnabled: Boolean? = null
        var app: Boolean? = null
        var lat: Double? = null
        var lng: Double? = null
        var showOriginalPrice: Boolean? = null
        // Starts false only to fill its slot in the defaults constructor; while its mask bit is
        // set, Country's own default is used instead.
        var showVariablePriceCaption: Boolean? = false
        // One bit per constructor parameter; a set bit tells Kotlin's defaults constructor to use
        // that parameter's default. -1 sets every bit, and only bit 11 matters here.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the response
                    // do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    nyIso = stringAdapter.fromJson(reader)
                    // An explicit JSON null throws at once, naming both the Kotlin property and
                    // the JSON key; the other required fields follow the same pattern.
                    if (nyIso == null) {
                        throw Util.unexpectedNull("nyIso", "ny_iso", reader)
                    }

                }
                1 -> {
                    currency = stringAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }

                }
                2 -> {
                    languageCode = stringAdapter.fromJson(reader)
                    if (languageCode == null) {
                        throw Util.unexpectedNull("languageCode", "iso_639", reader)
                    }

                }
                3 -> {
                    countryCode = stringAdapter.fromJson(reader)
                    if (countryCode == null) {
                        throw Util.unexpectedNull("countryCode", "iso_3166", reader)
                    }

                }
                4 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name", "name", reader)
                    }

                }
                5 -> {
                    isLoyaltyEnabled = booleanAdapter.fromJson(reader)
                    if (isLoyaltyEnabled == null) {
                        throw Util.unexpectedNull("isLoyaltyEnabled", "loyalty", reader)
                    }

                }
                6 -> {
                    app = booleanAdapter.fromJson(reader)
                    if (app == null) {
                        throw Util.unexpectedNull("app", "app", reader)
                    }

                }
                7 -> {
                    localizedName = stringAdapter.fromJson(reader)
                    if (localizedName == null) {
                        throw Util.unexpectedNull("localizedName", "localized_name", reader)
                    }

                }
                8 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw Util.unexpectedNull("lat", "lat", reader)
                    }

                }
                9 -> {
                    lng = doubleAdapter.fromJson(reader)
                    if (lng == null) {
                        throw Util.unexpectedNull("lng", "lng", reader)
                    }

                }
                10 -> {
                    showOriginalPrice = booleanAdapter.fromJson(reader)
                    if (showOriginalPrice == null) {
                        throw Util.unexpectedNull("showOriginalPrice", "showOriginalPrice",
                                reader)
                    }

                }
                11 -> {
                    showVariablePriceCaption = booleanAdapter.fromJson(reader)
                    if (showVariablePriceCaption == null) {
                        throw Util.unexpectedNull("showVariablePriceCaption", "showVariablePriceCaption",
                                reader)
                    }

                    // Clears bit 11 (0x800), the parameter position of showVariablePriceCaption:
                    // 0xffffffff with 0x800 removed is 0xfffff7ff. A plain assignment suffices
                    // because this is the only defaulted field.
                    mask = 0xfffff7ff.toInt()
                }
            }
        }

        reader.endObject()
        // Every property with a default was read, so the primary constructor can be used directly.
        if (mask == 0xfffff7ff.toInt()) {
            // Any required key that never appeared throws missingProperty here; the !! cannot fail
            // because the mask proves the value was read and null-checked.
            return Country(
                    nyIso = nyIso ?: throw Util.missingProperty("nyIso", "ny_iso", reader),
                    currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                    languageCode = languageCode ?: throw Util.missingProperty("languageCode", "iso_639", reader),
                    countryCode = countryCode ?: throw Util.missingProperty("countryCode", "iso_3166", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    isLoyaltyEnabled = isLoyaltyEnabled ?: throw Util.missingProperty("isLoyaltyEnabled", "loyalty", reader),
                    app = app ?: throw Util.missingProperty("app", "app", reader),
                    localizedName = localizedName ?: throw Util.missingProperty("localizedName", "localized_name", reader),
                    lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
                    lng = lng ?: throw Util.missingProperty("lng", "lng", reader),
                    showOriginalPrice = showOriginalPrice ?: throw Util.missingProperty("showOriginalPrice", "showOriginalPrice",
                            reader),
                    showVariablePriceCaption = showVariablePriceCaption!!
            )
        }

        // The volatile field is read once into a local so the null check and the later call use
        // the same reference.
        var localVarConstructorRef = this.constructorRef
        if (localVarConstructorRef == null) {
            // Twelve property types with primitive Boolean and Double, then the Int mask and the
            // marker type, select Kotlin's defaults constructor rather than the primary one.
            localVarConstructorRef = Country::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    String::class.java, Double::class.javaPrimitiveType,
                    Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorRef = localVarConstructorRef
        }

        // Reached only when mask is still -1, so showVariablePriceCaption is the placeholder false
        // and its default applies; required fields are checked as above, and the trailing null
        // fills the marker slot.
        return localVarConstructorRef.newInstance(nyIso ?: throw Util.missingProperty("nyIso", "ny_iso", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                languageCode ?: throw Util.missingProperty("languageCode", "iso_639", reader),
                countryCode ?: throw Util.missingProperty("countryCode", "iso_3166", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                isLoyaltyEnabled ?: throw Util.missingProperty("isLoyaltyEnabled", "loyalty", reader),
                app ?: throw Util.missingProperty("app", "app", reader),
                localizedName ?: throw Util.missingProperty("localizedName", "localized_name", reader),
                lat ?: throw Util.missingProperty("lat", "lat", reader),
                lng ?: throw Util.missingProperty("lng", "lng", reader),
                showOriginalPrice ?: throw Util.missingProperty("showOriginalPrice", "showOriginalPrice", reader),
                showVariablePriceCaption,
                mask, null)
    }
}
