/*
 * Predicate object that accepts only images flagged as video, the inverse of NotVideoImage.
 */
package de.weldalio.apps.android.weldalio.data.products18.models

internal object VideoImage : (Image) -> Boolean {
    override fun invoke(it: Image) = it.isVideo
}
