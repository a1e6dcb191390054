/*
 * Passes a wrapped filter result on only when it is neither failed nor still fetching and holds a
 * value, so later steps may unwrap it.
 */
package de.weldalio.apps.android.weldalio.ui.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.functions.Predicate

object FilterResultPredicate : Predicate<BehaviourSubjectResultWrapper<FilterResult,
        out Any>> {
    override fun test(it: BehaviourSubjectResultWrapper<FilterResult, out Any>): Boolean {
        return (it.status != BehaviourSubjectResultWrapper.ResultStatus.FAILED
                && it.status != BehaviourSubjectResultWrapper.ResultStatus.FETCHING
                && it.value != null)
    }
}
