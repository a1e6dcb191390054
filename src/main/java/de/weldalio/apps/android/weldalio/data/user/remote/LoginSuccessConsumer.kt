package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import rf.c_2
import uf.d_2

class LoginSuccessConsumer(private val emitter: c_2, private val source: CustomerDataSource) : d_2<CustomerSessionResponse> {

    override fun accept(customerSession: CustomerSessionResponse) {
        safeOnComplete(emitter)
        // The session response replaces the current customer outright, with no id check.
        source.customerSubject.e(customerSession.toCustomer())
    }
}
