/*
 * Wraps loyalty service calls so that each request starts only after the connection monitor
 * reports a connected status. Every method first subscribes to connectionObservable, which lets
 * through one connected status and then completes, and the service call is made from that
 * emission. Most methods build a Single by hand and tie both subscriptions to one
 * CompositeDisposable. getWalletToken and postLoyaltyUrl instead chain with flatMapSingle and
 * deliver on the Android main thread. Nothing here limits how long a call waits for a connection.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyHistoryResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPromotionCodeResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import retrofit2.Response
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlin.Unit

/**
 * Keeps no state between calls, so each request builds its own subscriptions.
 */
class HttpLoyaltyDataSource(
    private val loyaltyService: LoyaltyService,
    private val connectionMonitor: ConnectionMonitor
) {

    fun getHistory(sessionToken: String, customerId: String): Single<LoyaltyHistoryResponse> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            // The composite is registered before anything is added to it. Disposing the returned
            // Single therefore cancels the wait for a connection and also the service request once
            // it has started.
            emitter.setDisposable(disposables)
            disposables.add(connectionObservable().subscribe {
                // This runs on an io thread because connectionObservable observes there. The
                // request is issued at most once, since take(1) lets only one status through.
                disposables.add(loyaltyService.getHistory(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    ))
            })
        }
    }

    fun getUserDetails(sessionToken: String, customerId: String): Single<LoyaltyUserDetails> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            disposables.add(connectionObservable().subscribe {
                disposables.add(loyaltyService.getUserDetails(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    ))
            })
        }
    }

    fun getShareId(sessionToken: String, customerId: String): Single<String> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            disposables.add(connectionObservable().subscribe {
                // Only the shareId field of the response is passed to the emitter.
                disposables.add(loyaltyService.getShareId(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response.shareId) },
                        { error -> emitter.safeOnError(error) }
                    ))
            })
        }
    }

    fun getWalletToken(sessionToken: String, customerId: String): Observable<String> {
        // take(1) upstream means the returned Observable emits at most one token and then
        // completes. It subscribes on io and delivers on the main thread.
        return connectionObservable().flatMapSingle { connectionStatus ->
            if (connectionStatus.connected) {
                loyaltyService.getGoogleWalletToken(sessionToken, customerId).map { response -> response.token }
            } else {
                Single.error(Throwable("No connection available"))
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun postLoyaltyUrl(
        sessionToken: String,
        customerId: String,
        loyaltyCardUrl: String
    ): Single<Response<Unit>> {
        // The body is built when the method is called, not when the returned Single is subscribed.
        val body = LoyaltyCardUrlBody((loyaltyCardUrl))
        return connectionObservable()
            .flatMapSingle {
                // firstOrError below turns the one response into the Single. If the connection
                // stream completes without a connected status, the Single fails with an error
                // instead.
                loyaltyService.postLoyaltyCardUrl(sessionToken, customerId, body)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .firstOrError()
    }

    fun getPartnerPromotionCode(sessionToken: String, customerId: String, promotionId: String): Single<LoyaltyPromotionCodeResponse> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            disposables.add(connectionObservable().subscribe {
                // Follows the same wait-then-request flow as getHistory, with the promotionId
                // passed through unchanged.
                disposables.add(loyaltyService.getPartnerPromotionCode(sessionToken, customerId, promotionId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    ))
            })
        }
    }

    fun consumePartnerPromotionCode(sessionToken: String, customerId: String, promotionId: String): Single<LoyaltyPromotionCodeResponse> {
        return Single.create { emitter ->
            val disposables = CompositeDisposable()
            emitter.setDisposable(disposables)
            disposables.add(connectionObservable().subscribe {
                disposables.add(loyaltyService.consumePartnerPromotionCode(sessionToken, customerId, promotionId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    ))
            })
        }
    }

    // Emits a single status once the device is connected.
    private fun connectionObservable(): Observable<ConnectionStatus> {
        // filter drops disconnected statuses, so a subscriber waits until the monitor emits a
        // connected one. take(1) then completes the stream and releases the subscription to the
        // monitor.
        return connectionMonitor.subscribeForEvents()
            .filter { it.connected }
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
    }
}
