/*
 * Picks the radio channel from the customer's country code and fetches its metadata, either once
 * over HTTP or as a continuous websocket stream. Both paths use only the first country code
 * emitted.
 */
package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import java.util.Locale

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class MetadataRepository(private val customerRepository: CustomerRepository,
                         private val wsDataSource: WebSocketMetadataDataSource,
                         private val httpDataSource: HttpMetadataDataSource) {

    /**
     * Example: "de" becomes "DE" and maps to "nyir-ger"; "at" becomes "AT" and maps to
     * "nyir-glob". Any code other than DE gets the global channel.
     */
    private fun getChannelName(countryCode: String): String = if (countryCode == "DE") "nyir-ger" else "nyir-glob"

    fun getCurrentMetadata(): Single<RadioMetadata> {
        return customerRepository.loadCustomerCountryCode()
                .firstOrError()
                .map { countryCode ->
                    val code = countryCode.uppercase(Locale.ROOT)
                    getChannelName(code)
                }
                .flatMap {
                    httpDataSource.getCurrentMetadata(it)
                }
    }

    fun getMetadataStream(): Observable<RadioMetadata> {
        return customerRepository.loadCustomerCountryCode()
                .take(1)
                .map { countryCode ->
                    val code = countryCode.uppercase(Locale.ROOT)
                    getChannelName(code)
                }
                .flatMap {
                    wsDataSource.getMetadataObservable(it)
                }
    }
}
