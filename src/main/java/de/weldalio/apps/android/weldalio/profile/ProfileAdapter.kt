/*
 * Shows a list of form items in a RecyclerView, choosing a row layout and view holder for each
 * item from its concrete type and, for some types, a flag. getItemViewType maps each item to a
 * ViewTypes constant and returns its ordinal, which onCreateViewHolder turns back into the
 * constant to inflate the matching binding; onBindViewHolder then passes the item and both
 * callbacks to the holder. setItem drops invisible items, diffs the rest against the current list
 * by id and by identity, and applies the result in a runnable posted to the attached RecyclerView.
 * Stable ids come from hashing each item's id.
 */
package de.weldalio.apps.android.weldalio.profile

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.GoogleMap

import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ClickCallback

import de.weldalio.apps.android.weldalio.databinding.RvItemFormActionBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormAvatarBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormButtonBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormDeleteProfileCollapsedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormDeleteProfileExpandedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormFavoriteStoreBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormHeadlineInfoCollapsedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormHeadlineInfoExpandedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormImageBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormInfoFieldBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormInputDateBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormInputTextBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormSectionButtonsBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormSpinnerBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormSwitchBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormSwitchIndentedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormTextBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemFormTextButtonBinding
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.ActionViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.AvatarViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.ButtonViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.DateInputViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.DeleteProfileCollapsedViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.DeleteProfileExpandedViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.FavoriteStoreViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.FormBaseViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.ImageViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.IndentedSwitchViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.InfoFieldViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.InfoTitleViewHolderCollapsed
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.InfoTitleViewHolderExpanded
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.SectionButtonsViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.SpinnerViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.SwitchViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.TextButtonViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.TextInputViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.TextViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.AvatarFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DateInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DeleteProfileFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FavoriteStoreFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ImageFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.InfoFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SectionButtonsFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SpinnerInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem

/**
 * Both callbacks are stored unchanged and passed to every holder's bind, so every row type shares
 * the same click and change handlers.
 */
class ProfileAdapter(
    private val onItemClick: ClickCallback,
    private val onChange: ClickCallback
) :
    RecyclerView.Adapter<FormBaseViewHolder<*>>() {

    /**
     * Holds only visible items, in display order, and every position in the adapter indexes into
     * it. It is replaced only inside the runnable that setItem posts.
     */
    private var items = emptyList<FormItem>()
    /**
     * Non-null only between attach and detach; setItem posts its update through it.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * The ordinal of each constant is used as the view type int, so both directions of the mapping
     * depend on this declaration order. Unknown has no holder, so an item that maps to it makes
     * onCreateViewHolder throw.
     */
    enum class ViewTypes {
        Avatar, HeaderCollapsed, HeaderExpanded, TextInput, DateInput, SpinnerInput,
        SectionButtons, StoreMap, Action, InfoField,
        DeleteProfileCollapsed, DeleteProfileExpanded, Switch, IndentedSwitch, Text, Button, Image,
        TextButton, Unknown;

        /**
         * Each constant inflates its own binding without attaching it to the parent, which
         * RecyclerView does itself. Only Unknown reaches the else branch and yields null.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup):
                FormBaseViewHolder<*>? {
            return when (this) {
                Avatar -> AvatarViewHolder(
                    RvItemFormAvatarBinding.inflate(inflater, parent, false)
                )
                HeaderCollapsed -> InfoTitleViewHolderCollapsed(
                    RvItemFormHeadlineInfoCollapsedBinding.inflate(inflater, parent, false)
                )
                HeaderExpanded -> InfoTitleViewHolderExpanded(
                    RvItemFormHeadlineInfoExpandedBinding.inflate(inflater, parent, false)
                )
                TextInput -> TextInputViewHolder(
                    RvItemFormInputTextBinding.inflate(inflater, parent, false)
                )
                DateInput -> DateInputViewHolder(
                    RvItemFormInputDateBinding.inflate(inflater, parent, false)
                )
                SpinnerInput -> SpinnerViewHolder(
                    RvItemFormSpinnerBinding.inflate(inflater, parent, false)
                )
                SectionButtons -> SectionButtonsViewHolder(
                    RvItemFormSectionButtonsBinding.inflate(inflater, parent, false)
                )
                StoreMap -> FavoriteStoreViewHolder(
                    RvItemFormFavoriteStoreBinding.inflate(inflater, parent, false)
                )
                Action -> ActionViewHolder(
                    RvItemFormActionBinding.inflate(inflater, parent, false)
                )
                InfoField -> InfoFieldViewHolder(
                    RvItemFormInfoFieldBinding.inflate(inflater, parent, false)
                )
                DeleteProfileCollapsed -> DeleteProfileCollapsedViewHolder(
                    RvItemFormDeleteProfileCollapsedBinding.inflate(inflater, parent, false)
                )
                DeleteProfileExpanded -> DeleteProfileExpandedViewHolder(
                    RvItemFormDeleteProfileExpandedBinding.inflate(inflater, parent, false)
                )
                Switch -> SwitchViewHolder(
                    RvItemFormSwitchBinding.inflate(inflater, parent, false)
                )
                IndentedSwitch -> IndentedSwitchViewHolder(
                    RvItemFormSwitchIndentedBinding.inflate(inflater, parent, false)
                )
                Text -> TextViewHolder(
                    RvItemFormTextBinding.inflate(inflater, parent, false)
                )
                Button -> ButtonViewHolder(
                    RvItemFormButtonBinding.inflate(inflater, parent, false)
                )
                Image -> ImageViewHolder(
                    RvItemFormImageBinding.inflate(inflater, parent, false)
                )
                TextButton -> TextButtonViewHolder(
                    RvItemFormTextButtonBinding.inflate(inflater, parent, false)
                )
                else -> null
            }
        }
    }

    init {
        // Stable ids let RecyclerView match rows across data changes by getItemId, not only by
        // position.
        setHasStableIds(true)
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int): Long {
        // The Int hash of the id is widened to Long, so a hash of -5 becomes -5L. Two different
        // ids with the same hash get the same stable id.
        return items[position].id.hashCode().toLong()
    }

    /**
     * The first matching is-check wins, so if one item type extends another, the more specific
     * type must come earlier. Toggling expanded on a header or delete item, or indented on a
     * switch, changes the view type for the same id, so that row is shown in a holder of the other
     * layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is AvatarFormItem -> ViewTypes.Avatar
            is TextInputFormItem -> ViewTypes.TextInput
            is HeaderFormItem -> if (item.expanded) {
                ViewTypes.HeaderExpanded
            } else {
                ViewTypes.HeaderCollapsed
            }
            is DateInputFormItem -> ViewTypes.DateInput
            is SpinnerInputFormItem -> ViewTypes.SpinnerInput
            is SectionButtonsFormItem -> ViewTypes.SectionButtons
            is FavoriteStoreFormItem -> ViewTypes.StoreMap
            is ActionFormItem -> ViewTypes.Action
            is InfoFormItem -> ViewTypes.InfoField
            is DeleteProfileFormItem -> if (item.expanded) {
                ViewTypes.DeleteProfileExpanded
            } else {
                ViewTypes.DeleteProfileCollapsed
            }
            is SwitchFormItem -> if (item.indented) {
                ViewTypes.IndentedSwitch
            } else {
                ViewTypes.Switch
            }
            is TextFormItem -> ViewTypes.Text
            is ButtonFormItem -> ViewTypes.Button
            is ImageFormItem -> ViewTypes.Image
            is TextButtonFormItem -> ViewTypes.TextButton
            else -> ViewTypes.Unknown
        }.ordinal
    }

    /**
     * Keeps the RecyclerView so that setItem has a view to post its update to.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * After detach, setItem posts nothing, so later lists are not applied while the adapter is
     * detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setItem(items: List<FormItem>) {
        // The diff is computed here; the list swap and the update dispatch run posted on the RecyclerView
        val oldItems = this.items
        // Items with visible false get no row and no position, and the diff compares only the
        // visible ones. For example, four items with one hidden give a new list of three.
        val newItems = items.filter { it.visible }
        // calculateDiff runs on the calling thread, against oldItems as captured at this moment,
        // not against whatever list is current when the post runs.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            // Rows with the same id count as the same row, so DiffUtil reports them as moved or
            // changed rather than removed and inserted.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val oldItem = oldItems[oldPos]
                val newItem = newItems[newPos]
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
                // Contents count as unchanged only for the identical instance. An equal but newly
                // built item is reported as changed and rebound, while an instance that was
                // changed in place and passed in again is not rebound.
                return oldItems[oldPos] === newItems[newPos]
            }
        })
        // With no attached RecyclerView, this call does nothing: the list is not replaced and no
        // notification is sent.
        recyclerView?.post {
            // The swap and the dispatch share one runnable so that getItemCount already reports
            // the new size when the notifications arrive. If the swap ran before the post, a
            // layout pass could see the new size without matching notifications.
            // If another update was applied after this diff was computed, the diff no longer
            // matches the current list, so the whole list is refreshed instead.
            val stale = this.items !== oldItems
            this.items = newItems
            if (stale) {
                notifyDataSetChanged()
            } else {
                diffResult.dispatchUpdatesTo(this)
            }
        }
    }

    override fun onBindViewHolder(holder: FormBaseViewHolder<*>, position: Int) {
        // Bind receives the item at this position together with both constructor callbacks, and
        // each holder type handles its own item type.
        holder.bind(items[position], onItemClick, onChange)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormBaseViewHolder<*> {
        // viewType is always an ordinal produced by getItemViewType, so indexing values() gives
        // back the same constant. An item mapped to Unknown returns null here and ends in the
        // IllegalArgumentException.
        val viewTypes = ViewTypes.values()[viewType]
        return viewTypes.createViewHolder(LayoutInflater.from(parent.context), parent)
            ?: throw IllegalArgumentException()
    }

    /**
     * Clears the map of a recycled store holder and resets its map type to 0.
     */
    override fun onViewRecycled(holder: FormBaseViewHolder<*>) {
        // Only FavoriteStoreViewHolder needs cleanup here; all other holders are recycled
        // unchanged. When a store holder's map is null, both map calls are skipped.
        when (val item = holder) {
            is FavoriteStoreViewHolder -> {
                item.map?.clear()
                item.map?.setMapType(GoogleMap.MAP_TYPE_NONE)
            }
        }
    }
}
