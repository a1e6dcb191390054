/*
 * Lists product variants as thumbnails, highlights one selected row and reports taps through
 * onSelect. setVariants diffs the old list and selection against the new ones on the calling
 * thread, then swaps both and dispatches the changes. Each row loads a thumbnail from the
 * variant's sorted media and shows the highlight only at the selected position.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.clear
import de.weldalio.apps.android.weldalio.dpToPixel
import de.weldalio.apps.android.weldalio.data.products18.models.MediaSource
import de.weldalio.apps.android.weldalio.data.products18.models.ProductVariant
import de.weldalio.apps.android.weldalio.databinding.RvItemVariantPickerBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.ui.products18.productDetailImage.BiasCrop

class VariantPickerAdapter(private val onSelect: (ProductVariant) -> Unit) : RecyclerView.Adapter<VariantPickerAdapter.ViewHolder>() {

	private var variants: List<ProductVariant> = listOf()
	/**
	 * Not checked against the list size; an index outside the list highlights no row.
	 */
	private var selectedIndex: Int = 0

	override fun getItemCount() = variants.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		return ViewHolder(
			binding = RvItemVariantPickerBinding.inflate(
				/* inflater = */ LayoutInflater.from(parent.context),
				/* parent = */ parent,
				/* attachToParent = */ false
			)
		)
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		holder.onBind(
			variant = variants[position],
			highlighted = position == selectedIndex,
			onSelect = onSelect
		)
	}

	fun setVariants(variants: List<ProductVariant>, selectedIndex: Int) {
		val oldItems = this.variants
		val oldSelectedIndex = this.selectedIndex
		val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
			override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				// A variant is identified by its id together with its productId.
				return oldItems[oldItemPosition].let { it.id == variants[newItemPosition].id && it.productId == variants[newItemPosition].productId }
			}

			override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
				// A row also counts as changed when its selection state flips, so moving the
				// selection from 0 to 2 rebinds rows 0 and 2 even when both variants are equal.
				return (oldItems[oldItemPosition] == variants[newItemPosition])
						&& ((oldItemPosition == oldSelectedIndex) == (selectedIndex == newItemPosition))
			}

			override fun getOldListSize(): Int {
				return oldItems.size
			}

			override fun getNewListSize(): Int {
				return variants.size
			}
		})

		// The fields change only after the diff, which reads the old state through oldItems and
		// oldSelectedIndex.
		this.variants = variants
		this.selectedIndex = selectedIndex
		result.dispatchUpdatesTo(this)
	}

	class ViewHolder(val binding: RvItemVariantPickerBinding) : RecyclerView.ViewHolder(binding.root) {
		val imageView: ImageView = binding.itemImageView
		private val highlight: View = binding.itemHighlight

		fun onBind(variant: ProductVariant, highlighted: Boolean, onSelect: (ProductVariant) -> Unit) {
			// Shows the first non-outfit image and falls back to the first outfit image. With no
			// media, no image is loaded and the row shows no image.
			val media = variant.sortedMedia
			// The image and padding are reset first because the holder is reused; otherwise a
			// variant with no media would keep the previous row's thumbnail.
			imageView.clear()
			imageView.setPadding(0, 0, 0, 0)

			(media.firstOrNull { !it.isOutfit } ?: media.firstOrNull())?.let { mediaToDisplay ->
				val url = mediaToDisplay.getImageUrl(if (mediaToDisplay.isOutfit) MediaSource.Resolution.MID else MediaSource.Resolution.LOW)
				val crop = if (mediaToDisplay.isOutfit) BiasCrop(.0f, 0.5f) else null
				val padding = if (mediaToDisplay.isOutfit) 0 else 8.dpToPixel(binding.root.context)
				imageView.setPadding(padding, 0, padding, 0)
				imageView.load(url = url, transformation = crop) { }
			}

			highlight.visibility = if (highlighted) View.VISIBLE else View.INVISIBLE

			// The listener is set again on every bind, so a tap reports the variant currently
			// bound to this row.
			itemView.setOnClickListener {
				onSelect(variant)
			}
		}
	}
}
