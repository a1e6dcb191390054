/*
 * Holds a start page item with a type but no specific model; converting it keeps only orderId and
 * drops type.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiUnknownStartPageItem(
    override val type: ProductStartPageItemType,
    override val orderId: Int,
) : MoshiProductStartPageItem {
    override fun toProductStartPageItem(): ProductStartPageItem = UnknownStartPageItem(orderId = orderId)
}
