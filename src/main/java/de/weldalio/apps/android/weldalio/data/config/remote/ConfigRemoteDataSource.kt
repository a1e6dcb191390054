package de.weldalio.apps.android.weldalio.data.config.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.config.ConfigDataSource
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import og.a_2
import rf.m_2

/**
 * Loads the config for one country once the device is connected, sending the fixed OS and version
 * code below with the request.
 */
internal class ConfigRemoteDataSource(private val configService: ConfigService,
                                      private val connectionMonitor: ConnectionMonitor): ConfigDataSource {

    companion object {
        private const val OS = "android"
        /**
         * Sent as the "version" query value on every config request.
         */
        private const val VERSION_CODE = 3121
    }

    /**
     * Emits at most one config and then completes; a service error is passed on as the stream's
     * error. Nothing is emitted while no connected status has arrived.
     */
    override fun loadConfig(countryCode: String): m_2<Config> {
        return m_2.p<Config> { emitter ->
            // Waits for the first connected status, then loads the config once
            connectionMonitor.subscribeForEvents()
                .Y(a_2.d())
                .x { it.connected }
                .Z(1)
                .N(a_2.d())
                .U {
                    // An empty country code is sent as no country at all
                    val countryParam = when (countryCode) {
                        "" -> null
                        else -> countryCode
                    }
                    configService.loadConfig(OS, VERSION_CODE, countryParam)
                        .y(a_2.d())
                        .w({ config ->
                            emitter.safeOnNext(config)
                            // Completing right after the first config means later connectivity
                            // changes never trigger another load through this stream.
                            emitter.safeOnComplete()
                        }, { throwable ->
                            emitter.safeOnError(throwable)
                        })
                }
        }
    }
}
