/*
 * Describes one country and is read from or written to JSON through a Moshi-generated adapter.
 * @Json names bind snake_case keys such as iso_3166 to Kotlin properties, and the other properties
 * use their own names as keys.
 */
package de.weldalio.apps.android.weldalio.data.internationalization.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(
    @Json(name = "ny_iso") val nyIso: String,
    val currency: String,
    @Json(name = "iso_639") val languageCode: String,
    @Json(name = "iso_3166") val countryCode: String,
    val name: String,
    @Json(name = "loyalty") val isLoyaltyEnabled: Boolean,
    val app: Boolean,
    @Json(name = "localized_name") val localizedName: String,
    val lat: Double,
    val lng: Double,
    val showOriginalPrice: Boolean,
    // Defaults to false when the field is absent
    val showVariablePriceCaption: Boolean = false
) {
    companion object {
        /**
         * Fills every field with an empty string, false or 0.0, and passes
         * showVariablePriceCaption explicitly as false.
         */
        fun getEmptyInstance() : Country {
            return Country(
                "",
                "",
                "",
                "",
                "",
                false,
                false,
                "",
                0.0,
                0.0,
                false,
                false
            )
        }
    }

    /**
     * Returns only the name, so string conversion, for example in string templates, gives the
     * plain name rather than the data-class form listing every field.
     */
    override fun toString(): String {
        return name
    }
}
