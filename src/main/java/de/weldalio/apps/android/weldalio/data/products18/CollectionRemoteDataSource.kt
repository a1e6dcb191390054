/*
 * Fetches collections from the remote service only after the connection monitor reports a
 * connected state. The service result or error is then passed to the returned Single. The
 * connection wait and the service call share one CompositeDisposable, and that disposable is bound
 * to the emitter.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.products18.models.Collection
import de.weldalio.apps.android.weldalio.data.products18.remote.CollectionService
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class CollectionRemoteDataSource(private val collectionService: CollectionService,
                                 private val connectionMonitor: ConnectionMonitor) : CollectionDataSource {

    override fun fetchCollectionsByIds(countryCode: String,
                                       ids: String): Single<List<Collection>> {
        return Single.create { e: SingleEmitter<List<Collection>> ->
            val disposables = CompositeDisposable()
            e.setDisposable(disposables)
            // Waits for the first connected state before hitting the service
            disposables.add(connectionMonitor.subscribeForEvents()
                    .filter { it.connected }
                    .take(1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        // This request goes into the same CompositeDisposable, so disposing the
                        // Single cancels it whether or not it has started. Because of take(1)
                        // above, each subscription sends at most one request.
                        disposables.add(collectionService.fetchCollectionsByIds(countryCode, ids)
                                .subscribe({ result -> e.safeOnSuccess(result) }, { throwable -> e.safeOnError(throwable) }))
                    })
        }
    }
}
