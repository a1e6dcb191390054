/*
 * Fetches lifestyle news and competition data from the server through a Retrofit service and turns
 * the calls into RxJava streams. Loading news first asks the customer repository for the country
 * code on an IO thread, then queries news for that code and forwards the lists or errors to the
 * outer emitter. Entering a competition waits for the first connected event from the connection
 * monitor and then posts the entry. An HTTP error that has a body is converted into an error
 * object and delivered as a successful response, while other failures end the Single with an
 * error. The item lookup and the competition load pass straight through to the service.
 */
package de.weldalio.apps.android.weldalio.data.lifestyle

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.lifestyle.models.Competition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionField
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionParticipationRequest
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionError
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionResponse
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.safeOnSuccess
import retrofit2.Retrofit
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

/**
 * remote implementation of [LifeStyleDataSource] providing data from the server.
 */
class LifeStyleRemoteDataSource(private val lifeStyleService: LifeStyleService,
                                private val customerRepository: CustomerRepository,
                                private val retrofit: Retrofit,
                                private val connectionMonitor: ConnectionMonitor) : LifeStyleDataSource {

    override fun getAllNews(): Observable<List<LifeStyleNews>> {
        return Observable.create<List<LifeStyleNews>> { emitter ->
            try {
                // The country code must be known before news can be requested, so the news query
                // runs inside the success callback of this lookup.
                customerRepository.loadCustomerCountryCode()
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer { customerCountryCode ->
                            queryNews(customerCountryCode, emitter)
                        },  Consumer {
                            // A failed country-code lookup ends the news stream with that error,
                            // and no news request is made.
                            it?.let { emitter.safeOnError(it) }
                        })
            } catch (e: Exception) {
                // Exceptions thrown while setting up the lookup go to timber.log.Timber.e and not to the
                // emitter, so subscribers receive no error for them.
                timber.log.Timber.e(e)
            }
        }
    }

    /**
     * Upper-cases the country code before the request, so "de" is sent as "DE", and forwards each
     * emitted list and any error to the caller's emitter.
     */
    private fun queryNews(customerCountryCode: String, emitter: ObservableEmitter<List<LifeStyleNews>>) {
        lifeStyleService.listNews(customerCountryCode.uppercase()).subscribe(
                Consumer<List<LifeStyleNews>> { t ->
                    emitter.safeOnNext(t)
                }, Consumer<Throwable> {
            emitter.safeOnError(it)
        })
    }

    override fun findLifestyleItemById(id: String, countryCode: String): Single<LifeStyleNews> {
        return lifeStyleService.findLifeStyleItem(id, countryCode)
    }

    /**
     * Only the item's competition id is sent to the service.
     */
    override fun loadCompetition(lifeStyleCompetitionItem: LifeStyleCompetition): Single<Competition> {
        return lifeStyleService.loadCompetition(lifeStyleCompetitionItem.competitionId)
    }

    override fun enterCompetition(lifeStyleCompetitionItem: LifeStyleCompetition, email: String,
                                  comment: String?, fields: List<CompetitionField>, affiliateUrl: String?): Single<LifeStyleCompetitionResponse> {
        // The entry is sent only after the connection monitor reports a connected event, and
        // take(1) makes sure later connect events do not submit it a second time. An error from
        // the monitor stream itself ends the Single with that error.
        return Single.create<LifeStyleCompetitionResponse> { emitter ->
            connectionMonitor.subscribeForEvents()
                    .filter { it.connected }
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(Consumer {
                        // The request carries the email, the comment as its text field, and the
                        // competition field values.
                        lifeStyleService.enterCompetition(lifeStyleCompetitionItem.competitionId,
                                CompetitionParticipationRequest(email = email, text = comment, fields = fields))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .subscribe(Consumer {
                                    //success, no error object
                                    emitter.safeOnSuccess(LifeStyleCompetitionResponse())
                                }, Consumer { throwable ->
                                    //error, could be an error object within the retrofit error
                                    val errorBody = (throwable as? HttpException)?.response()?.errorBody()
                                    // Only an HttpException can supply an error body here. For
                                    // example, a rejected entry that comes back with a body is
                                    // parsed below, while a failure with no HTTP response falls
                                    // through to the else branch.
                                    if(errorBody != null) {
                                        //should be an error object
                                        try {
                                        // Asks Retrofit for its registered converter for
                                        // LifeStyleCompetitionError, with an empty annotation
                                        // array, so the error body is parsed the same way normal
                                        // responses are.
                                        val converter = retrofit.responseBodyConverter<LifeStyleCompetitionError>(
                                                LifeStyleCompetitionError::class.java,
                                                arrayOfNulls(0)
                                        )
                                        val errorObject: LifeStyleCompetitionError? = converter.convert(errorBody)
                                        // A parsed server error still counts as a success for the
                                        // Single, so callers must inspect the error object inside
                                        // the response. The converter's result is typed nullable
                                        // and is passed on as is.
                                        emitter.safeOnSuccess(LifeStyleCompetitionResponse(errorObject))
                                        } catch (e: Exception) {
                                            // If the body cannot be converted, this conversion
                                            // exception is reported instead of the original HTTP
                                            // error.
                                            emitter.safeOnError(e)
                                        }
                                    } else {
                                        //really an error
                                        emitter.safeOnError(throwable)
                                    }
                                })
                    }, Consumer { emitter.safeOnError(it) })
        }
    }
}
