/*
 * Loads outfits by id from the backend, but only once the connection monitor reports a connected
 * state. The emitter owns one CompositeDisposable that holds both the connectivity wait and the
 * later request, so disposing the returned Single cancels whichever step is still pending.
 */
package de.weldalio.apps.android.weldalio.data.products18

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl
import de.weldalio.apps.android.weldalio.data.RetrofitProvider
import de.weldalio.apps.android.weldalio.data.products18.models.Outfit
import de.weldalio.apps.android.weldalio.data.products18.remote.OutfitService
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

object OutfitRemoteDataSource : OutfitDataSource {

    /**
     * The ids go to the service as one comma-joined string, so ["a", "b"] is sent as "a,b".
     */
    override fun fetchOutfitsByIds(ids: List<String>): Single<List<Outfit>> {

        return Single.create<List<Outfit>> { emitter ->

            val disposables = CompositeDisposable()
            // This ties the container to the Single, so the request added later inside the
            // callback is also cancelled on dispose.
            emitter.setDisposable(disposables)

            // Wait for the first connected state before hitting the backend
            disposables.add(ConnectionMonitorImpl.subscribeForEvents()
                .filter { it.connected }
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe { _ ->
                    disposables.add(outFitService.fetchOutfitsByIds(ids.joinToString(","))
                        .subscribe { result, error ->
                            if (error != null) {
                                emitter.safeOnError(error)
                            } else {
                                emitter.safeOnSuccess(result)
                            }
                        })

                })

        }
    }

    /**
     * The service is created on first use rather than when the object loads.
     */
    private val outFitService by lazy {
        RetrofitProvider.retrofit.create(OutfitService::class.java)
    }

}
