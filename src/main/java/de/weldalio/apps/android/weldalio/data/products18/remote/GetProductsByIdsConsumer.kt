/*
 * On each connection status it receives, fetches products for a fixed id list and completes a
 * Single emitter with them. The call is blocked on with blockingGet, so the request runs on
 * whichever thread delivers the status. A NoSuchElementException yields an empty list plus a crash
 * report.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.products18.models.ProductItem
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import java.util.NoSuchElementException

internal class GetProductsByIdsConsumer(
        private val ids: List<String>,
        private val dataSource: ProductRemoteDataSource,
        private val countryCode: String,
        private val emitter: SingleEmitter<List<ProductItem>>
) : Consumer<ConnectionStatus> {

    override fun accept(connectionStatus: ConnectionStatus) {

        // Ids a and b become "a,b"; an empty list becomes an empty string.
        val idsParam = ids.joinToString(",")

        try {
            emitter.safeOnSuccess(dataSource.productService.getProductsByIds(
                    idsParam,
                    countryCode.lowercase(Locale.ROOT)
            ).blockingGet())
        } catch (e: NoSuchElementException) {
            // This case succeeds with an empty list instead of failing, and the joined ids are
            // attached before the exception is logged.
            emitter.safeOnSuccess(emptyList())
            CrashReporter["ids"] = idsParam
            CrashReporter.logException(e)
        } catch (e: Exception) {
            // Every other failure, a socket timeout too, reaches the emitter, so the Single ends
            emitter.safeOnError(e)
        }
    }

}
