package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.products18.models.Product

import uf.Function3

import wg.r_2

/**
 * Packs country code, product and addProduct into one r_2, in that order.
 */
object LoadProductCombiner : Function3<String, Product, Boolean, r_2> {
    override fun apply(countryCode: String, product: Product, addProduct: Boolean) =
            r_2(countryCode, product, addProduct)
}
