/*
 * Describes a form row that shows a text title as a button; it holds no value or validator, so
 * only visibility changes.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class TextButtonFormItem(
    override val id: String,
    override val sectionId: String,
    override val visible: Boolean,
    val title: StringHolder
) : FormItem {
    override fun copyFormItem(visible: Boolean): FormItem {
        return this.copy(visible = visible)
    }
}
