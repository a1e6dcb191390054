/*
 * App-facing common start page item, produced by MoshiCommonStartPageItem.toProductStartPageItem
 * from parsed JSON.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonStartPageItem(
        override val orderId: Int,
        override val customerGroup: CustomerGroup,
        val headline: String = "",
        val image: Image?,
        val imageAction: StartPageItemClickAction?
) : ProductStartPageItem {
    /**
     * Set in the body rather than the constructor, so every instance reports COMMON whatever type
     * was parsed.
     */
    override val type: ProductStartPageItemType = ProductStartPageItemType.COMMON
}
