/*
 * Turns the repository's configSubject into a String Observable for one property name. Each
 * subscriber gets its own consumer bound to its emitter. setDisposable ties the inner subscription
 * to the outer one, so disposing downstream also unsubscribes from configSubject.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class SecondConfigPropertyObservable(repository: ConfigRepository, name: String) : ObservableOnSubscribe<String> {
    private val repository: ConfigRepository = repository
    private val name: String = name
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Errors signalled by configSubject itself go to ConfigPropertyErrorHandler, not to this
        // emitter.
        emitter.setDisposable(repository.configSubject.subscribe(SecondConfigPropertyConsumer(repository, name, emitter), ConfigPropertyErrorHandler))
    }
}
