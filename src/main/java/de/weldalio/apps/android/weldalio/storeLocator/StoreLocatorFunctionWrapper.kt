/*
 * Adapts a plain Kotlin function to an RxJava Function by invoking it on each value.
 */
package de.weldalio.apps.android.weldalio.storeLocator

import io.reactivex.rxjava3.functions.Function

internal class StoreLocatorFunctionWrapper(private val function: (Any) -> Any) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        return function.invoke(o)
    }
}
