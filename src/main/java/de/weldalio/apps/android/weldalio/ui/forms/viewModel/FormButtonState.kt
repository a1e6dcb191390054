/*
 * Two states a form button can be in.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

enum class FormButtonState {
    Normal,
    Evaluated
}
