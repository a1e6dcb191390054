package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import rf.n_2
import rf.o

class InstaFashionConfigPropertyObservable1(
        private val repository: ConfigRepository,
        private val name: String
) : o<Int> {

    /**
     * Each subscription gets its own consumer tied to its emitter, so lookup failures reach that
     * emitter.
     */
    override fun subscribe(emitter: n_2<Int>) {
        repository.configSubject
                .V(InstaFashionConfigPropertyConsumer1(repository, name, emitter), ConfigPropertyErrorHandler)
    }
}
