/*
 * Handles a failed product page load. It first logs the throwable to CrashReporter, then publishes
 * a FAILED BehaviourSubjectResultWrapper on repository.serialProductsSubject. The wrapper's
 * context carries the filter, the offset, the update timestamp and the throwable itself, so
 * subscribers can see which request failed and why.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductContract
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

/**
 * Each instance is bound to one request, and every field except fetchResultWrapper only describes
 * that request in the published failure.
 */
internal class ProductsUpdateErrorConsumer(
    private val isFirstPage: Boolean,
    private val fetchResultWrapper: BehaviourSubjectResultWrapper<ProductContract.ProductsResult, ProductRepository.ResultWrapperContext>,
    private val repository: ProductRepository,
    private val filterResult: FilterResult,
    private val offset: Int,
    private val updateTimestamp: Long,
) : Consumer<Throwable> {
    override fun accept(
        productThrowable: Throwable,
    ) {
        CrashReporter.logException(productThrowable)
        // Publishes a failed result; the previous result is kept unless this was the first page.
        val result = if (isFirstPage) null else fetchResultWrapper.value
        // The same offset value is passed as two consecutive ResultWrapperContext arguments.
        repository.serialProductsSubject.onNext(
            BehaviourSubjectResultWrapper(
                result,
                ProductRepository.ResultWrapperContext(
                    filterResult,
                    offset,
                    offset,
                    updateTimestamp,
                    productThrowable,
                ),
                BehaviourSubjectResultWrapper.ResultStatus.FAILED,
            ),
        )
    }
}
