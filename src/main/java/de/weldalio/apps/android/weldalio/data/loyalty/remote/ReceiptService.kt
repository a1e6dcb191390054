/*
 * Retrofit endpoint that POSTs a receipt body to a user-specific path, sending the session token
 * as a header.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

interface ReceiptService {

    @POST("/csp/loyalty/{userId}/addReceipt")
    fun addReceipt(@Header("NY-SESSION-TOKEN") sessionToken: String,
                  @Path("userId") userId: String,
                  @Body body: AddReceiptBody) : Single<AddReceiptResponse>
}
