/*
 * Declares the Retrofit GET endpoint for a customer's opt-in state, with the customer ID filling
 * the path segment and the session token sent as a header.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.remote

import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import retrofit2.http.GET
import retrofit2.http.Header
import io.reactivex.rxjava3.core.Single

interface DoubleOptInService {

    @GET("/csp/customers/customer/{customerId}/opt-in-state")

    fun loadOptInState(
            @retrofit2.http.Path("customerId") customerId: String,
            @Header("NY-SESSION-TOKEN") sessionToken: String
    ): Single<OptInState>

}
