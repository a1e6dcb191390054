/*
 * Tells DiffUtil how to compare two media source lists: items match by key, and their content
 * matches only when the whole objects are equal.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import androidx.recyclerview.widget.DiffUtil

import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource

internal class MediaSourceDiffCallback(
	private val oldMediaSources: List<MediaSource>,
	private val newMediaSources: List<MediaSource>
): DiffUtil.Callback() {

	override fun getOldListSize(): Int = oldMediaSources.size

	override fun getNewListSize(): Int = newMediaSources.size

	override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		// A key match between unequal objects is reported as a change in place, not as a removal
		// plus an insertion.
		return oldMediaSources[oldItemPosition].key == newMediaSources[newItemPosition].key
	}

	override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
		return oldMediaSources[oldItemPosition] == newMediaSources[newItemPosition]
	}
}
