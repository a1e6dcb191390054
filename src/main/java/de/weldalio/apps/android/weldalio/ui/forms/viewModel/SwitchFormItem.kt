/*
 * Holds the state of one on/off switch in a form: the saved value, the pending newValue set by the
 * user, visibility and any error shown. As a data class, each copy method returns a new instance
 * with only the named fields changed, so the validator and other fields carry over. The companion
 * builds a validator that reads the pending value before the saved one.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class SwitchFormItem(
    override val id: String,
    override val sectionId: String,
    val title: StringHolder?,
    val description: StringHolder?,
    val indented: Boolean,
    override val value: Boolean,
    override var newValue: Boolean?,
    override val errorMessage: StringHolder?,
    override val visible: Boolean,
    override val mandatory: Boolean = false,
    override val validator: ((EditableFormItem<Boolean>) -> StringHolder?)? = null
) : EditableFormItem<Boolean> {

    override fun copyFormItem(visible: Boolean): FormItem {
        return this.copy(visible = visible)
    }

    override fun copyItem(
        errorMessage: StringHolder?,
        newValue: Boolean?,
        visible: Boolean
    ): EditableFormItem<Boolean> {
        return this.copy(errorMessage = errorMessage, newValue = newValue, visible = visible)
    }

    override fun copyItem(errorMessage: StringHolder?): EditableFormItem<Boolean> {
        return this.copy(errorMessage = errorMessage)
    }

    companion object {
        // A mandatory switch is only valid when it is turned on.
        fun createDefaultValidator(defaultErrorMessage: StringHolder): (EditableFormItem<Boolean>) -> StringHolder? {
            // Example: newValue null and value true gives true, so no error; newValue false beats
            // value true and gives the error if mandatory.
            return { item: EditableFormItem<Boolean> ->
                val value = item.newValue ?: item.value ?: false
                if (item.mandatory && !value) {
                    defaultErrorMessage
                } else {
                    null
                }
            }
        }
    }
}
