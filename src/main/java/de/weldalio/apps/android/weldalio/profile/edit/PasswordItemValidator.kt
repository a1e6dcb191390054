/*
 * Validates a password form item with TextValidator.checkPassword and wraps any returned message
 * in a StringHolder.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.util.TextValidator

internal class PasswordItemValidator(private val textValidator: TextValidator) : (EditableFormItem<String>) -> StringHolder? {

    override fun invoke(item: EditableFormItem<String>): StringHolder? {
        // Only the newly entered value counts; the stored value is ignored, and with no input an
        // empty string is checked.
        val password = item.newValue ?: ""
        return textValidator.checkPassword(password)?.let { StringHolder(it) }
    }

}
