/*
 * Pairs an email token with a CustomerPreferences object; the JsonClass annotation makes Moshi use
 * EmailOptOutResponseJsonAdapter for it.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

import de.weldalio.apps.android.weldalio.data.user.models.CustomerPreferences

@JsonClass(generateAdapter = true)
data class EmailOptOutResponse(
    val emailToken: String,
    val preferences: CustomerPreferences,
)
