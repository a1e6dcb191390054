/*
 * Binds a LifeStyleNews into a large list row: it sizes the image view from the image's width and
 * height, runs a loading animation until the completion lambda passed to load runs, and fills the
 * teaser, title and categories. The bind override only forwards items that are LifeStyleNews.
 * Clicks on the row go to the itemClick given at construction, not to the onClickContent passed
 * into bind.
 */
package de.weldalio.apps.android.weldalio.news

import android.content.Context
import android.view.View
import com.bumptech.glide.RequestManager
import de.weldalio.apps.android.weldalio.calculateImageSize
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.databinding.RvItemNewsBigBinding
import de.weldalio.apps.android.weldalio.isVisible
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.LoadingAnimatorFactory

/**
 * View holder for display big sized news in list
 */
class NewsBigViewHolder(
    val binding: RvItemNewsBigBinding,
    val glide: RequestManager,
    val itemClick: (Any) -> Unit
) : LifeStyleBaseViewHolder(binding.root) {

    override fun bind(
        context: Context,
        item: Any,
        onClickContent: ((Any) -> Unit)?,
        onRequestLike: () -> Boolean
    ) {
        (item as? LifeStyleNews)?.let { bindNews(it) }
    }

    /**
     * Cancels the animator started by the most recent bindNews; it is null before the first bind.
     * It is kept per holder because a recycled row is rebound while its old animator may still be
     * running.
     */
    private var cancelLoadingAnimation: (() -> Unit)? = null

    fun bindNews(news: LifeStyleNews) {
        val image = news.image

        val imageView = binding.newsItemImageView
        val loadingIndicator = binding.loadingIndicator
        val messageText = binding.newsItemMessageText
        val categoriesTextView = binding.newsItemCategoriesTextView
        val descriptionTextView = binding.newsItemDescriptionTextView
        imageView.calculateImageSize(image.width, image.height)

        // Stop the previous bind's animator before this bind's animator replaces the stored
        // lambda, otherwise the only reference to it would be lost.
        cancelLoadingAnimation?.invoke()
        val loadingAnimator = LoadingAnimatorFactory().getLoadingAnimator(loadingIndicator)
        cancelLoadingAnimation = { loadingAnimator.cancel() }
        loadingIndicator.visibility = View.VISIBLE
        loadingAnimator.start()

        imageView.load(imageView.context, image.url) {
            loadingIndicator.visibility = View.GONE
            loadingAnimator.cancel()
        }
        messageText.text = news.teaser

        itemView.setOnClickListener { itemClick(news) }

        // Both text views are hidden first and shown only when their field is non-empty, so a
        // reused row does not keep the visibility left by the previous news.
        categoriesTextView.isVisible(false)
        descriptionTextView.isVisible(false)

        if (news.title.isNotEmpty()) {
            descriptionTextView.text = news.title
            descriptionTextView.isVisible(true)
        }

        if (news.categories.isNotEmpty()) {
            // For example, categories ["Style", "Travel"] produce the text "Style|Travel".
            categoriesTextView.text = news.categories.joinToString("|")
            categoriesTextView.isVisible(true)
        }
    }
}
