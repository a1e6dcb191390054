package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import rf.n_2
import rf.o

internal class ConfigPropertyOnSubscribe3 constructor(
    private val configRepository: ConfigRepository,
    private val name: String
) : o<String> {

    /**
     * Registers a consumer for this property name on configSubject. The consumer gets the emitter
     * so it can deliver the value or an error.
     */
    override fun subscribe(emitter: n_2<String>) {
        configRepository.configSubject.V(
            ConfigPropertyConsumer3(
                configRepository,
                name,
                emitter
            ),
            ConfigPropertyErrorHandler
        )
    }
}
