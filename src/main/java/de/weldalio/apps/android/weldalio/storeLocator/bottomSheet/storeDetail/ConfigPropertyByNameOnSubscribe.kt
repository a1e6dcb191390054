package de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyByNameErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import rf.n_2
import rf.o

class ConfigPropertyByNameOnSubscribe
    <T>(private val repository: ConfigRepository,
        private val name: String) : o<T> {

    // Each subscription builds a consumer bound to this name and emitter; config errors go to the
    // shared handler, which never sees the emitter.
    override fun subscribe(emitter: n_2<T>) {
        repository.configSubject
                .V(
                    ConfigPropertyByNameConsumer(
                        repository,
                        name,
                        emitter
                    ),
                    ConfigPropertyByNameErrorHandler
                )
    }

}
