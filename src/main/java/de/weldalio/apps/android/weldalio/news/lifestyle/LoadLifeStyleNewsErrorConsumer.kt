/*
 * Error handler for a load step: it reports the throwable, marks the given competition invalid and
 * still shows the news object it was built with.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.functions.Consumer

internal class LoadLifeStyleNewsErrorConsumer(
    private val lifeStyleCompetition: LifeStyleCompetition,
    private val presenter: LifeStylePresenter,
    private val lifeStyleNews: LifeStyleNews
) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        CrashReporter.logException(it)
        lifeStyleCompetition.valid = false
        // The news passed in at construction is shown even though the load failed.
        presenter.view.showLifeStyleNews(lifeStyleNews)
    }
}
