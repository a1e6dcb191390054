/*
 * Predicate object that accepts only images whose isVideo flag is false.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

internal object NotVideoImage : (Image) -> Boolean {
    override fun invoke(it: Image) = !it.isVideo
}
