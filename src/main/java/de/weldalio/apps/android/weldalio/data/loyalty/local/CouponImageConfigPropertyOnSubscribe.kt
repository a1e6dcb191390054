/*
 * Adapts the repository's configSubject into a per-subscriber Observable of one config property.
 * Each subscribe call attaches a fresh CouponImageConfigPropertyConsumer bound to that
 * subscriber's emitter, while configSubject's own errors go to ConfigPropertyErrorHandler.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.data.config.ConfigPropertyErrorHandler
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe

internal class CouponImageConfigPropertyOnSubscribe constructor(
    private val configRepository: ConfigRepository,
    private val name: String
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Because of setDisposable, disposing the outer Observable, as blockingFirst does after
        // one item, also ends the configSubject subscription.
        emitter.setDisposable(configRepository.configSubject.subscribe(
            CouponImageConfigPropertyConsumer(
                configRepository,
                name,
                emitter
            ),
            ConfigPropertyErrorHandler
        ))
    }
}
