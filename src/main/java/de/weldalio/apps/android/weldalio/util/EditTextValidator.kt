/*
 * Validates an EditText on each edit by acting as its TextWatcher, using the check functions
 * inherited from TextValidator. afterTextChanged runs checkRules, which yields an error message or
 * an empty string. It then shows the error on the TextInputLayout when one is given, or on the
 * EditText itself, and calls invalidText or validText with the trimmed text. The instance must be
 * registered as a text change listener for any of this to run.
 */
package de.weldalio.apps.android.weldalio.util

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import de.weldalio.apps.android.weldalio.R

class EditTextValidator(
    val editText: EditText,
    val textLayout: TextInputLayout? = null,
    val matchingText: EditText? = null,
    private val minLength: Int = -1,
    val type: Type = Type.DEFAULT,
    val validText: (String) -> Unit = {},
    val invalidText: () -> Unit = {},
    val customValidation: ((text: String) -> Boolean) = { true },
) : TextValidator(), TextWatcher {
    enum class Type {
        PASSWORD_MATCH,
        PASSWORD,
        DEFAULT,
        EMAIL,
        PHONE
    }

    private val context: Context
        get() = editText.context

    private fun toString(res: Int): String {
        return context.getString(res)
    }

    private fun toStringOrNull(res: Int?): String? {
        return res?.let { toString(it) }
    }

    // A mismatch with matchingText is reported before the password rules; with no matchingText
    // only the password rules run on this field.
    private fun checkPasswordMatch(editable: Editable): String? {
        val matchText = matchingText?.text

        if (matchText != null && matchText.toString() != editable.toString()) {
            return context.getString(R.string.error_password_not_matching)
        }

        return toStringOrNull(checkPassword(editable.toString()))
    }

    // Checks stop at the first failure in a fixed order: customValidation, then length, then the
    // rule for type. A minLength of -1, the default, skips the length check, while 0 or more is
    // handed to checkMinLength.
    private fun checkRules(editable: Editable): CharSequence {
        if (!customValidation(editable.toString())) {
            return editText.context.getString(R.string.error_text_custom_validation_failed)
        }
        if (minLength > -1) {
            val minLengthErrorRes = checkMinLength(editable.toString(), minLength)
            if (minLengthErrorRes != null) {
                return toString(minLengthErrorRes)
            }
        }
        // DEFAULT has no rule of its own, and the elvis turns a null from any check into an empty
        // string, which afterTextChanged treats as valid.
        return when (type) {
            Type.EMAIL -> toStringOrNull(checkEmail(editable.toString()))
            Type.PASSWORD -> toStringOrNull(checkPassword(editable.toString()))
            Type.PASSWORD_MATCH -> checkPasswordMatch(editable)
            Type.PHONE -> toStringOrNull(checkPhoneNumber(editable.toString()))
            Type.DEFAULT -> ""
        } ?: ""
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        editable?.let { text ->
            val errorMessage = checkRules(text)
            // Errors go to the TextInputLayout when one was given, otherwise straight onto the
            // EditText; setting the error to null clears the previous message.
            textLayout?.let {
                // isNotBlank means a message made only of whitespace would also count as valid.
                if (errorMessage.isNotBlank()) {
                    invalidText()
                    it.error = errorMessage
                } else {
                    // validText receives the trimmed text, although the checks above saw it
                    // untrimmed.
                    validText(editable.toString().trim())
                    it.error = null
                }
            } ?: run {
                if (errorMessage.isNotBlank()) {
                    invalidText()
                    editText.error = errorMessage
                } else {
                    validText(editable.toString().trim())
                    editText.error = null
                }
            }
        }
    }
}
