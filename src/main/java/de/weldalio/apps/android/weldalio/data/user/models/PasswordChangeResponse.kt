package de.weldalio.apps.android.weldalio.data.user.models

/**
 * Outcome of a password change: HTTP 400 gives BadRequest, HTTP 401 gives Unauthorized.
 */
enum class PasswordChangeResponse {
    Success, BadRequest, Unauthorized
}
