/*
 * Exposes the repository's config subject as an RxJava 2 observable source. On subscribe, each
 * config is passed to ConfigPropertyValueConsumer along with the emitter.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ConfigPropertyObservableOne(private val repository: ConfigRepository, private val name: String) :
    ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // setDisposable ties the subject subscription to the emitter, so disposing the outer
        // observable also unsubscribes from the config subject.
        emitter.setDisposable(repository.configSubject.subscribe(ConfigPropertyValueConsumer(repository, name, emitter), ConfigPropertyErrorHandler))
    }
}
