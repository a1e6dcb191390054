/*
 * An RxJava mapping function that cuts a news result down to at most its first three news items.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleDataSource
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import io.reactivex.rxjava3.functions.Function

object FirstThreeNewsItems : Function<LifeStyleDataSource.NewsResult, List<LifeStyleNews>> {

    override fun apply(it: LifeStyleDataSource.NewsResult): List<LifeStyleNews> {
        // A null list gives an empty list; two items give subList(0, 2), so both are kept.
        return it.newsItems?.let { newsItems -> newsItems.subList(0, minOf(newsItems.size, 3)) } ?: emptyList()
    }
}
