/*
 * Field validators that each return a string resource id for the error, or null when the value
 * passes.
 */
package de.weldalio.apps.android.weldalio.util

import android.util.Patterns

import de.weldalio.apps.android.weldalio.R

open class TextValidator {
    /**
     * Only the email check trims surrounding whitespace; the phone check matches the raw value.
     */
    fun checkEmail(value: String): Int? =
        if (!Patterns.EMAIL_ADDRESS.matcher(value.trim()).matches()) R.string.error_no_valid_email_address else null

    fun checkPhoneNumber(value: String): Int? =
        if (!Patterns.PHONE.matcher(value).matches()) R.string.error_only_digits else null

    fun checkMinLength(value: String, minLength: Int): Int? =
        if (value.length < minLength) R.string.error_text_to_short else null

    fun checkMaxLength(value: String, maxLength: Int): Int? =
        if (value.length > maxLength) R.string.error_text_to_long else null

    /**
     * The legacy rule needs 6 characters and the current rule needs 8; for example, a 7-character
     * password passes only the legacy check.
     */
    fun checkPasswordLegacy(value: String): Int? =
        if (value.length < 6) R.string.error_password_not_safe else null

    fun checkPassword(value: String): Int? =
        if (value.length < 8) R.string.error_password_not_safe else null
}
