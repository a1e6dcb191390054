/*
 * Handles a failed collection load by logging the error and pushing a FAILED result into the
 * repository's serial products subject. The pushed context carries the filter, the request offset,
 * the update timestamp and the error itself, so observers can tell which request failed and why.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductContract
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.functions.Consumer

internal class LoadCollectionFailureConsumer(
    private val isFirstPage: Boolean,
    private val fetchResultWrapper: BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>,
    private val repository: ProductRepository,
    private val filterResult: FilterResult,
    private val offset: Int,
    private val updateTimestamp: Long
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.logException(error)
        // A first page has no earlier data to keep, so the failed result carries null. Later pages
        // reuse the wrapper's current value, so products already loaded stay in the failed result.
        val data = if (isFirstPage) null else fetchResultWrapper.value
        repository.serialProductsSubject.onNext(
            BehaviourSubjectResultWrapper(
                data,
                ProductRepository.ResultWrapperContext(
                    filterResult,
                    offset,
                    offset,
                    updateTimestamp,
                    error
                ),
                BehaviourSubjectResultWrapper.ResultStatus.FAILED
            )
        )
    }
}
