package de.weldalio.apps.android.weldalio.data.doubleOptIn.remote

import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import il.f_2
import il.i_2
import rf.s_2

interface DoubleOptInService {

    /**
     * The {customerId} placeholder must keep the same name as the one given on the customerId
     * parameter below.
     */
    @f_2("/csp/customers/customer/{customerId}/opt-in-state")

    fun loadOptInState(
            @il.s_2("customerId") customerId: String,
            @i_2("NY-SESSION-TOKEN") sessionToken: String
    ): s_2<OptInState>

}
