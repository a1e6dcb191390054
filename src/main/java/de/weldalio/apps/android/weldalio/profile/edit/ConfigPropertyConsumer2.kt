/*
 * Reads one named property from each Config it is given and pushes the value to an
 * ObservableEmitter. A String property is emitted directly, and anything other than a String or a
 * Double is reported as NoSuchElementException. Every failure goes to the emitter's error channel,
 * so the config subscription that calls accept never sees an exception.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config

import java.util.NoSuchElementException

import kotlin.reflect.KClass

import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer

class ConfigPropertyConsumer2<T : Any>(
        private val repository: ConfigRepository,
        private val name: String,
        private val emitter: ObservableEmitter<T>) : Consumer<Config> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(config: Config) {
        // Catching Throwable routes missing properties and failed casts to the subscriber instead
        // of letting them escape into the config stream.
        try {
            val properties = config!!.properties
            // A String value skips the numeric branch below entirely.
            var value = properties[name] as? String
            if (value == null) {
                val rawValue = properties[name]
                // A missing key, where the lookup gives null, and any other non-Double type both
                // end here with the property name in the message.
                if (rawValue !is Double) {
                    throw NoSuchElementException("config property not found for name '$name'")
                }
                // Numeric properties are stored as doubles and only converted to integral target types
                val targetClass: KClass<*> = String::class
                value = if (targetClass == Int::class) {
                    rawValue.toInt() as Any as String
                } else {
                    if (targetClass != Long::class) {
                        throw NoSuchElementException("did not convert double to '${String::class}'")
                    }
                    rawValue.toLong() as Any as String
                }
            }
            // The cast to T is unchecked, so a type mismatch shows up only where the subscriber
            // uses the value.
            emitter.safeOnNext(value as T)
        } catch (e: Throwable) {
            emitter.safeOnError(e)
        }
    }

}
