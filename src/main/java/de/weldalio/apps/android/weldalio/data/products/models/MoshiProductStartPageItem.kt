/*
 * Contract for parsed start page items: expose orderId and type, and convert to
 * ProductStartPageItem.
 */
package de.weldalio.apps.android.weldalio.data.products.models

interface MoshiProductStartPageItem {
    val orderId: Int
    val type: ProductStartPageItemType

    fun toProductStartPageItem(): ProductStartPageItem
}
