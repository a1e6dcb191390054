/*
 * An RxJava filter predicate that lets a news result pass only when its error field is null.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleDataSource
import io.reactivex.rxjava3.functions.Predicate

object NewsWithoutErrorPredicate : Predicate<LifeStyleDataSource.NewsResult> {

    override fun test(it: LifeStyleDataSource.NewsResult): Boolean {
        return it.error == null
    }
}
