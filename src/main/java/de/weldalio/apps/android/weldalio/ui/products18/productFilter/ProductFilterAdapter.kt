/*
 * Shows the product filter list in a RecyclerView: each entry's runtime type decides its view
 * type, holder and layout. For selectable entries, their level decides instead. setFilters is the
 * only writer of the shared filterItems list, which getItemCount, getItemViewType and binding all
 * read. It computes a DiffUtil diff against the previous list, keyed on itemId and compared by
 * equality, then dispatches the updates. Each holder binds a fully rebuilt view on every bind,
 * including payload binds, and sets a fresh click listener that reports back through the
 * constructor's onClick callback.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterDividerBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterFavoriteBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterGenderBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterHeadlineBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterIndentedBinding
import de.weldalio.apps.android.weldalio.databinding.RvItemProductFilterSpecialBinding

/**
 * onClick receives the bound item itself, except for the gender row, which passes a newly built
 * GenderItem for the tapped sex.
 */
class ProductFilterAdapter(val onClick: (ProductFilterListItem) -> Unit) :
    RecyclerView.Adapter<ProductFilterAdapter.ProductFilterViewHolder>() {

    companion object {
        /**
         * The ordinal of each constant is the Int view type, so getItemViewType and
         * onCreateViewHolder stay in step as long as both map through ordinal.
         */
        enum class FilterViewType {
            Gender,
            Favorites,
            SpecialFilter,
            MainFilter,
            SubFilter,
            Header,
            Divider
        }
    }

    /**
     * Starts empty, so the list shows zero rows until setFilters is called.
     */
    private var filterItems: List<ProductFilterListItem> = emptyList()

    override fun getItemCount(): Int {
        return filterItems.size
    }

    /**
     * RecyclerView uses this id only when stable ids are enabled on the adapter; it is the same
     * itemId that the diff uses for identity.
     */
    override fun getItemId(position: Int): Long {
        return filterItems[position].itemId
    }

    /**
     * The selectable check comes first, and its level picks the row style: level -1 gives
     * SpecialFilter, 0 gives MainFilter, and any other value, such as 1 or 2, gives SubFilter. Any
     * type not listed throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = filterItems[position]
        if (item is SelectableFilterItem) {
            return when (item.level) {
                -1 -> FilterViewType.SpecialFilter.ordinal
                0 -> FilterViewType.MainFilter.ordinal
                else -> FilterViewType.SubFilter.ordinal
            }
        } else if (item is FilterCategoryItem) {
            return FilterViewType.Header.ordinal
        } else if (item is DividerItem) {
            return FilterViewType.Divider.ordinal
        } else if (item is GenderItem) {
            return FilterViewType.Gender.ordinal
        } else if (item is FavoriteProductsItem) {
            return FilterViewType.Favorites.ordinal
        } else {
            throw IllegalArgumentException("cannot map view type")
        }
    }

    /**
     * The diff is computed synchronously on the calling thread, comparing the snapshot taken here
     * with the new list.
     */
    fun setFilters(filterItems: List<ProductFilterListItem>) {
        val oldItems = this.filterItems

        val newItems = filterItems
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldItems.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            // Identity: rows with equal itemId count as the same row, so they are moved or changed
            // rather than removed and inserted.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldItems[oldItemPosition]
                val n = newItems[newItemPosition]
                return o.itemId == n.itemId
            }

            // Content comparison uses equals; a false result triggers a change notification for
            // that row.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldItems[oldItemPosition]
                val n = newItems[newItemPosition]
                return o == n
            }

            // For two NestedColorFilterItem rows, a non-null payload makes the change a partial
            // update, so the default item animator can reuse the existing holder instead of
            // cross-fading. Other rows get the default null payload.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                val o = oldItems[oldItemPosition]
                val n = newItems[newItemPosition]

                if (o is NestedColorFilterItem && n is NestedColorFilterItem) {
                    return Any()
                }

                return super.getChangePayload(oldItemPosition, newItemPosition)
            }
        })

        // The field must be swapped before dispatch, because dispatch triggers binds that index
        // filterItems with positions from the new list.
        this.filterItems = filterItems
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each view type inflates its own binding without attaching it, since RecyclerView attaches
     * the row itself; an unknown type throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductFilterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == FilterViewType.SpecialFilter.ordinal) {
            val itemBinding = RvItemProductFilterSpecialBinding.inflate(inflater, parent, false)
            return SelectableProductFilterSpecialViewHolder(itemBinding)
        } else if (viewType == FilterViewType.MainFilter.ordinal) {
            val itemBinding = RvItemProductFilterBinding.inflate(inflater, parent, false)
            return SelectableProductFilterViewHolder(itemBinding)
        } else if (viewType == FilterViewType.SubFilter.ordinal) {
            val itemBinding = RvItemProductFilterIndentedBinding.inflate(inflater, parent, false)
            return SelectableProductFilterIndentedViewHolder(itemBinding)
        } else if (viewType == FilterViewType.Header.ordinal) {
            val itemBinding = RvItemProductFilterHeadlineBinding.inflate(inflater, parent, false)
            return HeadlineViewHolder(itemBinding)
        } else if (viewType == FilterViewType.Divider.ordinal) {
            val itemBinding = RvItemProductFilterDividerBinding.inflate(inflater, parent, false)
            return DividerViewHolder(itemBinding)
        } else if (viewType == FilterViewType.Gender.ordinal) {
            val itemBinding = RvItemProductFilterGenderBinding.inflate(inflater, parent, false)
            return GenderViewHolder(itemBinding)
        } else if (viewType == FilterViewType.Favorites.ordinal) {
            val itemBinding = RvItemProductFilterFavoriteBinding.inflate(inflater, parent, false)
            return FavoriteProductsViewHolder(itemBinding)
        } else {
            throw IllegalArgumentException("unhandled view type")
        }
    }

    override fun onBindViewHolder(holder: ProductFilterViewHolder, position: Int) {
        // With an empty list there is nothing to bind, so only the stale click listener is
        // cleared.
        if (!filterItems.isEmpty()) {
            holder.bind(filterItems[position], onClick)
        } else {
            holder.itemView.setOnClickListener(null)
        }
    }

    override fun onBindViewHolder(
        holder: ProductFilterViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored; the holder is always fully rebound
        onBindViewHolder(holder, position)
    }

    /**
     * Every holder receives the item and the adapter's callback on each bind and must reset all
     * recycled state itself.
     */
    abstract class ProductFilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit)
    }

    /**
     * Row for level-0 selectable filters.
     */
    class SelectableProductFilterViewHolder(val binding: RvItemProductFilterBinding) :
        ProductFilterViewHolder(binding.root) {

        private val textView = binding.productFilterItemText
        private val selectedView = binding.productFilterItemSelectedIndicator

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) = with(binding) {
            // Non-selectable items leave the recycled row unchanged.
            val item = filter as? SelectableFilterItem ?: return@with

            val selected = item.active

            // The appearance is applied first; the span below sets the weight over the full text,
            // so bold or normal follows the active flag whatever the style's own weight.
            TextViewCompat.setTextAppearance(textView, item.textStyle)
            val spannable = SpannableString(filter.text)
            if (selected) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannable

            if (selected) {
                selectedView.setImageResource(R.drawable.ic_filter_select)
            } else {
                // Resource id 0 clears the indicator image, so inactive rows show no check mark.
                selectedView.setImageResource(0)
            }

            // The tint comes from the item's own selectTint resource and is resolved without a
            // theme.
            val color = ResourcesCompat.getColorStateList(selectedView.resources, item.selectTint, null)
            ImageViewCompat.setImageTintList(selectedView, color)

            // The listener is replaced on every bind so a recycled row reports its current item,
            // not the one it showed before.
            binding.root.setOnClickListener {
                onClick(filter)
            }
        }

    }

    /**
     * Row for level -1 selectable filters; it binds exactly like the main row but inflates the
     * special layout.
     */
    class SelectableProductFilterSpecialViewHolder(val binding: RvItemProductFilterSpecialBinding) :
        ProductFilterViewHolder(binding.root) {

        private val textView = binding.productFilterItemText
        private val selectedView = binding.productFilterItemSelectedIndicator

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) = with(binding) {
            val item = filter as? SelectableFilterItem ?: return@with

            val selected = item.active

            TextViewCompat.setTextAppearance(textView, item.textStyle)
            val spannable = SpannableString(filter.text)
            if (selected) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannable

            if (selected) {
                selectedView.setImageResource(R.drawable.ic_filter_select)
            } else {
                selectedView.setImageResource(0)
            }

            val color = ResourcesCompat.getColorStateList(selectedView.resources, item.selectTint, null)
            ImageViewCompat.setImageTintList(selectedView, color)

            binding.root.setOnClickListener {
                onClick(filter)
            }
        }

    }

    /**
     * Row for selectable filters whose level is neither -1 nor 0; it binds like the main row but
     * inflates the indented layout.
     */
    class SelectableProductFilterIndentedViewHolder(val binding: RvItemProductFilterIndentedBinding) :
        ProductFilterViewHolder(binding.root) {

        private val textView = binding.productFilterItemText
        private val selectedView = binding.productFilterItemSelectedIndicator

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) = with(binding) {
            val item = filter as? SelectableFilterItem ?: return@with

            val selected = item.active

            TextViewCompat.setTextAppearance(textView, item.textStyle)
            val spannable = SpannableString(filter.text)
            if (selected) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                spannable.setSpan(StyleSpan(Typeface.NORMAL), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            textView.text = spannable

            if (selected) {
                selectedView.setImageResource(R.drawable.ic_filter_select)
            } else {
                selectedView.setImageResource(0)
            }

            val color = ResourcesCompat.getColorStateList(selectedView.resources, item.selectTint, null)
            ImageViewCompat.setImageTintList(selectedView, color)

            binding.root.setOnClickListener {
                onClick(filter)
            }
        }

    }

    /**
     * Category header row.
     */
    class HeadlineViewHolder constructor(val binding: RvItemProductFilterHeadlineBinding) :
        ProductFilterViewHolder(binding.root) {

        private val textView = binding.productFilterHeadline
        private val expandedView = binding.productFilterItemExpandedIndicator
        private val view = itemView

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) {
            // A safe cast: any other type is shown as collapsed instead of failing.
            val item = filter as? FilterCategoryItem
            val expanded = item?.expanded ?: false

            if (expanded) {
                expandedView.setImageResource(R.drawable.ic_category_collapse)
            } else {
                expandedView.setImageResource(R.drawable.ic_category_expand)
            }
            textView.text = filter.text
            // An empty title hides the text view, so the row shows only the expand indicator.
            textView.visibility = if (filter.text.isEmpty()) View.GONE else View.VISIBLE

            view.setOnClickListener {
                onClick(filter)
            }
        }

    }

    /**
     * The divider has no data to show and sets no click listener.
     */
    class DividerViewHolder constructor(val binding: RvItemProductFilterDividerBinding) :
        ProductFilterViewHolder(binding.root) {

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) {
        }

    }

    /**
     * Sex selector row with one radio button per sex.
     */
    class GenderViewHolder constructor(val binding: RvItemProductFilterGenderBinding) :
        ProductFilterViewHolder(binding.root) {

        private val maleButton = binding.segmentMan
        private val femaleButton = binding.segmentWoman

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) {
            val item = filter as? GenderItem ?: return

            // Only the matching button is checked here; any other value unchecks both buttons.
            when (item.gender) {
                Sex.MALE -> maleButton.isChecked = true
                Sex.FEMALE -> femaleButton.isChecked = true
                else -> {
                    maleButton.isChecked = false
                    femaleButton.isChecked = false
                }
            }

            // Fires only when the tapped button ends up checked, and then reports a new GenderItem
            // built from the tapped button rather than the bound item.
            val listener = View.OnClickListener {
                if (it is RadioButton && it.isChecked) {
                    when (it) {
                        maleButton -> onClick(GenderItem(Sex.MALE))
                        femaleButton -> onClick(GenderItem(Sex.FEMALE))
                    }
                }
            }
            // Both buttons share one listener, which tells them apart by identity.
            maleButton.setOnClickListener(listener)
            femaleButton.setOnClickListener(listener)
        }
    }

    /**
     * Row showing the favourites count.
     */
    class FavoriteProductsViewHolder constructor(val binding: RvItemProductFilterFavoriteBinding) :
        ProductFilterViewHolder(binding.root) {

        private val textField = binding.productFilterItemFavoriteText
        private val imageView = binding.productFilterItemFavoriteImage

        override fun bind(filter: ProductFilterListItem, onClick: (ProductFilterListItem) -> Unit) {
            // This hard cast relies on getItemViewType mapping only FavoriteProductsItem to this
            // holder.
            val favoritesCount = (filter as FavoriteProductsItem).count
            // The count is passed as a string into the formatted resource text, for example 3
            // becomes "3".
            textField.text = itemView.resources.getString(R.string.product_filter_favorites, favoritesCount.toString())

            // A count above zero tints the icon red; zero, or a negative count, tints it grey.
            val color = if (favoritesCount > 0) {
                R.color.nyRed
            } else {
                R.color.nyGrey
            }
            val tintColor = ResourcesCompat.getColor(imageView.resources, color, null)
            // SRC_IN replaces the icon's colours with the tint while keeping its shape and alpha.
            imageView.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN)

            // Clicks are ignored while there are no favorites
            itemView.setOnClickListener {
                // The count is captured at bind time, so a change takes effect only after
                // setFilters rebinds the row.
                if (favoritesCount > 0) {
                    onClick(filter)
                }
            }
        }
    }

}
