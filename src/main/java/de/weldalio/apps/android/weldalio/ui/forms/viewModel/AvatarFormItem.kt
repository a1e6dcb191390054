/*
 * Editable form item whose value is a nullable string shown as an avatar, with a drawable
 * placeholder. It is never mandatory and has no validator or error message.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import androidx.annotation.DrawableRes
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class AvatarFormItem(
    override val id: String,
    override val sectionId: String,
    override val visible: Boolean,
    override val value: String?,
    override var newValue: String? = null,
    @DrawableRes val placeHolder: Int,
) : EditableFormItem<String> {
    override val errorMessage: StringHolder? = null
    override val mandatory: Boolean = false
    override val validator: ((EditableFormItem<String>) -> StringHolder?)? = null

    /**
     * Only visibility and the pending newValue change. The id, section, stored value and
     * placeholder carry over.
     */
    override fun copyItem(errorMessage: StringHolder?, newValue: String?, visible: Boolean): EditableFormItem<String> =
        copy(visible = visible, newValue = newValue)

    /**
     * Returns an equal copy, including the current newValue.
     */
    override fun copyItem(errorMessage: StringHolder?): EditableFormItem<String> =
        copy()

    override fun copyFormItem(visible: Boolean): FormItem = copy(visible = visible)
}
