/*
 * Declares the two navigation callbacks a product controller can request.
 */
package de.weldalio.apps.android.weldalio.ui.products18

interface ProductControllerNavigationListener {
    fun navigateToFilterView()

    fun navigateBack()
}
