/*
 * Holds an old and a new password, both non-null, for Moshi JSON mapping.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChangePasswordRequestBody(
    val oldPassword: String,
    val newPassword: String
)
