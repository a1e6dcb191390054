/*
 * Turns each Config from the repository's configSubject into one String signal on an Observable
 * emitter: the named property's value goes out via safeOnNext, and any error goes out via
 * safeOnError. MemberImageConfigPropertyOnSubscribe builds one instance per subscription and hands
 * it that subscriber's emitter.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.local

import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnNext
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.functions.Consumer
import java.util.NoSuchElementException

internal class MemberImageConfigPropertyConsumer constructor(
    private val configRepository: ConfigRepository,
    private val name: String,
    private val emitter: ObservableEmitter<String>
) : Consumer<Config> {

    override fun accept(config: Config) {
        try {
            // A missing key and a stored null both give null here. Null is neither String nor
            // Double, so it ends in the "not found" NoSuchElementException.
            val propertyValue: Any? = config.properties[name]
            val stringOrDoubleValue =
                if (propertyValue is String) {
                    propertyValue
                } else {
                    val doubleValue =
                        if (propertyValue is Double) propertyValue
                        else throw NoSuchElementException("config property not found for name '$name'")
                    when (String::class) {
                        Int::class -> doubleValue.toInt()
                        Long::class -> doubleValue.toLong()
                        else -> throw NoSuchElementException("did not convert double to '${String::class}'")
                    }
                }
            @Suppress("UNCHECKED_CAST")
            val result = stringOrDoubleValue as String

            // A String value such as "member.png" passes through unchanged and becomes the member
            // image URL in LandingPageDataSource.
            emitter.safeOnNext(result)

        } catch (e: Throwable) {
            // Errors go to the emitter, not back to configSubject, and blockingFirst in
            // LandingPageDataSource rethrows them there.
            emitter.safeOnError(e)
        }
    }
}
