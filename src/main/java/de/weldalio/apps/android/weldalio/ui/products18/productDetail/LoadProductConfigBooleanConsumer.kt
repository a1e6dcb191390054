/*
 * Picks the property called name out of each Config it receives and hands it to emitter.safeOnNext
 * when it is a Boolean. A missing property, or one of any other type, becomes an exception that
 * goes to emitter.safeOnError instead. LoadProductConfigBooleanSubscribe creates one consumer per
 * subscriber on repository.configSubject, so every Config the subject emits yields one value or
 * one error.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext

import java.util.NoSuchElementException

import kotlin.reflect.KClass

import io.reactivex.rxjava3.core.ObservableEmitter

import io.reactivex.rxjava3.functions.Consumer

class LoadProductConfigBooleanConsumer(private val repository: ConfigRepository,
                                       private val name: String,
                                       private val emitter: ObservableEmitter<Any>) :
        Consumer<Config> {
    override fun accept(config: Config) {
        try {
            val properties = config!!.properties
            var value = properties[name] as? Boolean
            if (value == null) {
                // numeric config values arrive as doubles and are only converted for Int or Long targets
                val raw = properties[name] as? Double
                        ?: throw NoSuchElementException("config property not found for name '$name'")
                val type: KClass<*> = Boolean::class
                // type is fixed to Boolean::class, so a Double property also falls through to else
                // and throws; for example, a value of 1.0 under name ends as an error.
                value = when (type) {
                    Int::class -> raw.toInt() as Boolean
                    Long::class -> raw.toLong() as Boolean
                    else -> throw NoSuchElementException("did not convert double to '${Boolean::class}'")
                }
            }
            emitter.safeOnNext(value)
        }
        catch (e : Throwable) {
            emitter.safeOnError(e)
        }
    }
}
