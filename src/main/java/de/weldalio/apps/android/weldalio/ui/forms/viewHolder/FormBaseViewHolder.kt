/*
 * Base for form list view holders, pairing item binding with fade animations for the recycler item
 * animator. bind accepts any FormItem and casts it to the holder's own type before calling
 * bindItem. The adapter must therefore route each item to the matching holder, since the unchecked
 * cast lets a mismatch fail inside the subclass.
 */
package de.weldalio.apps.android.weldalio.ui.forms.viewHolder

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import jp.wasabeef.recyclerview.animators.holder.AnimateViewHolder

abstract class FormBaseViewHolder<T : FormItem>(itemView: View) : RecyclerView.ViewHolder(itemView),
    AnimateViewHolder {

    abstract fun bindItem(
        item: T,
        onItemClick: (FormItem) -> Unit,
        onChange: (FormItem) -> Unit
    )

    @Suppress("UNCHECKED_CAST")
    fun bind(item: FormItem, onItemClick: (FormItem) -> Unit, onChange: (FormItem) -> Unit) {
        bindItem(item as T, onItemClick, onChange)
    }

    override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Starting at alpha 0 lets animateAddImpl fade the row in to 1 over 200 ms.
        itemView.alpha = 0f
    }

    override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // Nothing to do
    }

    override fun animateAddImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
        itemView.animate().alpha(1f).apply {
            duration = 200L
            // The animator's listener is attached so it learns when the fade ends.
            setListener(listener)
        }.start()
    }

    override fun animateRemoveImpl(holder: RecyclerView.ViewHolder, listener: Animator.AnimatorListener) {
        itemView.animate().setDuration(200L).alpha(0f).setListener(listener).start()
    }
}
