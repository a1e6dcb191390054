/*
 * Declares the lifestyle data contract as RxJava types: a news stream, a lookup of one item by id
 * and country code, and loading and entering a competition. NewsResult carries either a news list
 * or an error, so a stream can pass failures on as ordinary values instead of terminating.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle

import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionField
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionResponse
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface LifeStyleDataSource {

    fun getAllNews(): Observable<List<LifeStyleNews>>

    fun findLifestyleItemById(id: String, countryCode: String): Single<LifeStyleNews>

    fun loadCompetition(lifeStyleCompetitionItem: LifeStyleCompetition): Single<Competition>

    fun enterCompetition(lifeStyleCompetitionItem: LifeStyleCompetition,
                         email: String,
                         comment: String?,
                         fields: List<CompetitionField>,
                         affiliateUrl: String?): Single<LifeStyleCompetitionResponse>

    data class NewsResult(val newsItems: List<LifeStyleNews>?, val error: Throwable?)
}
