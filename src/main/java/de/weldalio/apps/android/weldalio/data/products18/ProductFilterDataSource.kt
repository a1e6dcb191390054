/*
 * Defines how filters are managed: observers subscribe to a stream of wrapped filter results,
 * while callers toggle one filter as a Completable, replace the whole result, or reset it.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.BaseFilter
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface ProductFilterDataSource {
  fun subscribeForFilterResult(): Observable<BehaviourSubjectResultWrapper<FilterResult, Any>>
  fun toggleFilter(filter: BaseFilter): Completable
  fun setFilterResult(filterResult: FilterResult)
  fun reset(onlyActive: Boolean = false)
}
