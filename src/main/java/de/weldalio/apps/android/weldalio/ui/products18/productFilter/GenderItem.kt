/*
 * Product filter list row holding a Sex value; its id and text stay the same whichever gender it
 * holds.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.data.user.models.Sex

data class GenderItem(
    val gender: Sex
) : ProductFilterListItem {
    override val itemId: Long
        get() = -1674926025

    override val text: String
        get() = "NYGenderFilterItem"
}
