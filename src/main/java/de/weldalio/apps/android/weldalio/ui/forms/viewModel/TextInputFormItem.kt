/*
 * Holds one text field's form state: saved value, pending newValue, optional validator and error,
 * plus settings for the Android input view. Copy methods return new instances changing only the
 * given fields.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import android.text.InputFilter
import android.view.inputmethod.EditorInfo
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

/**
 * Unlike SwitchFormItem, validator has no default and must be passed, though it may be null;
 * imeOptions defaults to moving focus to the next field.
 */
data class TextInputFormItem(
    override val id: String,
    override val sectionId: String,
    val title: StringHolder,
    override val value: String?,
    override var newValue: String? = null,
    val inputFilters: List<InputFilter> = emptyList(),
    override val errorMessage: StringHolder? = null,
    override val visible: Boolean = true,
    override val validator: ((EditableFormItem<String>) -> StringHolder?)?,
    val inputType: Int,
    override val mandatory: Boolean = false,
    val imeOptions: Int = EditorInfo.IME_ACTION_NEXT
) : EditableFormItem<String> {

    override fun copyFormItem(visible: Boolean): FormItem {
        return this.copy(visible = visible)
    }

    override fun copyItem(
        errorMessage: StringHolder?,
        newValue: String?,
        visible: Boolean
    ): EditableFormItem<String> {
        return this.copy(errorMessage = errorMessage, newValue = newValue, visible = visible)
    }

    override fun copyItem(errorMessage: StringHolder?): EditableFormItem<String> {
        return this.copy(errorMessage = errorMessage)
    }
}
