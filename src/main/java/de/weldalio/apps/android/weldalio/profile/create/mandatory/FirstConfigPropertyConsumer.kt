/*
 * Reads one named property from each Config pushed into it and hands the result to an
 * ObservableEmitter of String. The name and emitter are fixed at construction, so one instance
 * serves one subscriber. accept looks the name up in config.properties and emits a String value
 * through safeOnNext. Any exception raised along the way is routed to safeOnError instead of
 * escaping the Consumer.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import kotlin.reflect.KClass
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

class FirstConfigPropertyConsumer(repository: ConfigRepository, name: String, emitter: ObservableEmitter<String>) : Consumer<Config> {
    private val repository: ConfigRepository = repository
    private val name: String = name
    private val emitter: ObservableEmitter<String> = emitter
    override fun accept(config: Config) {
        try {
            // The safe cast yields null both when the key is absent and when the stored value is
            // not a String, so both cases take the branch below.
            var value: String? = config.properties[name] as? String

            if (value == null) {
                val possibleNumber = config.properties[name]

                if (possibleNumber is Double) {
                    // Numeric properties are Doubles and get converted to the target type
                    val type: KClass<*> = String::class
                    value = when (type) {
                        Int::class -> possibleNumber.toInt()
                        Long::class -> possibleNumber.toLong()
                        else -> {
                            throw NoSuchElementException("did not convert double to '${String::class}'")
                        }
                    } as String
                } else {
                    // An absent key or a value that is neither String nor Double ends here.
                    throw NoSuchElementException("config property not found for name '$name'")
                }
            }

            emitter.safeOnNext(value)
        } catch (ex: Throwable) {
            // Catching Throwable keeps failures inside this emitter's stream, so its subscriber
            // sees them as an error.
            emitter.safeOnError(ex)
        }

    }
}
