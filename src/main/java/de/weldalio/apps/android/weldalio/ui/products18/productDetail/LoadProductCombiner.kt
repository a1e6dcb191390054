package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.products18.models.Product

import io.reactivex.rxjava3.functions.Function3

import kotlin.Triple

/**
 * Packs country code, product and addProduct into one Triple, in that order.
 */
object LoadProductCombiner : Function3<String, Product, Boolean, Triple<String, Product, Boolean>> {
    override fun apply(countryCode: String, product: Product, addProduct: Boolean) =
            Triple(countryCode, product, addProduct)
}
