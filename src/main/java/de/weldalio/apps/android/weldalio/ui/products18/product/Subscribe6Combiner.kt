/*
 * Pairs a product-results wrapper with the filterResultEmpty flag and leaves both unchanged. Both
 * values then travel together as one item, in that order: the wrapper first, the flag second.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import io.reactivex.rxjava3.functions.BiFunction

internal object Subscribe6Combiner : BiFunction<BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>, Boolean, Pair<BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>, Boolean>> {
    override fun apply(result: BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>, filterResultEmpty: Boolean) =
            Pair(result, filterResultEmpty)
}
