/*
 * Text entry in a form section with an optional integer style that defaults to null; changing
 * visibility returns a copy that keeps all other fields.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class TextFormItem(
    override val id: String,
    override val sectionId: String,

    override val visible: Boolean,
    val text: StringHolder,
    val style: Int? = null,
) : FormItem {
    override fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }
}
