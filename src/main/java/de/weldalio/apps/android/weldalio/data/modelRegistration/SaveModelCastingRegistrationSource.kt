/*
 * Registers the model for a casting event by sending its objectId with the shared session token,
 * but only after the connection monitor first reports a connected status. The completable finishes
 * when the server call succeeds and fails through safeOnError otherwise. One CompositeDisposable
 * is given to the emitter, so a dispose cancels both the wait and the request.
 */
package de.weldalio.apps.android.weldalio.data.modelRegistration

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl
import de.weldalio.apps.android.weldalio.data.modelRegistration.models.ModelCastingEvent
import de.weldalio.apps.android.weldalio.safeOnError
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SaveModelCastingRegistrationSource(private val modelCastingEvent: ModelCastingEvent) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val disposables = CompositeDisposable()
        emitter.setDisposable(disposables)
        disposables.add(ConnectionMonitorImpl.subscribeForEvents()
                .filter{ connection -> connection.connected }
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe {
                    disposables.add(ModelRegistrationRemoteDataSource.modelEventService
                            .saveModelRegistration(
                                    ModelRegistrationRemoteDataSource.sessionToken,
                                    SaveModelRegistrationBody(modelCastingEvent.objectId))
                            .subscribe({
                                emitter.onComplete()
                            }, { error ->
                                emitter.safeOnError(error)
                            }))
                })
    }
}
