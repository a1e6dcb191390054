/*
 * Start page item whose type and customer group are always UNKNOWN.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownStartPageItem(override val orderId: Int) : ProductStartPageItem {


    /**
     * Declared in the body, so equals and copy use orderId alone.
     */
    override val type: ProductStartPageItemType = ProductStartPageItemType.UNKNOWN
    override val customerGroup: CustomerGroup = CustomerGroup.UNKNOWN

}
