/*
 * Callback that receives the form item a click or change concerns.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewModel

typealias ClickCallback = (FormItem) -> Unit
