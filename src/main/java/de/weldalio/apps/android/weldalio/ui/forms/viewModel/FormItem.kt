/*
 * Common contract for form rows: an id, an owning section and visibility, with a copy that sets
 * visibility.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

interface FormItem {
    val id: String
    val sectionId: String
    val visible: Boolean
    fun copyFormItem(visible: Boolean = true): FormItem
}
