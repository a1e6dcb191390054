/*
 * Navigation callbacks the detail screen calls to leave for the product browser, or to open an
 * image viewer from a shared view with the chosen product, variant and media.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.view.View
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.Product
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant

interface ProductDetailNavigationListener {
    fun navigateToProducts()

    fun showProductDetailImageView(
        shared: View,
        product: Product,
        variant: ProductVariant,
        image: MediaSource,
    )
}
