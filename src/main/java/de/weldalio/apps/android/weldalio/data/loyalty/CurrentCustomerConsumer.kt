package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.functions.Consumer

internal class CurrentCustomerConsumer(
    private val currentCustomer: Ref.ObjectRef<Customer>,
    private val repository: LoyaltyRepository
) : Consumer<Customer> {

    override fun accept(customer: Customer) {
        // updateShareUrl runs only when the incoming customer differs from the stored one, so the
        // comparison must happen before the store below.
        if (currentCustomer.element != customer) {
            repository.updateShareUrl()
        }
        currentCustomer.element = customer
    }
}
