package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepositoryGetConfigPropertyByNameObservableErrorConsumer
import rf.n_2
import rf.o

class SubscribeConfigPropertyObservable(private val repository: ConfigRepository, private val name: String) : o<Boolean> {
    override fun subscribe(emitter: n_2<Boolean>) {
        repository.run {
            // Each subscribe call attaches a new consumer to configSubject, so config emissions
            // reach this emitter.
            configSubject.subscribe(SubscribeConfigPropertyConsumer(repository, name, emitter), ConfigRepositoryGetConfigPropertyByNameObservableErrorConsumer)
        }
    }
}
