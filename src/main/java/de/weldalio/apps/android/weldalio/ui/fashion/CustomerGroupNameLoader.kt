/*
 * Reads the selected customer group string through the presenter's preferences repository,
 * possibly null.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

class CustomerGroupNameLoader(private val presenter: FashionPresenter) {

    suspend fun load(): String? {
        return presenter.preferencesRepository.readStringValueWithKey("SELECTED_CUSTOMER_GROUP")
    }
}
