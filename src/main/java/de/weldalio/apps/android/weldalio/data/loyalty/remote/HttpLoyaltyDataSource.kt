package de.weldalio.apps.android.weldalio.data.loyalty.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyHistoryResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPromotionCodeResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import fl.w_2
import og.a_2
import qf.b_2
import rf.Observable
import rf.Single
import wg.u_2

class HttpLoyaltyDataSource(
    private val loyaltyService: LoyaltyService,
    private val connectionMonitor: ConnectionMonitor
) {

    fun getHistory(sessionToken: String, customerId: String): Single<LoyaltyHistoryResponse> {
        // The service call is started only after a connection is reported. Its result or error is
        // passed to the emitter, so the Single settles once the service call does.
        return Single.create { emitter ->
            connectionObservable().subscribe {
                loyaltyService.getHistory(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    )
            }
        }
    }

    fun getUserDetails(sessionToken: String, customerId: String): Single<LoyaltyUserDetails> {
        return Single.create { emitter ->
            connectionObservable().subscribe {
                loyaltyService.getUserDetails(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    )
            }
        }
    }

    fun getShareId(sessionToken: String, customerId: String): Single<String> {
        return Single.create { emitter ->
            connectionObservable().subscribe {
                loyaltyService.getShareId(sessionToken, customerId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response.shareId) },
                        { error -> emitter.safeOnError(error) }
                    )
            }
        }
    }

    fun getWalletToken(sessionToken: String, customerId: String): Observable<String> {
        // Because connectionObservable emits at most one status, this stream yields at most one
        // token.
        return connectionObservable().flatMapSingle { connectionStatus ->
            if (connectionStatus.connected) {
                // The response is reduced to its token field.
                loyaltyService.getGoogleWalletToken(sessionToken, customerId).map { response -> response.token }
            } else {
                Single.error(Throwable("No connection available"))
            }
        }
            .subscribeOn(a_2.d())
            .observeOn(b_2.d())
    }

    fun postLoyaltyUrl(
        sessionToken: String,
        customerId: String,
        loyaltyCardUrl: String
    ): Single<w_2<u_2>> {
        // The body is built once per call, before any connection is awaited.
        val body = LoyaltyCardUrlBody((loyaltyCardUrl))
        return connectionObservable()
            .flatMapSingle {
                loyaltyService.postLoyaltyCardUrl(sessionToken, customerId, body)
            }
            .subscribeOn(a_2.d())
            .observeOn(b_2.d())
            .firstOrError()
    }

    fun getPartnerPromotionCode(sessionToken: String, customerId: String, promotionId: String): Single<LoyaltyPromotionCodeResponse> {
        return Single.create { emitter ->
            connectionObservable().subscribe {
                loyaltyService.getPartnerPromotionCode(sessionToken, customerId, promotionId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    )
            }
        }
    }

    fun consumePartnerPromotionCode(sessionToken: String, customerId: String, promotionId: String): Single<LoyaltyPromotionCodeResponse> {
        return Single.create { emitter ->
            connectionObservable().subscribe {
                loyaltyService.consumePartnerPromotionCode(sessionToken, customerId, promotionId)
                    .subscribe(
                        { response -> emitter.safeOnSuccess(response) },
                        { error -> emitter.safeOnError(error) }
                    )
            }
        }
    }

    // Emits a single status once the device is connected.
    private fun connectionObservable(): Observable<ConnectionStatus> {
        // The request waits for the first connected status and then completes. While the device
        // stays offline nothing is emitted and no error is raised, so every caller keeps waiting.
        return connectionMonitor.subscribeForEvents()
            .filter { it.connected }
            .take(1)
            .subscribeOn(a_2.d())
            .observeOn(a_2.d())
    }
}
