/*
 * Holds one customer record as parsed from JSON, with generated Moshi adapter; every field except
 * emailToken is non-null, so a payload lacking any of them fails to parse.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.user.models.CustomerPreferences
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import java.util.Date

@JsonClass(generateAdapter = true)
data class CustomerDto(
	val id: String,
	val createdAt: Date,
	val updatedAt: Date,
	val countryCode: String,
	val email: String,
	val emailVerified: Boolean,
	val emailToken: String?,
	val loyalty: Boolean,
	val profile: Profile,
	val preferences: CustomerPreferences
)
