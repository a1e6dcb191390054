/*
 * Fetches the start page config from the server, keyed by the customer's country code, once the
 * device reports a connection. loadDefaultViewConfig waits for the first connected event, then
 * calls the service, drops UNKNOWN items and converts the response before emitting it. Both inner
 * subscriptions share one CompositeDisposable tied to the emitter, so disposing the outer stream
 * cancels the wait or the request.
 */
package de.weldalio.apps.android.weldalio.data.products.viewConfig

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products.models.ProductStartPageItemType
import de.weldalio.apps.android.weldalio.data.products.models.ProductsStartPageConfig
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ViewConfigRemoteDataSource(
    internal val viewConfigService: ViewConfigService,
    private val customerRepository: CustomerRepository,
    private val connectionMonitor: ConnectionMonitor,
) : ViewConfigDataSource {

    // Runs onConnection once, as soon as the first connected status arrives
    private fun subscribeOnConnection(onConnection: () -> Unit) =
        connectionMonitor.subscribeForEvents()
            .filter { it.connected }
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribe { onConnection() }

    override fun loadDefaultViewConfig(): Observable<ProductsStartPageConfig> {

        // blockingFirst stalls the subscribing thread until the repository yields a country code.
        return Observable.create { emitter ->

            val countryCode = customerRepository.loadCustomerCountryCode().blockingFirst()
            val disposables = CompositeDisposable()
            // Set before subscribing, so a disposal that comes while waiting for a connection also
            // drops the later request.
            emitter.setDisposable(disposables)
            disposables.add(subscribeOnConnection {
                disposables.add(viewConfigService
                    .getViewConfig(countryCode.uppercase())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        {
                            val config = it.copy(
                                items = it.items
                                    .asSequence()
                                    .filter { it.type != ProductStartPageItemType.UNKNOWN }
                                    .toList()
                            )
                            // Converts the Moshi model to the app model; no completion follows, so
                            // subscribers get one value or an error.
                            emitter.safeOnNext(config.toProductStartPageConfig())
                        },
                        { e ->
                            emitter.safeOnError(e)
                        }
                    ))
            })
        }
    }

}
