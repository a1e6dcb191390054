package de.weldalio.apps.android.weldalio.data.loyalty.remote

import il.Body
import il.Header
import il.POST
import il.Path
import rf.Single

interface ReceiptService {

    /**
     * userId fills the path segment and the session token goes in the NY-SESSION-TOKEN header.
     */
    @POST("/csp/loyalty/{userId}/addReceipt")
    fun addReceipt(@Header("NY-SESSION-TOKEN") sessionToken: String,
                  @Path("userId") userId: String,
                  @Body body: AddReceiptBody) : Single<AddReceiptResponse>
}
