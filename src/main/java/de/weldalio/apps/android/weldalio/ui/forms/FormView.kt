/*
 * Contract for a screen that shows a list of form items and can scroll to a given position.
 */
package de.weldalio.apps.android.weldalio.ui.forms

import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem

interface FormView {
    fun showFormData(userData: List<FormItem>)
    fun scrollToPosition(position: Int)
}
