/*
 * Keeps the latest lifestyle news result in a BehaviorSubject and delegates the competition calls
 * to the remote source. A load starts when the repository is constructed and again on each
 * refreshNews call, and every load disposes the previous subscription first. Both successes and
 * failures are pushed as NewsResult values, so subscribers see errors without the stream
 * terminating. A subscriber that joins late immediately receives the most recent result.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle

import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionField
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionResponse
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

class LifeStyleRepository(private val remoteDataSource: LifeStyleRemoteDataSource) {
    /**
     * Only onNext is ever called on this subject, so it never completes. Subscribers that arrive
     * before the first load finishes receive nothing until a result comes in.
     */
    private val newsSubject: BehaviorSubject<LifeStyleDataSource.NewsResult> = BehaviorSubject.create()
    private var loadDisposable: Disposable? = null

    fun getAllNews(): Observable<LifeStyleDataSource.NewsResult> {
        return newsSubject
    }

    init {
        loadFromDataSources()
    }

    fun findLifestyleItemById(id: String, countryCode: String):  Single<LifeStyleNews> {
        return remoteDataSource.findLifestyleItemById(id, countryCode)
    }

    fun loadCompetition(lifeStyleCompetitionItem: LifeStyleCompetition): Single<Competition> {
        return remoteDataSource.loadCompetition(lifeStyleCompetitionItem)
    }

    fun enterCompetition(lifeStyleCompetitionItem: LifeStyleCompetition,
                         email: String, comment: String?, fields: List<CompetitionField>,
                         affiliateUrl: String?): Single<LifeStyleCompetitionResponse> {
       return remoteDataSource.enterCompetition(lifeStyleCompetitionItem, email, comment, fields, affiliateUrl)
    }

    fun refreshNews() {
        loadFromDataSources()
    }

    private fun loadFromDataSources() {
        // Disposes the previous load's subscription before starting a new one, so the subject is
        // fed only from the newest subscription.
        loadDisposable?.dispose()

        loadDisposable = remoteDataSource.getAllNews()
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer {
                    newsSubject.onNext(LifeStyleDataSource.NewsResult(it, null))
                }, Consumer {
                    // An error becomes a value here rather than an onError call, which keeps
                    // newsSubject usable for later refreshes.
                    newsSubject.onNext(LifeStyleDataSource.NewsResult(null, it))
                })
    }
}
