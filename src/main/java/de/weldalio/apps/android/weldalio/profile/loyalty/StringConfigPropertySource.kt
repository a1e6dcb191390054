/*
 * Turns a named String config property into an Observable source. Each subscription attaches a
 * fresh StringConfigPropertyConsumer to the repository's configSubject and registers that inner
 * subscription as the emitter's disposable, so disposing downstream stops it.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class StringConfigPropertySource constructor (private val repository: ConfigRepository, private val name: String) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        emitter.setDisposable(repository.configSubject
            .subscribe(StringConfigPropertyConsumer(repository, name, emitter), ConfigPropertyErrorHandler))
    }
}
