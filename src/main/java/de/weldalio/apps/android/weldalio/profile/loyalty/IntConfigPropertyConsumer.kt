/*
 * Extracts one named Int property from each Config pushed to it and forwards it to an RxJava
 * emitter. An Int value is emitted directly and a Double is narrowed to Int. Anything else,
 * including a missing key, becomes a NoSuchElementException, which, like every exception thrown in
 * accept, is sent through safeOnError.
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

class IntConfigPropertyConsumer constructor (private val repository: ConfigRepository, private val name: String, private val emitter: ObservableEmitter<Int>) : Consumer<Config> {
    override fun accept(config: Config) {
        try {
            val properties = config!!.properties
            val v = properties[name] as? Int ?: run {
                val raw = properties[name]
                if (raw !is Double) {
                    throw NoSuchElementException("config property not found for name '$name'")
                }
                // Numeric config values arrive as Double and are only narrowed for Int or Long targets
                val targetClass: KClass<*> = Int::class
                // targetClass is Int::class, so a Double takes the first branch, where toInt
                // truncates toward zero: 3.7 gives 3 and -2.9 gives -2.
                when (targetClass) {
                    Int::class -> raw.toInt()
                    Long::class -> raw.toLong() as Int
                    else -> throw NoSuchElementException("did not convert double to '${Int::class}'")
                }
            }
            emitter.safeOnNext(v)
        } catch (e : Throwable) {
            emitter.safeOnError(e)
        }
    }
}
