/*
 * Verifies a stored session with the server, sending the device data as JSON along with the token
 * and the customer id. RestoreSessionCompletableOnNext or RestoreSessionCompletableOnError then
 * settles the emitter.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Session
import de.weldalio.apps.android.weldalio.toJSONString
import io.reactivex.rxjava3.core.CompletableEmitter

internal class RestoreSessionCompletableInvoker(
    private val session: Session,
    private val dataSource: CustomerDataSource,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // A session for which isExpired(60) is true is never sent for verification and fails at
        // once with IllegalArgumentException.
        if (!session.isExpired(60)) {
            // The device data is serialised with the data source's moshi instance.
            val deviceData = dataSource.deviceData.toJSONString(dataSource.moshi)
            dataSource.customerService
                .verify(session.token, deviceData, session.customerId)
                .subscribe(
                    RestoreSessionCompletableOnNext(dataSource, emitter),
                    RestoreSessionCompletableOnError(dataSource, emitter)
                )
        } else {
            emitter.onError(IllegalArgumentException("session expired"))
        }
    }
}
