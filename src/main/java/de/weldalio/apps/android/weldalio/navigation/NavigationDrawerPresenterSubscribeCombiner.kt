package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import uf.e_2
import wg.r_2

/**
 * Packs the three inputs into one r_2 without changing them, keeping the order customer, config,
 * loyalty flag.
 */
internal object NavigationDrawerPresenterSubscribeCombiner :
    e_2<Customer, Config, Boolean, r_2<Customer, Config, Boolean>> {
    override fun apply(
        customer: Customer,
        config: Config,
        loyaltyIsDisplayed: Boolean
    ): r_2<Customer, Config, Boolean> =
        r_2(
            customer,
            config,
            loyaltyIsDisplayed
        )
}
