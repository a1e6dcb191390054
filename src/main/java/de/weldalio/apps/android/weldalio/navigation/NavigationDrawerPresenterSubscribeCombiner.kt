package de.weldalio.apps.android.weldalio.navigation

import de.weldalio.apps.android.weldalio.data.config.models.Config
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import io.reactivex.rxjava3.functions.Function3
import kotlin.Triple

/**
 * Packs the three inputs into one Triple without changing them, keeping the order customer, config,
 * loyalty flag.
 */
internal object NavigationDrawerPresenterSubscribeCombiner :
    Function3<Customer, Config, Boolean, Triple<Customer, Config, Boolean>> {
    override fun apply(
        customer: Customer,
        config: Config,
        loyaltyIsDisplayed: Boolean
    ): Triple<Customer, Config, Boolean> =
        Triple(
            customer,
            config,
            loyaltyIsDisplayed
        )
}
