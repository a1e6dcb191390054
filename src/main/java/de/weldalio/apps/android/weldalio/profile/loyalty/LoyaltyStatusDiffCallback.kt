/*
 * DiffUtil callback comparing the old and new lists of loyalty status rows. Rows match by
 * itemIdLong, and matched rows are redrawn only when equality fails.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import androidx.recyclerview.widget.DiffUtil

class LoyaltyStatusDiffCallback internal constructor(
    private val oldModel: List<LoyaltyStatusViewModel>,
    private val viewModel: List<LoyaltyStatusViewModel>,
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldModel[oldItemPosition]
        val new = viewModel[newItemPosition]


        // Matching ids make DiffUtil treat the rows as one item, even when their contents differ.
        return old.itemIdLong == new.itemIdLong
    }

    override fun getOldListSize(): Int = oldModel.size


    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldModel[oldItemPosition] == viewModel[newItemPosition]


    override fun getNewListSize(): Int = viewModel.size
}
