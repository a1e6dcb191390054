/*
 * Accepts a wrapper only if its status is LOCAL_UPDATE, LOCAL_UPDATE_ENRICH or REMOTE_UPDATE, and
 * rejects every other status. The value is not checked, so it may be null.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.functions.Predicate

internal object SetFilterForGenderPredicate : Predicate<BehaviourSubjectResultWrapper<FilterResult, *>> {
    override fun test(it: BehaviourSubjectResultWrapper<FilterResult, *>) =
            it.status in arrayOf(BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE, BehaviourSubjectResultWrapper.ResultStatus.LOCAL_UPDATE_ENRICH, BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE)
}
