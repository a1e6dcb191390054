/*
 * Unwraps the filter result held by a wrapper; the !! throws on a null value, so
 * FilterResultPredicate must run first.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.functions.Function

object FilterResultExtractor : Function<BehaviourSubjectResultWrapper<FilterResult, out Any>,
        FilterResult> {
    override fun apply(it: BehaviourSubjectResultWrapper<FilterResult, out Any>): FilterResult =
        it.value!!
}
