/*
 * Bridges the repository's configSubject into a new Observable: each subscription attaches a
 * ConfigPropertyByNameConsumer, built from the repository, the property name and this emitter,
 * with ConfigPropertyByNameErrorHandler for errors.
 */
package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyByNameErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class ConfigPropertyByNameOnSubscribe
    <T>(private val repository: ConfigRepository,
        private val name: String) : ObservableOnSubscribe<T> {

    override fun subscribe(emitter: ObservableEmitter<T>) {
        // Giving the inner subscription to the emitter means that disposing the outer Observable
        // also disposes the configSubject subscription.
        emitter.setDisposable(repository.configSubject
                .subscribe(
                    ConfigPropertyByNameConsumer(
                        repository,
                        name,
                        emitter
                    ),
                    ConfigPropertyByNameErrorHandler
                ))
    }

}
