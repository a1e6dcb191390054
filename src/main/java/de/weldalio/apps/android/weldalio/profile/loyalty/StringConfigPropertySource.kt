package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import rf.n_2
import rf.o

class StringConfigPropertySource constructor (private val repository: ConfigRepository, private val name: String) : o<String> {
    /**
     * Each subscribe builds a fresh consumer holding that subscriber's emitter, so subscribers
     * never share one.
     */
    override fun subscribe(emitter: n_2<String>) {
        repository.configSubject
            .V(StringConfigPropertyConsumer(repository, name, emitter), ConfigPropertyErrorHandler)
    }
}
