package de.weldalio.apps.android.weldalio.ui.products18

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import uf.h_2

object FilterResultExtractor : h_2<BehaviourSubjectResultWrapper<FilterResult, out Any>,
        FilterResult> {
    /**
     * Valid only after FilterResultPredicate; on its own a null value throws NullPointerException.
     */
    override fun apply(it: BehaviourSubjectResultWrapper<FilterResult, out Any>): FilterResult =
        it.value!!
}
