/*
 * Extracts one named String property from each Config pushed to it and forwards it to an RxJava
 * emitter. A String value is emitted through safeOnNext. A missing key, or any other type
 * including numbers, becomes a NoSuchElementException, and every exception thrown in accept is
 * passed to safeOnError.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException
import kotlin.reflect.KClass

class StringConfigPropertyConsumer constructor (private val repository: ConfigRepository, private val name: String, private val emitter: ObservableEmitter<String>) : Consumer<Config> {
    override fun accept(config: Config) {
        try {
            val properties = config!!.properties
            val v = properties[name] as? String ?: run {
                val raw = properties[name]
                if (raw !is Double) {
                    throw NoSuchElementException("config property not found for name '$name'")
                }
                // Numeric config values arrive as Double and are only narrowed for Int or Long targets
                val targetClass: KClass<*> = String::class
                // With targetClass fixed to String::class, a Double such as 5.0 lands in the else
                // branch and is reported as an error instead of being turned into text.
                when (targetClass) {
                    Int::class -> raw.toInt() as String
                    Long::class -> raw.toLong() as String
                    else -> throw NoSuchElementException("did not convert double to '${String::class}'")
                }
            }
            emitter.safeOnNext(v)
        } catch (e : Throwable) {
            emitter.safeOnError(e)
        }
    }
}
