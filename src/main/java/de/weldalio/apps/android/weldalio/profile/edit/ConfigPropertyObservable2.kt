/*
 * Turns the repository's config subject into an Observable of one named property by giving each
 * subscriber its own ConfigPropertyConsumer2.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepositoryErrorConsumer

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ConfigPropertyObservable2<T>(
        private val repository: ConfigRepository,
        private val name: String) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // The inner subscription is set as the emitter's disposable, so disposing the subscriber
        // also ends the config subscription; subject errors go to ConfigRepositoryErrorConsumer.
        emitter.setDisposable(repository.configSubject.subscribe(ConfigPropertyConsumer2(repository, name, emitter),
            ConfigRepositoryErrorConsumer))
    }

}
