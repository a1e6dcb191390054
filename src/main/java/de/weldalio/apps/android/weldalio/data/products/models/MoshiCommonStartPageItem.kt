/*
 * JSON shape of a common start page item, read by Moshi from the keys orderId, type, data and
 * customerGroup. After parsing, toProductStartPageItem flattens the nested data object into a
 * CommonStartPageItem, which is the form the rest of the app consumes.
 */
package de.weldalio.apps.android.weldalio.data.products.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoshiCommonStartPageItem(
        @Json(name = "orderId") override val orderId: Int,
        @Json(name = "type") override val type: ProductStartPageItemType,
        @Json(name = "data") val data: MoshiCommonStartPageItemData,
        @Json(name = "customerGroup") val customerGroup: CustomerGroup
) : MoshiProductStartPageItem {

    override fun toProductStartPageItem(): ProductStartPageItem {
        // Copies the four imageAction fields into a new StartPageItemClickAction; the parsed type
        // is dropped because CommonStartPageItem fixes its own.
        return CommonStartPageItem(
                orderId,
                customerGroup,
                data.headline,
                data.image,
                StartPageItemClickAction(
                        data.imageAction.displayText,
                        data.imageAction.translationKey,
                        data.imageAction.action,
                        data.imageAction.properties
                )
        )
    }
}
