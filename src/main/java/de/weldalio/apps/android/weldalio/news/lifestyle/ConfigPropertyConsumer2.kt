/*
 * Maps every Config it receives to a String emission for one subscriber, reading the property
 * stored under the given name. A key that is absent, or whose value is neither String nor Double,
 * raises NoSuchElementException, and any exception thrown inside accept is sent to the emitter's
 * error channel.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import kotlin.reflect.KClass

class ConfigPropertyConsumer2(
    private val repository: ConfigRepository,
    private val name: String,
    private val emitter: ObservableEmitter<String>
) : Consumer<Config> {

    override fun accept(configMap: Config) {
        try {
            val properties = configMap!!.properties
            // The safe cast returns null for a missing key and for a non-String value alike, so
            // both cases reach the Double check.
            var value = properties[name] as? String
            if (value == null) {
                val number = properties[name]
                if (number !is Double) {
                    throw NoSuchElementException("config property not found for name '$name'")
                }
                // Numeric config values are stored as doubles and converted to the requested type
                val type: KClass<*> = String::class
                // Because type is always String::class here, a Double such as 2.0 reaches the else
                // branch and is reported as an error.
                value = when (type) {
                    Int::class -> number.toInt() as String
                    Long::class -> number.toLong() as String
                    else -> throw NoSuchElementException("did not convert double to '${String::class}'")
                }
            }
            emitter.safeOnNext(value)
        } catch (e: Throwable) {
            emitter.safeOnError(e)
        }
    }
}
