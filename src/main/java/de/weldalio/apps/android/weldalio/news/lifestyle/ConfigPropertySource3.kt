/*
 * Observable source for one config property: each subscription attaches a fresh
 * ConfigPropertyConsumer3, bound to that subscriber's emitter, to repository.configSubject.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepositoryErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class ConfigPropertySource3(
    private val repository: ConfigRepository,
    private val name: String
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Because the inner subscription is the emitter's disposable, downstream disposal stops
        // it; configSubject failures are handled by ConfigRepositoryErrorConsumer, not by the
        // emitter.
        emitter.setDisposable(repository.configSubject.subscribe(
            ConfigPropertyConsumer3(repository, name, emitter),
            ConfigRepositoryErrorConsumer
        ))
    }
}
