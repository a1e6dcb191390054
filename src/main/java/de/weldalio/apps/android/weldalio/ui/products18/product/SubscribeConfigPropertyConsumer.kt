/*
 * Reads one named property from each Config and pushes it to an Observable emitter as a Boolean. A
 * stored Boolean is emitted as is. Any other outcome ends in an error handed to the emitter,
 * whether the key is missing, the value is not a Double, or the value is a Double.
 */
package de.weldalio.apps.android.weldalio.ui.products18.product

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException
import kotlin.reflect.KClass

class SubscribeConfigPropertyConsumer(private val repository: ConfigRepository, private val name: String, private val emitter: ObservableEmitter<Boolean>) : Consumer<Config> {
    override fun accept(config: Config) {
        try {
            val properties = config!!.properties
            // The safe cast makes a Boolean the only value that skips the block. A missing key
            // gives null, which fails the Double check and throws.
            val property = properties[name] as? Boolean ?: properties[name].let { raw ->
                if (raw !is Double) {
                    throw NoSuchElementException("config property not found for name '$name'")
                }
                // Numeric config values arrive as Double and are converted to the requested type
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean::class, so neither branch matches. A Double such as 1.0
                // reaches else and throws.
                when (type) {
                    Int::class -> raw.toInt() as Boolean
                    Long::class -> raw.toLong() as Boolean
                    else -> throw NoSuchElementException("did not convert double to '${Boolean::class}'")
                }
            }
            emitter.safeOnNext(property)
        } catch (e: Throwable) {
            // Every exception from the lookup above reaches the emitter here rather than escaping
            // to configSubject.
            emitter.safeOnError(e)
        }
    }
}
