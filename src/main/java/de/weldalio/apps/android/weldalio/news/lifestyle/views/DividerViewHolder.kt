/*
 * Binds a divider row in the lifestyle list. bind ignores the item and both callbacks and only
 * colors the divider view with R.color.divider, resolved through the view's own context so that
 * the theme of that context applies.
 */
package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleDividerBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder

class DividerViewHolder(binding: RvItemLifestyleDividerBinding) :
        LifeStyleBaseViewHolder(binding.root) {

    private val lifestyleDivider: View = binding.formLifestyleDivider

    override fun bind(
        context: Context,
        item: Any,
        onClickContent: ((Any) -> Unit)?,
        onRequestLike: () -> Boolean
    ) {
        lifestyleDivider.setBackgroundColor(
            ContextCompat.getColor(
                lifestyleDivider.context,
                R.color.divider
            )
        )
    }
}
