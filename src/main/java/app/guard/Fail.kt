/*
 * Throws IllegalStateException through Kotlin's error; the Nothing return type lets callers skip
 * any return value.
 */
package app.guard

import java.util.concurrent.ConcurrentHashMap

object Fail {

    private val map = ConcurrentHashMap<Any, Any>()

    fun fail(message: String): Nothing {
        error(message)
    }

    /**
     * Called without an argument, it throws with the default text.
     */
    fun failWithDefault(message: String = "should not be called"): Nothing {
        fail(message)
    }

}
