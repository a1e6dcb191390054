/*
 * Binds one news row by loading the item's image through the shared Glide RequestManager,
 * center-cropped and then rounded, and routing taps on the row to the click callback.
 */
package de.weldalio.apps.android.weldalio.radio

import android.content.Context

import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleNews
import de.weldalio.apps.android.weldalio.databinding.RvItemRadioNewsBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class RadioNewsViewHolder(
    val binding: RvItemRadioNewsBinding,
    val glide: RequestManager,
    val itemClick: (LifeStyleNews) -> Unit
) : LifeStyleBaseViewHolder(binding.root) {
    /**
     * The base-class entry point ignores context, onClickContent and onRequestLike and binds only
     * LifeStyleNews items; anything else leaves the row unchanged.
     */
    override fun bind(
        context: Context,
        item: Any,
        onClickContent: ((Any) -> Unit)?,
        onRequestLike: () -> Boolean
    ) {
        if (item is LifeStyleNews) {
            bindNews(item)
        }
    }

    fun bindNews(news: LifeStyleNews) {
        val newsImage = news.image
        val imageView = binding.imageView
        glide.load(newsImage.url)
            .apply(
                RequestOptions().transform(
                CenterCrop(),
                    RoundedCorners(50)
                )
            )
            .into(imageView)
        // Set on every bind so a recycled row reports the item it now shows.
        itemView.setOnClickListener { itemClick(news) }
    }
}
