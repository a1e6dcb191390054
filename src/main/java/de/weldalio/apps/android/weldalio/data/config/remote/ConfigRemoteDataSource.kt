/*
 * Fetches the app configuration from the remote service, but only after the connection monitor
 * reports a connected state. loadConfig returns a cold Observable, so each subscriber gets its own
 * CompositeDisposable. That composite holds both the connectivity subscription and the nested
 * service call, so disposing the Observable cancels whichever of the two is still active. A
 * successful request emits one Config and then completes; a failed request is passed on as an
 * error.
 */
package de.weldalio.apps.android.weldalio.data.config.remote

import de.weldalio.apps.android.weldalio.BuildConfig
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.config.ConfigDataSource
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ConfigRemoteDataSource(private val configService: ConfigService,
                                      private val connectionMonitor: ConnectionMonitor): ConfigDataSource {

    companion object {
        private const val OS = "android"
        /**
         * The build's version code is sent as the "version" query parameter, next to the fixed
         * "android" value for "os".
         */
        private const val VERSION_CODE = BuildConfig.VERSION_CODE
    }

    override fun loadConfig(countryCode: String): Observable<Config> {
        return Observable.create<Config> { emitter ->
            val disposables = CompositeDisposable()
            // Tying the composite to the emitter means that disposing downstream while still
            // waiting for connectivity stops the wait.
            emitter.setDisposable(disposables)
            // Waits for the first connected status, then loads the config once
            disposables.add(connectionMonitor.subscribeForEvents()
                .subscribeOn(Schedulers.io())
                .filter { it.connected }
                .take(1)
                .observeOn(Schedulers.io())
                .subscribe {
                    // An empty country code is sent as no country at all
                    val countryParam = when (countryCode) {
                        "" -> null
                        else -> countryCode
                    }
                    // The request is added to the same composite, so disposing during the request
                    // cancels it too.
                    disposables.add(configService.loadConfig(OS, VERSION_CODE, countryParam)
                        .subscribeOn(Schedulers.io())
                        .subscribe({ config ->
                            emitter.safeOnNext(config)
                            // Completing right after the single config means a subscriber never
                            // sees more than one value from this Observable.
                            emitter.safeOnComplete()
                        }, { throwable ->
                            emitter.safeOnError(throwable)
                        }))
                })
        }
    }
}
