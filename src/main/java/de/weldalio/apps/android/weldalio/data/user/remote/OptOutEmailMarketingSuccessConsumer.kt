package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.c_2
import uf.d_2

class OptOutEmailMarketingSuccessConsumer(private val source: CustomerDataSource,
                                          private val emitter: c_2,
                                          private val customer: Customer) : d_2<EmailOptOutResponse> {

    override fun accept(response: EmailOptOutResponse) {
        // A null or different current customer is left as it is, and the emitter completes either
        // way.
        source.customerSubject.m0()?.let {
            if (it.id == customer.id) {
                // Only emailToken and preferences are taken from the response. All other fields
                // keep their current values.
                val customerWithEmailToken = it.copy(emailToken = response.emailToken, preferences = response.preferences)
                source.customerSubject.e(customerWithEmailToken)
            }
        }
        safeOnComplete(emitter)
    }
}
