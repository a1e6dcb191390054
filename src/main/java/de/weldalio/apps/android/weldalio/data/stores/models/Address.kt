/*
 * Postal and contact details of a store, mapped by Moshi from snake_case JSON keys; every field is
 * nullable and defaults to null, so absent keys leave it null instead of failing parsing.
 */
package de.weldalio.apps.android.weldalio.data.stores.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name ="headline")
    var storeHeadline: String? = null,
    @Json(name ="address_line_1")
    var addressLine1: String? = null,
    @Json(name ="address_line_2")
    var addressLine2: String? = null,
    @Json(name ="address_line_3")
    var addressLine3: String? = null,
    @Json(name ="zip_code")
    var zipcode: String? = null,
    var city : String? = null,
    @Json(name ="country_code")
    var countryCode: String? = null,
    var phone: String? = null
)
