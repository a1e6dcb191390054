/*
 * Turns a list of gallery items into RecyclerView rows, using the ordinal of GalleryItemType,
 * chosen from each item's runtime class, as the view type. onCreateViewHolder maps that ordinal
 * back to a holder, inflating the image row binding for IMAGE, and onBindViewHolder passes the
 * item and the click callbacks to the holder's bindItem. Only LifeStyleGalleryImageItem is
 * handled; any other item class throws while its view type is being computed, before a holder is
 * created.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryItem
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleGalleryImageBinding

class LifeStyleImageGalleryAdapter(val context: Context, private val items: List<LifeStyleGalleryItem>, private val imageClick: (Any) -> Unit, private val imageLikeToggle: (Any) -> Unit) : RecyclerView.Adapter<LifeStyleImageGalleryAdapter.BaseViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * Example: an image item at any position yields IMAGE.ordinal, which is 0, and
     * onCreateViewHolder matches that same value.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is LifeStyleGalleryImageItem -> GalleryItemType.IMAGE
        else                               -> throw IllegalStateException("not implemented for ${items[position].javaClass.simpleName}")
    }.ordinal

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // getOrNull means a position outside the list binds nothing instead of throwing.
        val item = items.getOrNull(position)
        if (item != null) {
            holder.bindItem(item, imageClick, imageLikeToggle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        GalleryItemType.IMAGE.ordinal -> {
            LifeStyleImageViewHolder(
                context, RvItemLifestyleGalleryImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
                                       }

        else -> throw IllegalStateException()
    }

    /**
     * Common parent, so the adapter can bind every row type through bindItem without knowing the
     * concrete holder.
     */
    abstract class BaseViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bindItem(item: LifeStyleGalleryItem, onClick: (Any) -> Unit, onLike: (Any) -> Unit)
    }

    /**
     * Both getItemViewType and onCreateViewHolder use the ordinals as view type ids, so they stay
     * consistent if constants are reordered.
     */
    private enum class GalleryItemType {
        IMAGE
    }

    class LifeStyleImageViewHolder(
        val context: Context,
        val binding: RvItemLifestyleGalleryImageBinding
    ) : BaseViewHolder(
        binding.root
    ) {
        private val internalViewHolder = LifeStyleGalleryImageViewHolder(binding)
        override fun bindItem(item: LifeStyleGalleryItem, onClick: (Any) -> Unit, onLike: (Any) -> Unit) {
            // The cast throws for non-image items; getItemViewType keeps other classes from
            // reaching this holder.
            val castedItem = item as LifeStyleGalleryImageItem
            internalViewHolder.bind(context, castedItem, onClick) {
                false
            }
        }
    }
}
