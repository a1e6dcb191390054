/*
 * Emits the list of model casting events once the connection monitor reports a status that passes
 * ConnectedStatusFilter. Only the first such status starts the request, which runs on the io
 * scheduler with the shared session token and is mapped through ExtractModelCastingEvents. Errors
 * reach the subscriber through safeOnError.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl
import de.weldalio.apps.android.weldalio.data.modelRegistration.models.ModelCastingEvent
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

object LoadModelCastingEventsSource : ObservableOnSubscribe<List<ModelCastingEvent>> {
    override fun subscribe(emitter: ObservableEmitter<List<ModelCastingEvent>>) {
        val disposables = CompositeDisposable()
        // The container goes to the emitter before anything is added, so disposing the subscriber
        // cancels both the connection wait and the nested request, even one added later.
        emitter.setDisposable(disposables)
        disposables.add(ConnectionMonitorImpl.subscribeForEvents()
                .filter(ConnectedStatusFilter)
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    disposables.add(ModelRegistrationRemoteDataSource.modelEventService
                            .loadModelCastingEvents(ModelRegistrationRemoteDataSource.sessionToken)
                            .map(ExtractModelCastingEvents)
                            .subscribe({ events ->
                                emitter.onNext(events)
                            }, { error ->
                                emitter.safeOnError(error)
                            }))
                })
    }
}
