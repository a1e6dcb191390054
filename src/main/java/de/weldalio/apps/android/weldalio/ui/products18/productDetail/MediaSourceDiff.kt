/*
 * Computes a DiffUtil result between two media source lists through MediaSourceDiffCallback, with
 * move detection turned off.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import androidx.recyclerview.widget.DiffUtil

import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource

internal fun mediaSourceDiff(
	oldMediaSources: List<MediaSource>,
	newMediaSources: List<MediaSource>
): DiffUtil.DiffResult {
	return DiffUtil.calculateDiff(
		MediaSourceDiffCallback(oldMediaSources, newMediaSources),
		false
	)
}
