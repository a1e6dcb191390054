/*
 * Exposes the repository's config subject as an RxJava 3 observable source. Each config is passed
 * to ConfigPropertyConsumer, which emits the named property.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class ConfigPropertyObservableTwo(private val repository: ConfigRepository, private val name: String) :
    ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // Registering the inner subscription with setDisposable ends the config subject
        // subscription when the downstream observer disposes.
        emitter.setDisposable(repository.configSubject.subscribe(ConfigPropertyConsumer(repository, name, emitter), ConfigPropertyErrorHandler))
    }
}
