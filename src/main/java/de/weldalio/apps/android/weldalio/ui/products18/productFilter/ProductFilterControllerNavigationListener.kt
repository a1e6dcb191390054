/*
 * Callback through which the filter screen asks its hosting controller to go back;
 * ProductFilterController implements it.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

interface ProductFilterControllerNavigationListener {
    fun navigateBack()
}
