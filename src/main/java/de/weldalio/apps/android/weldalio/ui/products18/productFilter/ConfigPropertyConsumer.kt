/*
 * Reads the property called name from each Config and pushes it to the emitter as a Boolean. Only
 * a value stored as a Boolean is emitted. A missing property or any other value ends in a
 * NoSuchElementException, which goes to the emitter's error path.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException

internal class ConfigPropertyConsumer(
        private val repository: ConfigRepository,
        private val name: String,
        private val emitter: ObservableEmitter<Boolean>
) : Consumer<Config> {

    override fun accept(config: Config) {
        // Any throwable from the lookup, the casts or the exceptions below is caught here and sent
        // to safeOnError, so accept never throws to configSubject.
        try {
            val result: Boolean? = when {
                config.properties[name] is Boolean -> config.properties[name] as Boolean
                config.properties[name] is Double -> when(Boolean::class) {
                    Long::class -> (config.properties[name] as Double).toLong() as Boolean?
                    Int::class -> (config.properties[name] as Double).toInt() as Boolean?
                    else -> throw NoSuchElementException("did not convert double to '${Boolean::class}'")
                }
                else -> throw NoSuchElementException("config property not found for name '$name'")
            }
            // Only the Boolean branch reaches this line without throwing, and it yields a non-null
            // value, so the !! does not fail.
            emitter.safeOnNext(result!!)
        } catch (e: Throwable) {
            emitter.safeOnError(e)
        }
    }
}
