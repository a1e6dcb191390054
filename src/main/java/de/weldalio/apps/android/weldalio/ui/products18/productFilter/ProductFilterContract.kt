/*
 * Defines the two sides of the product filter screen. The View shows the filter list, the product
 * count and the state of the apply button and gender label. The Presenter reacts to filter
 * toggles, the gender choice, the favorites choice, reset and apply.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.BaseView
import de.weldalio.apps.android.weldalio.data.user.models.Sex

interface ProductFilterContract {

    interface View : BaseView<Presenter> {
        fun showFilters(filters: List<ProductFilterListItem>)
        fun closeDialog()
        fun showProductCount(count: Int)
        fun setNoProductsFilterButtonText()
        fun enableFilterButton(enabled: Boolean)
        fun showSelectGenderLabel(show: Boolean)
    }

    interface Presenter : BaseRXPresenter {
        fun applyFilters()
        fun toggleActive(filter: ProductFilterListItem)
        fun onFilterReset()
        fun setGender(gender: Sex)
        fun setFavorite()
    }
}
