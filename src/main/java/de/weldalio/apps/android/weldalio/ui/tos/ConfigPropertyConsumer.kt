/*
 * Reads one named property from each Config it receives and emits it through an RxJava 3 emitter,
 * turning any failure into an error on that emitter. ConfigPropertyObservableTwo subscribes it to
 * the repository's config subject, so every new config emits the property again.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import kotlin.reflect.KClass
import java.util.NoSuchElementException

class ConfigPropertyConsumer(private val repository: ConfigRepository, private val name: String,
                             private val emitter: ObservableEmitter<Any>) : Consumer<Config> {

    override fun accept(config: Config) {
        try {
            val properties = config.properties
            // as? gives null both when the key is missing and when the value is not a Boolean, so
            // either case falls through to the numeric lookup.
            var value = properties[name] as? Boolean
            if (value == null) {
                // A missing key, or a value that is neither Boolean nor Double, ends here with
                // NoSuchElementException.
                val raw = properties[name] as? Double
                    ?: throw NoSuchElementException("config property not found for name '$name'")

                // Numeric config values arrive as doubles; only Int and Long targets can be converted
                val type: KClass<*> = Boolean::class
                value = when (type) {
                    Int::class -> raw.toInt()
                    Long::class -> raw.toLong()
                    else -> throw NoSuchElementException("did not convert double to '${Boolean::class}'")
                } as Boolean
            }

            emitter.safeOnNext(value)

        } catch (t: Throwable) {
            // Every exception raised above, including those NoSuchElementExceptions, goes to the
            // emitter instead of leaving accept.
            emitter.safeOnError(t)
        }
    }
}
