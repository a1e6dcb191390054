package de.weldalio.apps.android.weldalio.radio

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata

import java.util.Locale

import rf.m_2
import rf.s_2

class MetadataRepository(private val customerRepository: CustomerRepository,
                         private val wsDataSource: WebSocketMetadataDataSource,
                         private val httpDataSource: HttpMetadataDataSource) {

    /**
     * Only "DE" picks the German channel; every other code, empty included, gets "nyir-glob". For
     * example, "de" becomes "DE" and then "nyir-ger".
     */
    private fun getChannelName(countryCode: String): String = if (countryCode == "DE") "nyir-ger" else "nyir-glob"

    fun getCurrentMetadata(): s_2<RadioMetadata> {
        return customerRepository.loadCustomerCountryCode()
                .z()
                .m { countryCode ->
                    val code = countryCode.toUpperCase(Locale.ROOT)
                    getChannelName(code)
                }
                .j {
                    httpDataSource.getCurrentMetadata(it)
                }
    }

    /**
     * Live updates come from the WebSocket source; getCurrentMetadata uses HTTP.
     */
    fun getMetadataStream(): m_2<RadioMetadata> {
        return customerRepository.loadCustomerCountryCode()
                .Z(1)
                .M { countryCode ->
                    val code = countryCode.toUpperCase(Locale.ROOT)
                    getChannelName(code)
                }
                .A {
                    wsDataSource.getMetadataObservable(it)
                }
    }
}
