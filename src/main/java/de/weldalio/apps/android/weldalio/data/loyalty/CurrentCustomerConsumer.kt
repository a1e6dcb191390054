/*
 * Records each incoming Customer in currentCustomer.o, first calling the repository's
 * updateShareUrl when it is not equal to the value stored before; an equal customer triggers no
 * refresh.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import kotlin.jvm.internal.a0_2
import io.reactivex.rxjava3.functions.Consumer

internal class CurrentCustomerConsumer(
    private val currentCustomer: a0_2<Customer>,
    private val repository: LoyaltyRepository
) : Consumer<Customer> {

    override fun accept(customer: Customer) {
        if (currentCustomer.o != customer) {
            repository.updateShareUrl()
        }
        currentCustomer.o = customer
    }
}
