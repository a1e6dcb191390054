/*
 * Contract for start page items: order, type and customer group.
 */
package de.weldalio.apps.android.weldalio.data.products.models

sealed interface ProductStartPageItem {

    val orderId: Int
    val type: ProductStartPageItemType
    val customerGroup: CustomerGroup


}
