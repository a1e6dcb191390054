/*
 * Exposes one named config property as an Observable of strings: every config that
 * repository.configSubject emits is searched for name, and a string value found there is emitted.
 * A failed lookup reaches the subscriber as an error instead.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.ObservableOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException

class ConfigPropertyObservable(
    private val repository: ConfigRepository,
    private val name: String
) : ObservableOnSubscribe<String> {
    override fun subscribe(emitter: ObservableEmitter<String>) {
        // Setting the inner subscription as the emitter's disposable means disposing the outer
        // Observable also unsubscribes from configSubject; errors from configSubject itself are
        // only logged, not forwarded.
        emitter.setDisposable(repository.configSubject.subscribe(Consumer<Config> { config ->
            try {
                val properties = config!!.properties
                val value = properties[name] as? String ?: run {
                    val number = properties[name] as? Double
                        ?: throw NoSuchElementException("config property not found for name '$name'")
                    // a double property is converted only to the integral types
                    when (String::class) {
                        Int::class -> number.toInt() as String
                        Long::class -> number.toLong() as String
                        else -> throw NoSuchElementException("did not convert double to '${String::class}'")
                    }
                }
                emitter.safeOnNext(value)
            } catch (t: Throwable) {
                // A null config or an absent property ends up here.
                emitter.safeOnError(t)
            }
        }, Consumer<Throwable> { CrashReporter.logException(it) }))
    }
}
