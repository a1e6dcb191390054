/*
 * Sends a receipt number to the loyalty backend, but only once the device reports a connection.
 * The Single returned by addReceipt waits for the first connected ConnectionMonitor event. It then
 * calls ReceiptService on the io scheduler and passes the response or error to its emitter.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single

class ReceiptRemoteDataSource(
        private val receiptService: ReceiptService,
        private val connectionMonitor: ConnectionMonitor
) {

    fun addReceipt(sessionToken: String, userId: String, receiptNumber :String): Single<AddReceiptResponse> {
        return Single.create<AddReceiptResponse> { emitter ->
            emitter.setDisposable(connectionMonitor.subscribeForEvents()
                    .filter { e -> e.connected }
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        try{
                            receiptService.addReceipt(sessionToken, userId, body = AddReceiptBody(receiptNumber))
                                    .subscribe(
                                            { addReceiptResponse: AddReceiptResponse ->
                                                emitter.safeOnSuccess(addReceiptResponse)
                                            },
                                            { throwable -> emitter.safeOnError(throwable) }
                                    )
                        }catch (t: Throwable) {
                                // Errors thrown synchronously while building the request reach the
                                // emitter the same way as failures from the service Single.
                                emitter.safeOnError(t)
                            }
                    })
        }
    }

}
