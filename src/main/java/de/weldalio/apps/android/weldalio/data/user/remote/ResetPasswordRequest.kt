/*
 * Request body holding the single email field, read and written by
 * ResetPasswordRequestJsonAdapter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val email: String,
)
