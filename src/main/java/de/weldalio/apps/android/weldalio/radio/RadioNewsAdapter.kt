/*
 * Shows lifestyle news items as image rows in a RecyclerView and feeds the same items to Glide's
 * list preloader. setNews swaps the backing list and animates the change through DiffUtil. The
 * view-type, create and bind methods turn each LifeStyleNews entry into a RadioNewsViewHolder that
 * loads its image and forwards taps to itemClick. The preloader hooks request the same image URL
 * the holder loads, so preloaded images come from Glide's cache.
 */
package de.weldalio.apps.android.weldalio.radio

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.util.ViewPreloadSizeProvider

import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.databinding.RvItemRadioNewsBinding

class RadioNewsAdapter(
        val sizeProvider: ViewPreloadSizeProvider<LifeStyleNews>,
        val glide: RequestManager,
        val itemClick: (LifeStyleNews) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<LifeStyleNews> {
    /**
     * Typed as Any, but only LifeStyleNews entries get a view type that onCreateViewHolder
     * accepts; any other entry makes row creation throw.
     */
    private var news = listOf<Any>()

    override fun getItemCount() = news.size

    override fun getItemViewType(position: Int): Int {
        return when {
            news[position] is LifeStyleNews -> VIEW_TYPE_NEWS
            else -> -1
        }
    }

    /**
     * Returns one item for a news position and an empty list otherwise, so the preloader skips
     * non-news entries.
     */
    override fun getPreloadItems(position: Int): MutableList<LifeStyleNews> {
        return (news[position] as? LifeStyleNews)?.let { mutableListOf(it) } ?: mutableListOf()
    }

    override fun getPreloadRequestBuilder(item: LifeStyleNews): RequestBuilder<*> {
        val imageUrl = item.image.url
        return glide.load(imageUrl)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == VIEW_TYPE_NEWS) {
            (holder as RadioNewsViewHolder).bindNews(news[position] as LifeStyleNews)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_NEWS -> {
            val binding = RvItemRadioNewsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Lets the size provider read the image view's size, so preloaded images match what
            // rows display.
            sizeProvider.setView(binding.imageView)
            RadioNewsViewHolder(binding, glide, itemClick)
        }
        else -> throw IllegalArgumentException("unknown view type in RadioNewsAdapter")
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is RadioNewsViewHolder) {
            // Cancels any pending load and frees the image of a recycled row, so a slow request
            // cannot draw an old picture into a reused view.
            Glide.with(holder.itemView.context).clear(holder.binding.imageView)
        }
    }

    fun setNews(newNews: List<Any>): Boolean {
        val oldNews = news
        // The diff runs against the old list before news is replaced; assigning first would
        // compare the new list with itself and dispatch no changes.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldNews.size

            override fun getNewListSize() = newNews.size

            // News items match by id, so an edited item with the same id is reported as a change
            // rather than a remove and insert; other entries match by equality.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                when {
                    oldNews[oldItemPosition] is LifeStyleNews &&
                            newNews[newItemPosition] is LifeStyleNews -> {
                        (oldNews[oldItemPosition] as LifeStyleNews).id ==
                                (newNews[newItemPosition] as LifeStyleNews).id
                    }
                    else -> oldNews[oldItemPosition] == newNews[newItemPosition]
                }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldNews[oldItemPosition] == newNews[newItemPosition]
        })
        news = newNews
        diff.dispatchUpdatesTo(this)
        return oldNews != newNews
    }

    companion object {
        private const val VIEW_TYPE_NEWS = 0
    }
}
