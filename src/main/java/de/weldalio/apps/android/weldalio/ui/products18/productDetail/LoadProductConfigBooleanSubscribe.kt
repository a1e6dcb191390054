/*
 * Builds an Observable source for one Boolean config property: each subscription attaches a new
 * LoadProductConfigBooleanConsumer for name to repository.configSubject.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepositoryConfigPropertyErrorConsumer

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

class LoadProductConfigBooleanSubscribe(val repository: ConfigRepository, val name : String) : ObservableOnSubscribe<Any> {
    override fun subscribe(emitter: ObservableEmitter<Any>) {
        // setDisposable disposes the configSubject subscription once the downstream disposes, so
        // the consumer stops receiving Configs.
        emitter.setDisposable(repository.configSubject.subscribe(LoadProductConfigBooleanConsumer(repository, name, emitter), ConfigRepositoryConfigPropertyErrorConsumer))
    }
}
