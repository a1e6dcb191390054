/*
 * Feeds a RecyclerView with form items for editing a profile, choosing one layout and view holder
 * per item kind. setItem keeps only the visible items and diffs them against the shown list, by id
 * and by equality. It then posts the swap to the attached RecyclerView, so updates take effect
 * only while onAttachedToRecyclerView has stored a view. getItemViewType maps each item to a
 * ViewTypes ordinal, and onCreateViewHolder turns that ordinal back into the enum to inflate the
 * layout and build the holder. Binding passes the click and change callbacks straight to each
 * holder.
 */
package de.weldalio.apps.android.weldalio.profile.edit

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.R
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
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.TextInputViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewHolder.TextViewHolder
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ActionFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.AvatarFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ButtonFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DateInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.DeleteProfileFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.EditableFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FavoriteStoreFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.FormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.HeaderFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.ImageFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.InfoFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SectionButtonsFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SpinnerInputFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.SwitchFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextFormItem
import de.weldalio.apps.android.weldalio.ui.forms.viewModel.TextInputFormItem

/**
 * This adapter is used to display a profile edit page.
 *
 * @param onItemClick callback that should be invoked when an item is clicked.
 * @param onChange callback that should be invoked when the value of an item changed.
 */
class EditProfileAdapter(
    private val onItemClick: (FormItem) -> Unit,
    private val onChange: (EditableFormItem<*>) -> Unit
) : RecyclerView.Adapter<FormBaseViewHolder<*>>() {
    /** The current items. */
    private var items: List<FormItem> = emptyList()

    /** The current recycler view. */
    private var recyclerView: RecyclerView? = null

    // essential for the override fun getItemId()
    init {
        // Stable ids must be turned on before any observer is registered, or RecyclerView throws;
        // doing it in init makes sure of that.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        // Counts only visible items, since setItem filters the rest out before storing the list.
        return this.items.size
    }

    override fun getItemId(position: Int): Long {
        // Equal ids always give the same hashCode and so the same item id, which lets RecyclerView
        // match a holder to the same item across updates.
        return this.items[position].id.hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, so an item that is an instance of more than one listed
        // type gets the earliest one's view type. The ordinal is what onCreateViewHolder receives;
        // for example, a HeaderFormItem with expanded false gives HeaderCollapsed, ordinal 1.
        return when (val item = items[position]) {
            is AvatarFormItem -> ViewTypes.Avatar
            is TextInputFormItem -> ViewTypes.TextInput
            is HeaderFormItem -> {
                // The expanded flag picks a different layout, so toggling it changes the view type
                // and RecyclerView binds a holder of the other kind instead of reusing the old
                // one.
                if (item.expanded) {
                    ViewTypes.HeaderExpanded
                } else {
                    ViewTypes.HeaderCollapsed
                }
            }
            is DateInputFormItem -> ViewTypes.DateInput
            is SpinnerInputFormItem -> ViewTypes.SpinnerInput
            is SectionButtonsFormItem -> ViewTypes.SectionButtons
            is FavoriteStoreFormItem -> ViewTypes.StoreMap
            is ActionFormItem -> ViewTypes.Action
            is InfoFormItem -> ViewTypes.InfoField
            is DeleteProfileFormItem -> {
                if (item.expanded) {
                    ViewTypes.DeleteProfileExpanded
                } else {
                    ViewTypes.DeleteProfileCollapsed
                }
            }
            is SwitchFormItem -> {
                // Indentation is chosen by layout here, not by a bound property, so switching it
                // also changes the view type.
                if (item.indented) {
                    ViewTypes.IndentedSwitch
                } else {
                    ViewTypes.Switch
                }
            }
            is TextFormItem -> ViewTypes.Text
            is ButtonFormItem -> ViewTypes.Button
            is ImageFormItem -> ViewTypes.Image
            else -> ViewTypes.Unknown
        }.ordinal
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so that setItem can post its update onto this view's message queue.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After detach, setItem still computes diffs but posts nothing, so the items stay as they
        // were.
        this.recyclerView = null
    }

    /**
     * Sets the displayed items. This also calculates the diff and notifies
     * the data change.
     *
     * @param items form items
     */
    fun setItem(items: List<FormItem>) {
        val oldItems = this.items
        // Invisible items are dropped here, so every position used elsewhere in the adapter
        // indexes only visible items.
        val newItems = items.filter { it.visible }

        // The diff runs synchronously on the calling thread, against whatever list is current at
        // call time.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is by id: an item with the same id in both lists counts as kept, moved
                // or changed, not removed and re-added.
                return oldItems[oldItemPosition].id == newItems[newItemPosition].id
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Uses equals, so an item whose id matches but whose fields differ is rebound,
                // while an equal one is left alone.
                return oldItems[oldItemPosition] == newItems[newItemPosition]
            }
        })

        // the items are swapped and the diff is dispatched together in one posted step
        recyclerView?.post(object : Runnable {
            override fun run() {
                // If another update was applied after this diff was computed, the diff no longer
                // matches the current list, so the whole list is refreshed instead.
                val stale = this@EditProfileAdapter.items !== oldItems
                // The list is swapped before notifying, because the notifications make
                // RecyclerView read the new counts and positions.
                this@EditProfileAdapter.items = newItems
                if (stale) {
                    this@EditProfileAdapter.notifyDataSetChanged()
                } else {
                    diffResult.dispatchUpdatesTo(this@EditProfileAdapter)
                }
            }
        })
    }

    override fun onBindViewHolder(holder: FormBaseViewHolder<*>, position: Int) {
        // Each holder receives both callbacks and decides for itself when to invoke them.
        holder.bind(this.items[position], onItemClick, onChange)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FormBaseViewHolder<*> {
        // Relies on viewType being an ordinal produced by getItemViewType from this same enum.
        val viewTypeEnum = ViewTypes.values()[viewType]

        val inflater = LayoutInflater.from(parent.context)
        val viewHolder = viewTypeEnum.createViewHolder(inflater, parent)

        // Unknown yields no holder, so an unsupported item type fails here with an
        // IllegalArgumentException.
        return viewHolder ?: throw IllegalArgumentException()
    }

    /**
     * Called when a view created by this adapter has been recycled, i.e. it gets removed
     * from the recycler view.
     */
    override fun onViewRecycled(holder: FormBaseViewHolder<*>) {
        // Only favorite store holders get extra work on recycling; every other holder passes
        // through untouched.
        when (holder) {
            is FavoriteStoreViewHolder -> {
                holder.map?.a()
                holder.map?.a(0)
            }
        }
    }

    /** An enum with the view types of the edit form items. */
    enum class ViewTypes {
        /**
         * Declaration order defines the ordinals that serve as view type ids.
         */
        Avatar,

        HeaderCollapsed,
        HeaderExpanded,

        TextInput,
        DateInput,
        SpinnerInput,

        SectionButtons,

        StoreMap,

        Action,
        InfoField,

        DeleteProfileCollapsed,
        DeleteProfileExpanded,

        Switch,
        IndentedSwitch,

        Text,
        Button,
        Image,

        Unknown;

        /** Returns the layout resource for the view type. */
        @LayoutRes
        private fun getLayoutResource(): Int {
            // Each layout pairs with the holder built for the same entry in createViewHolder;
            // Unknown falls back to the text input layout.
            return when (this) {
                Avatar -> R.layout.rv_item_form_avatar
                HeaderCollapsed -> R.layout.rv_item_form_headline_info_collapsed
                HeaderExpanded -> R.layout.rv_item_form_headline_info_expanded
                TextInput -> R.layout.rv_item_form_input_text
                DateInput -> R.layout.rv_item_form_input_date
                SpinnerInput -> R.layout.rv_item_form_spinner
                SectionButtons -> R.layout.rv_item_form_section_buttons
                StoreMap -> R.layout.rv_item_form_favorite_store
                Action -> R.layout.rv_item_form_action
                InfoField -> R.layout.rv_item_form_info_field
                DeleteProfileCollapsed -> R.layout.rv_item_form_delete_profile_collapsed
                DeleteProfileExpanded -> R.layout.rv_item_form_delete_profile_expanded
                Switch -> R.layout.rv_item_form_switch
                IndentedSwitch -> R.layout.rv_item_form_switch_indented
                Text -> R.layout.rv_item_form_text
                Button -> R.layout.rv_item_form_button
                Image -> R.layout.rv_item_form_image
                else -> R.layout.rv_item_form_input_text // fallback
            }
        }

        /** Returns a new view holder for the view type based on the [inflater] and [viewGroup]. */
        fun createViewHolder(inflater: LayoutInflater, viewGroup: ViewGroup): FormBaseViewHolder<*>? {
            // Inflated with attachToRoot false because RecyclerView attaches the view itself. This
            // happens before the when, so Unknown still inflates its fallback layout before
            // returning null.
            val item = inflater.inflate(this.getLayoutResource(), viewGroup, false)
            return when (this) {
                Avatar -> AvatarViewHolder(item)
                HeaderCollapsed -> InfoTitleViewHolderCollapsed(item)
                HeaderExpanded -> InfoTitleViewHolderExpanded(item)
                TextInput -> TextInputViewHolder(item)
                DateInput -> DateInputViewHolder(item)
                SpinnerInput -> SpinnerViewHolder(item)
                SectionButtons -> SectionButtonsViewHolder(item)
                StoreMap -> FavoriteStoreViewHolder(item)
                Action -> ActionViewHolder(item)
                InfoField -> InfoFieldViewHolder(item)
                DeleteProfileCollapsed -> DeleteProfileCollapsedViewHolder(item)
                DeleteProfileExpanded -> DeleteProfileExpandedViewHolder(item)
                Switch -> SwitchViewHolder(item)
                IndentedSwitch -> IndentedSwitchViewHolder(item)
                Text -> TextViewHolder(item)
                Button -> ButtonViewHolder(item)
                Image -> ImageViewHolder(item)
                else -> null
            }
        }
    }
}
