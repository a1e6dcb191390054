/*
 * Holds a form section header with a title, an optional description and an expanded flag; both
 * flags change only by copying into new instances.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

data class HeaderFormItem(
    override val id: String,
    override val sectionId: String,

    override val visible: Boolean = true,
    val title: StringHolder,
    override val expanded: Boolean,
    val description: StringHolder?,
) : Expandable {
    override fun copyFormItem(visible: Boolean): FormItem {
        return copy(visible = visible)
    }

    /**
     * The returned copy keeps visibility, title and description; only the expanded flag differs.
     */
    override fun copyExpandableItem(expanded: Boolean): Expandable {
        return copy(expanded = expanded)
    }
}
