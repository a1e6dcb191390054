/*
 * Creates, per subscription, a Boolean stream for one config property. Each Config from
 * configSubject goes through SubscribeConfigPropertyConsumer to the emitter. Errors from the
 * subject go to ConfigRepositoryGetConfigPropertyByNameObservableErrorConsumer. Because of
 * setDisposable, disposing downstream also disposes the configSubject subscription.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepositoryGetConfigPropertyByNameObservableErrorConsumer
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class SubscribeConfigPropertyObservable(private val repository: ConfigRepository, private val name: String) : ObservableOnSubscribe<Boolean> {
    override fun subscribe(emitter: ObservableEmitter<Boolean>) {
        repository.run {
            emitter.setDisposable(configSubject.subscribe(SubscribeConfigPropertyConsumer(repository, name, emitter), ConfigRepositoryGetConfigPropertyByNameObservableErrorConsumer))
        }
    }
}
