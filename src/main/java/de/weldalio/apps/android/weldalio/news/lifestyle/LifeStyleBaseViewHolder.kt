package de.weldalio.apps.android.weldalio.news.lifestyle

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView


/**
 * Base view holder which binds data items to views.
 *
 * @constructor Constructor which accepts an item view to be rendered by this view holder.
 *
 * @param itemView A view item to render.
 */
abstract class LifeStyleBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Binds data items to their corresponding views.
     *
     * @param context Context used for binding.
     * @param item Data item to bind.
     * @param onClickContent Helper callback used to handle click on content.
     * @param onRequestLike Helper callback used when the user requests to like a content item.
     */
    abstract fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)? = null,
                      onRequestLike: () -> Boolean)

}
