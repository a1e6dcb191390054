/*
 * Fetches outfits by id from OutfitService, but only once the connection monitor has reported a
 * connected status. The request is made inside the monitor subscription, and both subscriptions
 * share one CompositeDisposable tied to the returned Single.
 */
package de.weldalio.apps.android.weldalio.data.products18.remote

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionStatus
import de.weldalio.apps.android.weldalio.data.products18.OutfitDataSource
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class OutfitRemoteDataSource(
    private val outfitService: OutfitService,
    private val connectionMonitor: ConnectionMonitor
) : OutfitDataSource {

    override fun fetchOutfitsByIds(ids: List<String>): Single<List<Outfit>> =
        Single.create<List<Outfit>> { emitter ->
            val disposables = CompositeDisposable()
            // Disposing the returned Single disposes this composite, which cancels both the wait
            // for connectivity and any request in flight.
            emitter.setDisposable(disposables)
            // Wait for the first connected event before requesting the outfits
            disposables.add(connectionMonitor.subscribeForEvents()
                .filter(ConnectionStatus::connected)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    // Ids are sent comma-joined, so listOf("a", "b") becomes "a,b"; take(1) above
                    // means this runs at most once per subscription.
                    disposables.add(outfitService.fetchOutfitsByIds(ids.joinToString(","))
                        .subscribe(
                            { result -> emitter.safeOnSuccess(result) },
                            { throwable -> emitter.safeOnError(throwable) }))
                })
        }
}
