/*
 * Competition error read from JSON by Moshi: code is a number meant to match one of the constants
 * below, and message may be absent.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LifeStyleCompetitionError(
    val code: Int,
    val message: String?) {

    companion object {
        const val ErrorBadRequest = 100
        const val ErrorInternal = 101
        const val ErrorUnauthorized = 103
        const val ErrorAlreadyParticipated = 200

    }
}
