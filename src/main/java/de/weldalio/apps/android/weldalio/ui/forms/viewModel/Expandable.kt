/*
 * Form item that can be collapsed or expanded.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

interface Expandable : FormItem {
    val expanded: Boolean
    fun copyExpandableItem(expanded: Boolean): Expandable
}
