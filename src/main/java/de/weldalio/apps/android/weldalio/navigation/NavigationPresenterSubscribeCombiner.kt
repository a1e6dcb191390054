package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.Function3
import kotlin.Triple

internal object NavigationPresenterSubscribeCombiner : Function3<Customer, Config, Boolean, Triple<Customer, Config, Boolean>> {

    /**
     * Packs customer, config and loyalty flag into one Triple without changing them or their order.
     */
    override fun apply(customer: Customer, config: Config, loyaltyIsDisplayed: Boolean): Triple<Customer, Config, Boolean> =
        Triple(
            customer,
            config,
            loyaltyIsDisplayed
        )
}
