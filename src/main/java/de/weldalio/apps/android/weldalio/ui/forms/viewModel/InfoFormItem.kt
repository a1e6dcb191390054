/*
 * Pairs a title with an optional value string for a form section, visible by default unless the
 * caller passes otherwise.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class InfoFormItem(
    override val id: String,
    override val sectionId: String,

    val value: String?,
    val title: StringHolder,
    override val visible: Boolean = true,
) : FormItem {
    override fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }
}
