/*
 * Declares the customer endpoints for Retrofit. Every call that acts on one customer sends a
 * NY-SESSION-TOKEN header and that customer's id in the path. Registration, login, newsletter
 * sign-up, password reset and the channel reads and writes send no session token;
 * optOutEmailMarketing sends one alongside its email token. The Completable calls report only
 * success or failure, while the Single calls return the parsed body.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CustomerService {

    /**
     * The device data goes as a JSON string in the NY-DEVICE-DATA header.
     */
    @POST("/csp/customers/customer/register")
    fun registerCustomer(@Body body: RegisterCustomerRequestBody,
                         @Header("NY-DEVICE-DATA") deviceData: String) : Single<CustomerSessionResponse>

    /**
     * Like registerCustomer, it sends no session token and returns the same session response type.
     */
    @POST("/csp/customers/customer/login")
    fun login(@Body body: LoginRequest,
              @Header("NY-DEVICE-DATA") deviceData: String) : Single<CustomerSessionResponse>

    /**
     * Sends the session token, the device data and the customer id, and returns a new session
     * response.
     */
    @POST("/csp/customers/customer/{customerId}/verify")
    fun verify(@Header("NY-SESSION-TOKEN") sessionToken: String,
               @Header("NY-DEVICE-DATA") deviceData: String,
               @Path("customerId") customerId: String) : Single<CustomerSessionResponse>

    /**
     * Any response body is ignored; only completion or failure reaches the caller.
     */
    @POST("/csp/customers/customer/{customerId}/logout")
    fun logout(@Header("NY-SESSION-TOKEN") sessionToken: String,
               @Path("customerId") customerId: String) : Completable

    @GET("/csp/customers/customer/{customerId}")
    fun getCustomer(@Header("NY-SESSION-TOKEN") sessionToken: String,
                    @Path("customerId") customerId: String) : Single<CustomerDto>

    /**
     * The whole Profile is sent with PUT, together with the device data header, and the updated
     * CustomerDto is returned.
     */
    @PUT("/csp/customers/customer/{customerId}")
    fun updateCustomer(@Header("NY-SESSION-TOKEN") sessionToken: String,
                       @Header("NY-DEVICE-DATA") deviceData: String,
                       @Path("customerId") customerId: String,
                       @Body profile: Profile) : Single<CustomerDto>

    @DELETE("/csp/customers/customer/{customerId}")
    fun deleteCustomer(@Header("NY-SESSION-TOKEN") sessionToken: String,
                       @Path("customerId") customerId: String) : Completable

    /**
     * The image goes as a single part that the caller builds, including its own part headers.
     */
    @Multipart
    @POST("/csp/customers/customer/{customerId}/avatar")
    fun updateAvatar(@Header("NY-SESSION-TOKEN") sessionToken: String,
                     @Path("customerId") customerId: String,
                     @Part image: MultipartBody.Part) : Single<CustomerDto>

    @DELETE("/csp/customers/customer/{customerId}/avatar")
    fun deleteAvatar(@Header("NY-SESSION-TOKEN") sessionToken: String,
                     @Path("customerId") customerId: String) : Completable

    /**
     * The request body type is ChangePasswordRequestBody, not the ChangePasswordBody declared
     * below. A rejected change reaches the caller as an error on the Completable.
     */
    @POST("/csp/customers/customer/{customerId}/password")
    fun changePassword(@Header("NY-SESSION-TOKEN") sessionToken: String,
                       @Path("customerId") customerId: String,
                       @Body body: ChangePasswordRequestBody) : Completable

    /**
     * Sends no token header; the request body is all that goes with it.
     */
    @POST("/csp/customers/customer/password/reset")
    fun resetPassword(@Body body: ResetPasswordRequest) : Completable

    @POST("/csp/customers/customer/{customerId}/verification-email")
    fun verificationEmailRequest(@Header("NY-SESSION-TOKEN") sessionToken: String,
                                 @Path("customerId") customerId: String) : Completable

    @POST("/csp/customers/customer/{customerId}/share")
    fun share(@Header("NY-SESSION-TOKEN") sessionToken: String,
              @Path("customerId") customerId: String,
              @Body body: ShareRequestBody) : Completable

    /**
     * The device data header comes after the body here. Retrofit matches parameters by their
     * annotations, not by position.
     */
    @POST("/csp/customers/customer/{customerId}/loyalty")
    fun acceptLoyalty(@Header("NY-SESSION-TOKEN") sessionToken: String,
                      @Path("customerId") customerId: String,
                      @Body body: AcceptLoyaltyRequestBody,
                      @Header("NY-DEVICE-DATA") deviceData: String) : Single<CustomerDto>

    @POST("/csp/customers/newsletter")
    fun registerForNewsletter(@Body body: NewsletterBody) : Completable

    /**
     * The channel calls are authorised by the email token in the path, not by a session token.
     */
    @GET("/csp/customers/channels/{emailToken}")
    fun loadChannels(@Path("emailToken") emailToken: String) : Single<ChannelResponse>

    /**
     * The map is written as a JSON object of channel name to subscribed flag, such as {"news":
     * true}. The reply is parsed as a list of ChannelSetting.
     */
    @PUT("/csp/customers/channels/{emailToken}")
    fun setChannels(@Path("emailToken") emailToken: String,
                    @Body channels: Map<String, Boolean>) : Single<List<ChannelSetting>>

    /**
     * Besides the email token in the path, this call also sends a session token.
     */
    @POST("/csp/customers/channels/{emailToken}/opt-out")
    fun optOutEmailMarketing(@Header("NY-SESSION-TOKEN") sessionToken: String,
                             @Path("emailToken") emailToken: String) : Single<EmailOptOutResponse>

    /**
     * Moshi generates the adapter, so the JSON keys are oldPassword and newPassword.
     */
    @JsonClass(generateAdapter = true)
    data class ChangePasswordBody(
        val oldPassword: String,
        val newPassword: String
    )
}
