/*
 * Extracts one named numeric property from each incoming Config and emits it as an Int on the
 * given emitter. An unusable value is turned into an error on that emitter.
 */
package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException

class InstaFashionConfigPropertyConsumer2(
        private val repository: ConfigRepository,
        private val name: String,
        private val emitter: ObservableEmitter<Int>
) : Consumer<Config> {

    override fun accept(config: Config) {
        try {
            // An Int passes through unchanged and a Double is truncated, so 7.0 gives 7 and 7.8
            // gives 7. A String or a missing key throws NoSuchElementException.
            emitter.safeOnNext((config.properties[name] as? Int
                    ?: (config.properties[name] as? Double)?.toInt())
                    ?: throw NoSuchElementException("config property not found for name '$name'"))
        } catch (t: Throwable) {
            // The error goes to the emitter, so the downstream subscriber sees it rather than the
            // caller of accept.
            emitter.safeOnError(t)
        }
    }
}
