/*
 * Switches the shared filter to one collection whenever an update arrives. A result equal to the
 * one last pushed, held in the shared Ref, is skipped, so a re-emission of that result is not
 * handled twice. Otherwise the consumer marks the matching collection active on the incoming
 * result. It then stores a copy limited to that collection in the Ref and hands the copy to the
 * presenter's repository.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.CollectionFilter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

internal class ProductPresenterOnCollectionFilterSelectedConsumer(private val cachedFilterResult: Ref.ObjectRef<FilterResult?>, private val collectionFilter: CollectionFilter, private val presenter: ProductPresenter) : Consumer<BehaviourSubjectResultWrapper<FilterResult, *>> {
    override fun accept(it: BehaviourSubjectResultWrapper<FilterResult, *>) {
        // Only the three update statuses are handled. Any other status, or a null value, does
        // nothing.
        when (it.status) {
            BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE, BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE_ENRICH, BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE -> it.value?.let { result ->
                if (result == cachedFilterResult.element) return
                val activeFilterMap = result.activeFilterMap
                // Clears the active flags on the incoming result's map in place, so that
                // afterwards only the matched collection is marked active.
                activeFilterMap.reset()
                // Collections are matched by the string form of their value
                activeFilterMap.collections.firstOrNull { collection ->
                    collection.value.toString() == collectionFilter.value.toString()
                }?.active = true
                // For example, a collectionFilter value of 42 yields collections = ["42"] and
                // content type COLLECTION. Storing the copy here is what the equality check above
                // compares against.
                cachedFilterResult.element = result.copy(collections = listOf(collectionFilter.value.toString()), contentType = FilterResult.ContentType.COLLECTION)
                presenter.run {
                    // Set before setFilterResult, so the flag is already true if the repository
                    // reacts to the new result straight away.
                    scrollToTop = true
                    // The !! holds because the element was given a non-null copy just above.
                    productFilterRepository.setFilterResult(cachedFilterResult.element!!)
                }
            }
            else -> {}
        }
    }
}
