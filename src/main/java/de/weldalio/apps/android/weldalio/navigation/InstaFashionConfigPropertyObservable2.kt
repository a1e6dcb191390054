/*
 * Creates an Observable source that follows configSubject and emits a named Int property per
 * Config via InstaFashionConfigPropertyConsumer2.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class InstaFashionConfigPropertyObservable2(
        private val repository: ConfigRepository,
        private val name: String
) : ObservableOnSubscribe<Int> {

    override fun subscribe(emitter: ObservableEmitter<Int>) {
        // Registering the inner subscription with setDisposable means disposal of the outer stream
        // also ends the configSubject subscription.
        emitter.setDisposable(repository.configSubject
                .subscribe(InstaFashionConfigPropertyConsumer2(repository, name, emitter), ConfigPropertyErrorHandler))
    }
}
