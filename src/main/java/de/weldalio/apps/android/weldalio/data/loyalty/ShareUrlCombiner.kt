/*
 * Combines a share id and a base path into one Pair, keeping the share id first.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import io.reactivex.rxjava3.functions.BiFunction

private object ShareUrlCombiner : BiFunction<String, String, Pair<String, String>> {
    override fun apply(shareId: String, basePath: String) = Pair(shareId, basePath)
}
