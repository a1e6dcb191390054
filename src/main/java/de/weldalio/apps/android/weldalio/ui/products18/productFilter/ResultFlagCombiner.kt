/*
 * Pairs a wrapped filter result with a Boolean flag without changing either, result first and flag
 * second. As an RxJava BiFunction, it fits operators that join the latest values of two streams
 * into one.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.products18.models.FilterResult
import io.reactivex.rxjava3.functions.BiFunction

private object ResultFlagCombiner : BiFunction<
        BehaviourSubjectResultWrapper<FilterResult, *>,
        Boolean, Pair<BehaviourSubjectResultWrapper<FilterResult, *>, Boolean>> {

    override fun apply(
            result: BehaviourSubjectResultWrapper<FilterResult, *>,
            flag: Boolean
    ): Pair<BehaviourSubjectResultWrapper<FilterResult, *>, Boolean>
            = Pair(result, flag)
}
