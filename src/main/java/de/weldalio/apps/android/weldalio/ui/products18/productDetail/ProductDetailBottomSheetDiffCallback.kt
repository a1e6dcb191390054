/*
 * Compares two snapshots of bottom sheet rows for DiffUtil: rows count as the same item when their
 * itemId strings match.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productDetail

import androidx.recyclerview.widget.DiffUtil

class ProductDetailBottomSheetDiffCallback(
    private val oldList: List<ProductDetailBottomSheetModel>,
    private val newList: List<ProductDetailBottomSheetModel>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldList[oldItemPosition].itemId == newList[newItemPosition].itemId

    /**
     * Rows shown here are data classes, so equals compares every constructor property; a flipped
     * liked flag keeps the row in place but reports changed contents.
     */
    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ) = oldList[oldItemPosition].equals(newList[newItemPosition])

    override fun getNewListSize() = newList.size

    override fun getOldListSize() = oldList.size
}
