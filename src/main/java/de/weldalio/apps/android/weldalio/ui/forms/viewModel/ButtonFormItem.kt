/*
 * Describes a form button row with a title, a main action, an optional cancel action and title,
 * and a state that defaults to Normal.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class ButtonFormItem (
    override val id: String,
    override val sectionId: String,
    override val visible: Boolean = true,
    val title: StringHolder,
    val buttonAction: (ButtonFormItem) -> Unit,
    val state: FormButtonState = FormButtonState.Normal,
    val cancelButtonAction: ((ButtonFormItem) -> Unit)? = null,
    val cancelButtonTitle: StringHolder? = null
    ) : FormItem{

    /**
     * Only visibility changes; both actions and the state carry over.
     */
    override fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }
}
