/*
 * Checks a free-text form item against a minimum length of 2 and turns any message from
 * TextValidator into a StringHolder.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.util.TextValidator

internal class AboutYouItemValidator2(private val textValidator: TextValidator) : (EditableFormItem<String>) -> StringHolder? {

    override fun invoke(formItem: EditableFormItem<String>): StringHolder? {
        // The edited value takes precedence, then the saved one, then an empty string, so the
        // check always gets a non-null text.
        val value = formItem.newValue ?: (formItem.value ?: "")
        return textValidator.checkMinLength(value, 2)
            ?.let { StringHolder(it) }
    }

}
