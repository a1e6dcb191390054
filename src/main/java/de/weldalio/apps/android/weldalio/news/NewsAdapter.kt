/*
 * Shows a mixed list in a RecyclerView, turning LifeStyleNews entries into big news rows and
 * ReviewNagger entries into a review prompt row. It also serves as Glide's preload model provider
 * for the news images. setNews swaps in a new list and diffs it against the old one, so only rows
 * that changed are rebound. Inflating a news row hands its image view to the shared size provider,
 * which gives preload requests their size. Taps leave through the itemClick and likeAppClick
 * callbacks, and recycled news rows have their Glide request cleared.
 */
package de.weldalio.apps.android.weldalio.news

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.databinding.RvItemNewsBigBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemReviewNaggerBinding
import de.weldalio.apps.android.weldalio.load
import com.bumptech.glide.util.ViewPreloadSizeProvider

class NewsAdapter(
        val sizeProvider: ViewPreloadSizeProvider<LifeStyleNews>,
        val glide: RequestManager,
        val itemClick: (Any) -> Unit,
        private val configRepository: ConfigRepository,
        private val likeAppClick: (Boolean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListPreloader.PreloadModelProvider<LifeStyleNews> {

    /**
     * Entries of any type, null included, can be stored; only LifeStyleNews and ReviewNagger get a
     * view type, so any other entry yields -1 and makes onCreateViewHolder throw.
     */
    private var news: List<Any?> = emptyList()

    override fun getItemCount() = news.size

    override fun getItemViewType(position: Int): Int {
        val item = news[position]

        return when (item) {
            is LifeStyleNews -> VIEW_TYPE_NEWS_BIG
            is ReviewNagger -> VIEW_TYPE_NAGGER
            else -> -1
        }
    }

    /**
     * A news row yields a one-item list for its image, and every other row yields an empty list,
     * so the preloader skips it.
     */
    override fun getPreloadItems(position: Int): List<LifeStyleNews> {
        val item = news[position]

        return if (item is LifeStyleNews) {
            listOf(item)
        } else {
            emptyList()
        }
    }

    /**
     * Uses the same RequestManager as the rows, so the preloaded image for item.image.url can be
     * reused when the row binds.
     */
    override fun getPreloadRequestBuilder(item: LifeStyleNews): RequestBuilder<Drawable> {
        val url = item.image.url
        return glide.load(url)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Any holder whose type is neither of the two known ones is left unbound.
        when (holder.itemViewType) {
            VIEW_TYPE_NEWS_BIG -> (holder as NewsBigViewHolder).bindNews(news[position] as LifeStyleNews)
            // blocks until the config delivers the teaser image path
            VIEW_TYPE_NAGGER -> (holder as ReviewNaggerViewHolder).bindView(configRepository.getConfigPropertyByNameObservable<String>("appReviewTeaserImagePath").blockingFirst())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_NEWS_BIG -> {
                val binding = RvItemNewsBigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Every news inflation gives the size provider the newest image view, and the
                // preloader sizes its requests from that view.
                sizeProvider.setView(binding.newsItemImageView)
                return NewsBigViewHolder(binding, glide, itemClick)
            }

            VIEW_TYPE_NAGGER -> {
                val binding = RvItemReviewNaggerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ReviewNaggerViewHolder(binding, likeAppClick)
            }

            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)

        if (holder is NewsBigViewHolder) {
            // Clearing stops an earlier item's image load from finishing into the reused view.
            Glide.with(holder.itemView.context).clear(holder.binding.newsItemImageView)
        }
    }


    /**
     * Returns whether the list differs by equality, so replacing [A] with [A, B] gives true and
     * resubmitting an equal list gives false.
     */
    fun setNews(newNews: List<Any?>): Boolean {
        val oldNews = news

        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldNews.size

            override fun getNewListSize() = newNews.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {

                val old = oldNews[oldItemPosition]
                val new = newNews[newItemPosition]

                // News entries match by id, so an edited article with the same id is rebound in
                // place, as areContentsTheSame then returns false, instead of being removed and
                // inserted.
                return if (old is LifeStyleNews && new is LifeStyleNews) {
                    old.id == new.id
                } else {
                    old == new
                }
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                    oldNews[oldItemPosition] == newNews[newItemPosition]
        })

        // The new list must be in place before dispatching, because RecyclerView reads sizes and
        // items from the adapter while it applies the updates.
        news = newNews

        diff.dispatchUpdatesTo(this)

        return oldNews != newNews
    }

    class ReviewNaggerViewHolder(val binding: RvItemReviewNaggerBinding, private val likeAppClick: (Boolean) -> Unit) : RecyclerView.ViewHolder(binding.root) {

        private val reviewNaggerTeaserImageView: ImageView = binding.reviewNaggerTeaserImageView
        private val reviewNaggerPositiveButton: Button = binding.reviewNaggerPositiveButton
        private val reviewNaggerNegativeButton: Button = binding.reviewNaggerNegativeButton

        /**
         * Listeners are set again on every bind: the negative button reports false and the
         * positive button reports true.
         */
        fun bindView(naggerImage: String) {
            reviewNaggerTeaserImageView.load(reviewNaggerTeaserImageView.context, naggerImage)

            reviewNaggerNegativeButton.setOnClickListener {
                likeAppClick.invoke(false)
            }

            reviewNaggerPositiveButton.setOnClickListener {
                likeAppClick.invoke(true)
            }
        }
    }






    companion object {
        /**
         * The two view types must differ, and neither may equal -1, which getItemViewType returns
         * for unknown entries.
         */
        private const val VIEW_TYPE_NAGGER = 3
        private const val VIEW_TYPE_NEWS_BIG = 4
    }


}
