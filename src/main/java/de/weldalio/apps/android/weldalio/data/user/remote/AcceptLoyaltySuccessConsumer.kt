package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.c_2
import uf.d_2

class AcceptLoyaltySuccessConsumer(private val emitter: c_2, private val source: CustomerDataSource) : d_2<CustomerDto>{

    override fun accept(dto: CustomerDto) {
        safeOnComplete(emitter)
        val currentCustomer = source.customerSubject.m0()
        // The customer is updated only when the response belongs to the current customer; a null
        // or different customer is left unchanged.
        if (currentCustomer?.id == dto.id) {
            val customer = source.updatedWithCustomerDto(currentCustomer, dto)
            source.customerSubject.e(customer)
        }
    }
}
