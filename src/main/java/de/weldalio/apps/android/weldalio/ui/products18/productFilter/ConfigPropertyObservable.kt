/*
 * Builds an Observable source that, for each subscriber, subscribes to the repository's
 * configSubject and feeds every config to a ConfigPropertyConsumer bound to that subscriber's
 * emitter and the property name.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorConsumer
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

private class ConfigPropertyObservable(
        private val repository: ConfigRepository,
        private val name: String
) : ObservableOnSubscribe<Boolean> {

    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        // setDisposable ties the inner subscription to the emitter, so disposing the outer
        // subscription also disposes the one on configSubject.
        emitter.setDisposable(repository.configSubject.subscribe(
                ConfigPropertyConsumer(repository, name, emitter),
                ConfigPropertyErrorConsumer()
        ))
    }
}
