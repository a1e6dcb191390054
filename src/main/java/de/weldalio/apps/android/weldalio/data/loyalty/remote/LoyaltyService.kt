/*
 * Declares the loyalty endpoints for Retrofit, which builds the implementation at runtime from
 * these annotations. Each method returns a Single that sends its request only when subscribed, and
 * sends a new request on each subscription. Apart from postLoyaltyCardUrl, every method hands back
 * the parsed response body.
 */
package de.weldalio.apps.android.weldalio.data.loyalty.remote

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyHistoryResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPromotionCodeResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareIdResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyWalletTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Single

/**
 * Every call is made for one customer: userId fills the path segment and the session token goes in
 * the NY-SESSION-TOKEN header, as in ReceiptService.
 */
interface LoyaltyService {

    /**
     * Retrofit percent-encodes path values because encoded is not set, so a userId containing a
     * slash still fills a single path segment.
     */
    @GET("/csp/loyalty/{userId}/history")
    fun getHistory(@Header("NY-SESSION-TOKEN") sessionToken: String,
                   @Path("userId") userId: String) : Single<LoyaltyHistoryResponse>

    /**
     * Same header and path as getHistory, read into LoyaltyUserDetails.
     */
    @GET("/csp/loyalty/{userId}/details")
    fun getUserDetails(@Header("NY-SESSION-TOKEN") sessionToken: String,
                       @Path("userId") userId: String) : Single<LoyaltyUserDetails>

    @GET("/csp/loyalty/{userId}/shareId")
    fun getShareId(@Header("NY-SESSION-TOKEN") sessionToken: String,
                   @Path("userId") userId: String) : Single<LoyaltyShareIdResponse>

    /**
     * The token comes back inside LoyaltyWalletTokenResponse; this call does nothing else with it.
     */
    @GET("/csp/loyalty/{userId}/googleWalletToken")
    fun getGoogleWalletToken(@Header("NY-SESSION-TOKEN") sessionToken: String,
                             @Path("userId") userId: String) : Single<LoyaltyWalletTokenResponse>

    /**
     * Only the HTTP status matters to the caller, so the body is read as Unit.
     */
    @POST("/csp/loyalty/{userId}/loyaltyCardUrl")
    fun postLoyaltyCardUrl(@Header("NY-SESSION-TOKEN") sessionToken: String,
                           @Path("userId") userId: String,
                           @Body body: LoyaltyCardUrlBody) : Single<Response<Unit>>

    /**
     * Two path values: the customer and the promotion whose code is fetched.
     */
    @GET("/csp/loyalty/{userId}/partnerPromotion/{promotionId}/code")
    fun getPartnerPromotionCode(@Header("NY-SESSION-TOKEN") sessionToken: String,
                                @Path("userId") userId: String,
                                @Path("promotionId") promotionId: String) : Single<LoyaltyPromotionCodeResponse>

    @POST("/csp/loyalty/{userId}/partnerPromotion/{promotionId}/consume")
    fun consumePartnerPromotionCode(@Header("NY-SESSION-TOKEN") sessionToken: String,
                                    @Path("userId") userId: String,
                                    @Path("promotionId") promotionId: String) : Single<LoyaltyPromotionCodeResponse>
}
