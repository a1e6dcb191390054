/*
 * Feeds one life style article to a RecyclerView and to Glide's list preloader. setLifeStyleNews
 * builds the row list: the article itself first, then its content, with some galleries replaced by
 * their items. Competition form data is carried over from the previous list by competition id.
 * getItemViewType maps each row to a LifeStyleViewType ordinal or -1, and onCreateViewHolder turns
 * that number back into the matching view holder, built with the repositories it needs.
 * onBindViewHolder passes the row plus the click and like callbacks to that holder. The preload
 * methods request image URLs only for bare gallery image rows.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestManager
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleButton
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetition
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleContent
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGallery
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryImageItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleGalleryProductVariantItem
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleHTML
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleImage
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleVideo
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifestyleDivider
import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleButtonBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleDividerBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleGalleryBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleHeaderBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleImageBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleImageGalleryBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleVideoAssetBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleWebBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleYoutubeBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemNewsBigBinding
import de.weldalio.apps.android.weldalio.databinding.ViewLifeStyleCompetitionFormBinding
import de.weldalio.apps.android.weldalio.news.NewsBigViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.ButtonViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.CompetitionViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.DividerViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.GalleryViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.HeaderViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.HtmlViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.ImageGalleryViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.ImageViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.VideoAssetViewHolder
import de.weldalio.apps.android.weldalio.news.lifestyle.views.YoutubeViewHolder
import com.bumptech.glide.util.ViewPreloadSizeProvider

/**
 * RecyclerView.Adapter for the contents of a life style news article.
 */
class LifeStyleAdapter(
    private val context: Context,
    private val sizeProvider: ViewPreloadSizeProvider<LifeStyleGalleryImageItem>,
    private val glide: RequestManager,
    private val onClickContent: (Any) -> Unit,
    private val onRequestLike: () -> Boolean,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val likeRepository: LikeRepository,
    private val translationRepository: TranslationRepository,
    private val countryRepository: CountryRepository,
    private val customerRepository: CustomerRepository,
    private val connectionMonitor: ConnectionMonitor
): RecyclerView.Adapter<LifeStyleBaseViewHolder>(), ListPreloader.PreloadModelProvider<LifeStyleGalleryImageItem> {

    /**
     * Rows currently shown, in adapter position order: after setLifeStyleNews, index 0 is the
     * LifeStyleNews itself and later entries are content or gallery items. It stays empty until
     * the first setLifeStyleNews, so getItemCount is 0 until then.
     */
    private var viewModel: List<Any> = emptyList()

    /**
     * Row kinds. getItemViewType returns the ordinal and onCreateViewHolder reads it back with
     * values()[viewType], so both depend on the declaration order of these constants; -1 stands
     * for rows with no kind.
     */
    private enum class LifeStyleViewType {
        HEADER,
        HTML,
        VIDEO,
        YOUTUBE,
        IMAGE,
        PRODUCT_GALLERY,
        IMAGE_GALLERY,
        COMPETITION,
        NEWS,
        BUTTON,
        DIVIDER
    }

    /**
     * Builds the row list for an article. Each LifeStyleGallery is kept whole if any item is a
     * LifeStyleGalleryProductVariantItem or any item is a LifeStyleGalleryImageItem; otherwise it
     * is replaced in place by its items. Every other content entry stays as one row. Example:
     * content [html, gallery holding g1 and g2, neither a product-variant nor an image item]
     * becomes [news, html, g1, g2].
     */
    private fun flattenImageGalleries(lifeStyleNews: LifeStyleNews): List<Any> {
        val newContent = lifeStyleNews.content.flatMap { content ->
            if (content is LifeStyleGallery) {
                when (content.items.firstOrNull { it is LifeStyleGalleryProductVariantItem }) {
                    null -> {
                        if (content.items.firstOrNull { it is LifeStyleGalleryImageItem } != null) listOf(content)
                        else content.items
                    }
                    else -> listOf(content)
                }
            } else {
                listOf(content)
            }
        }.toMutableList()

        // The article goes in front so position 0 is the header row; toList returns a read-only
        // copy of the mutable list.
        newContent.add(0, lifeStyleNews)
        return newContent.toList()
    }

    /**
     * Copies form data entered into competitions of the current list onto the competitions of
     * newModel that share a competitionId, mutating the new objects. It reads viewModel, so it
     * must run before viewModel is replaced. If the old list holds two competitions with one id,
     * toMap keeps the later one's formData. New competitions with no old match keep their own
     * formData.
     */
    private fun retainFormData(newModel: List<Any>) {
        val oldFormData = viewModel.mapNotNull { cell -> (cell as? LifeStyleCompetition) }
            .map { it.competitionId to it.formData }
            .toMap()

        val newCompetitions = newModel.mapNotNull { cell -> (cell as? LifeStyleCompetition) }
        for (competition in newCompetitions) {
            val oldFormData = oldFormData[competition.competitionId]

            if (oldFormData != null) {
                competition.formData = oldFormData
            }
        }
    }

    override fun getItemCount() = viewModel.size

    /**
     * The kind comes from the runtime type of the row. A gallery is typed by its first item only:
     * a product variant gives PRODUCT_GALLERY, an image gives IMAGE_GALLERY, and anything else or
     * an empty gallery gives no kind. A bare LifeStyleGalleryImageItem row uses the same IMAGE
     * kind as LifeStyleImage.
     */
    override fun getItemViewType(position: Int): Int {
        val type = when (val cell = viewModel[position]) {
            is LifeStyleNews -> LifeStyleViewType.HEADER
            is LifeStyleContent -> when (cell) {
                is LifeStyleHTML -> LifeStyleViewType.HTML
                is LifeStyleGallery -> when (cell.items.firstOrNull()) {
                    is LifeStyleGalleryProductVariantItem -> LifeStyleViewType.PRODUCT_GALLERY
                    is LifeStyleGalleryImageItem -> LifeStyleViewType.IMAGE_GALLERY
                    else -> null
                }
                is LifeStyleImage -> LifeStyleViewType.IMAGE
                is LifeStyleVideo -> if (cell.videoType == "ASSET") {
                    // Only a videoType of exactly "ASSET" is played as an asset video; any other
                    // value falls to YOUTUBE.
                    LifeStyleViewType.VIDEO
                } else {
                    LifeStyleViewType.YOUTUBE
                }
                is LifeStyleCompetition -> LifeStyleViewType.COMPETITION
                is LifestyleDivider -> LifeStyleViewType.DIVIDER
                is LifeStyleButton -> LifeStyleViewType.BUTTON
                else -> null
            }
            is LifeStyleGalleryItem -> when (cell) {
                is LifeStyleGalleryImageItem -> LifeStyleViewType.IMAGE
                else -> null
            }
            else -> null
        }

        // Rows with no kind become -1, which onCreateViewHolder answers with an empty placeholder
        // holder.
        return type?.ordinal ?: -1
    }

    /**
     * Tells Glide's ListPreloader what to preload at a position: only rows that are bare
     * LifeStyleGalleryImageItem entries yield an item, and all others yield nothing.
     */
    override fun getPreloadItems(position: Int): List<LifeStyleGalleryImageItem> = when (val cell = viewModel[position]) {
        is LifeStyleGalleryImageItem -> listOf(cell)
        else -> emptyList()
    }

    /**
     * The URL is null when the item has no image, and Glide receives that null as the model.
     */
    override fun getPreloadRequestBuilder(item: LifeStyleGalleryImageItem) = glide.load(item.image?.url)

    /**
     * Replaces the whole content with a new article. Form data is carried over before the
     * comparison, so a list that equals the current one after the copy leaves viewModel untouched.
     */
    fun setLifeStyleNews(lifeStyleNews: LifeStyleNews) {
        val newModel = flattenImageGalleries(lifeStyleNews)
        retainFormData(newModel)

        if (viewModel != newModel) {
            viewModel = newModel.toList()
        }

        // Called even when the list is unchanged, so every visible row is rebound each time.
        notifyDataSetChanged()
    }

    /**
     * VideoAssetViewHolder rows get releasePlayer when RecyclerView recycles them; other holders
     * only get the default handling.
     */
    override fun onViewRecycled(holder: LifeStyleBaseViewHolder) {
        super.onViewRecycled(holder)
        (holder as? VideoAssetViewHolder)?.releasePlayer()
    }

    override fun onBindViewHolder(holder: LifeStyleBaseViewHolder, position: Int) {
        holder.bind(context, viewModel[position], onClickContent, onRequestLike)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifeStyleBaseViewHolder {
        // A -1 from getItemViewType lands here and gets a plain empty View with a bind that
        // ignores its item, so rows of unknown kind never reach values()[viewType], which would
        // throw for a negative index.
        if (viewType < 0) {
            val view = View(parent.context)
            return object : LifeStyleBaseViewHolder(view) {
                override fun bind(
                    context: Context,
                    item: Any,
                    onClickContent: ((Any) -> Unit)?,
                    onRequestLike: () -> Boolean
                ) {
                    // no-op
                }
            }
        }

        // Any non-negative viewType here came from an ordinal in getItemViewType, so indexing
        // values() maps it back to the same constant.
        val type = LifeStyleViewType.values()[viewType]
        val inflater = LayoutInflater.from(parent.context)

        return when (type) {
            LifeStyleViewType.HEADER -> HeaderViewHolder(RvItemLifestyleHeaderBinding.inflate(inflater, parent, false))
            LifeStyleViewType.HTML -> HtmlViewHolder(
                RvItemLifestyleWebBinding.inflate(inflater, parent, false),
                analyticsRepository
            )
            LifeStyleViewType.IMAGE -> {
                val imageBinding = RvItemLifestyleImageBinding.inflate(inflater, parent, false)
                // The preloader's size provider is given the image row's root view, so Glide
                // preload requests can use the size of image rows.
                sizeProvider.setView(imageBinding.root)
                ImageViewHolder(imageBinding)
            }
            LifeStyleViewType.VIDEO -> VideoAssetViewHolder(
                RvItemLifestyleVideoAssetBinding.inflate(inflater, parent, false),
                connectionMonitor
            )
            LifeStyleViewType.YOUTUBE -> YoutubeViewHolder(
                RvItemLifestyleYoutubeBinding.inflate(inflater, parent, false),
                configRepository,
                analyticsRepository
            )
            LifeStyleViewType.PRODUCT_GALLERY -> GalleryViewHolder(
                RvItemLifestyleGalleryBinding.inflate(inflater, parent, false),
                customerRepository,
                countryRepository,
                likeRepository,
                translationRepository
            )
            LifeStyleViewType.COMPETITION -> CompetitionViewHolder(
                ViewLifeStyleCompetitionFormBinding.inflate(inflater, parent, false),
                translationRepository
            )
            LifeStyleViewType.NEWS -> NewsBigViewHolder(
                RvItemNewsBigBinding.inflate(inflater, parent, false),
                glide,
                onClickContent
            )
            LifeStyleViewType.DIVIDER -> DividerViewHolder(
                RvItemLifestyleDividerBinding.inflate(inflater, parent, false)
            )
            LifeStyleViewType.BUTTON -> ButtonViewHolder(
                RvItemLifestyleButtonBinding.inflate(inflater, parent, false)
            )
            LifeStyleViewType.IMAGE_GALLERY -> ImageGalleryViewHolder(
                RvItemLifestyleImageGalleryBinding.inflate(inflater, parent, false)
            )
        }
    }
}
