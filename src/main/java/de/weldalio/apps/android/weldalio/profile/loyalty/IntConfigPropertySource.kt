package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import rf.n_2
import rf.o

class IntConfigPropertySource constructor (private val repository: ConfigRepository, private val name: String) : o<Int> {
    /**
     * Each subscribe builds a fresh consumer holding that subscriber's emitter, so subscribers
     * never share one.
     */
    override fun subscribe(emitter: n_2<Int>) {
        repository.configSubject
            .V(IntConfigPropertyConsumer(repository, name, emitter), ConfigPropertyErrorHandler)
    }
}
