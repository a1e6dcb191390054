/*
 * Holds the current Customer in a BehaviorSubject seeded by the constructor and wraps each account
 * request in a lazy Rx Completable, Single or Observable. Each wrapper checks its input, takes a
 * session or email token from the given or current customer, and passes an action object carrying
 * `this` and the emitter to subscribeOnConnection. Action objects get the whole data source, so
 * they can reach customerService, moshi, customerSubject and the flags. Three AtomicBoolean flags
 * control reload: it does nothing while a restore or migration is marked, and otherwise verifies
 * the session once before refreshing.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.RemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.PasswordChangeResponse
import de.weldalio.apps.android.weldalio.data.user.models.Session
import de.weldalio.apps.android.weldalio.data.user.models.getErrorMessage
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.toJSONString
import retrofit2.Retrofit
import java.io.File
import java.net.HttpURLConnection
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import io.reactivex.rxjava3.subjects.BehaviorSubject
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Remote source for customer account operations; it implements RemoteDataSource, and the internal
 * members are there for the action objects it creates.
 */
class CustomerDataSource(
        customer: Customer,
        override var connectionMonitor: ConnectionMonitor,
        internal val customerService: CustomerService,
        internal val moshi: Moshi,
        private val retrofit: Retrofit,
        internal val deviceData: DeviceData
) : RemoteDataSource {

    /**
     * Keeps the last reload subscription so the next reload can dispose it, leaving at most one
     * verify or refresh request from reload in flight.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * Starts false and becomes true after a verify or a session restore succeeds; reload reads it
     * to pick between verifying and refreshing.
     */
    internal val sessionVerified = AtomicBoolean(false)
    private val migrateUser = AtomicBoolean(false)
    /**
     * Set as soon as restoreSession() is called, not when its Completable is subscribed; it is
     * cleared in the success callback, and reload returns early while it is true.
     */
    internal val restoreSession = AtomicBoolean(false)

    /**
     * Replays the latest customer to new subscribers; most methods read its value as the current
     * customer instead of taking one as a parameter.
     */
    internal val customerSubject = BehaviorSubject.createDefault<Customer>(customer)

    internal fun registerCustomer(
            body: RegisterCustomerRequestBody,
            deviceData: DeviceData = this.deviceData,
    ): Single<CustomerSessionResponse> {
        // Device data goes out as a moshi JSON string next to the body; the default argument lets
        // callers send other device data.
        val deviceDataJSON = deviceData.toJSONString(moshi)
        return customerService.registerCustomer(body, deviceDataJSON)
    }

    /**
     * Returns true only for an HttpException whose parsed error body carries code 401 while a
     * current customer exists. For example, error code 401 puts a default customer with the old
     * country code on the subject and returns true, while code 403 returns false and leaves the
     * subject alone. The code is read from the error body, not from the HTTP status.
     */
    internal fun handleInvalidSessionToken(throwable: Throwable): Boolean {
        if (throwable !is HttpException) return false
        val errorBody = throwable.getErrorMessage(retrofit) ?: return false
        return when (errorBody.code) {
            // the session is no longer accepted: fall back to a default customer of the same country
            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                // With no current value there is nothing to replace, so the error counts as
                // unhandled.
                val customer = customerSubject.value ?: return false
                customerSubject.onNext(Customer.createDefaultCustomer(customer.countryCode))
                true
            }
            else -> false
        }
    }

    /**
     * Completable.create defers the work until subscription, and each subscription builds a new
     * invoker with its own emitter.
     */
    private fun refreshCustomerCompletable(): Completable = Completable.create { emitter ->
        subscribeOnConnection(RefreshCustomerInvoker(this, emitter))
    }

    private fun restoreSessionCompletable(session: Session): Completable = Completable.create { emitter ->
        subscribeOnConnection(RestoreSessionCompletableInvoker(session, this, emitter))
    }

    private fun verifySessionCompletable(): Completable = Completable.create { emitter ->
        subscribeOnConnection(VerifySessionRequest(this, emitter))
    }

    /**
     * Missing timestamps fall back to the current time, while a missing country code, email,
     * profile or preferences throws IllegalStateException naming the customer id.
     */
    private fun Customer.toDto() = CustomerDto(
            id = id,
            createdAt = createdAt ?: Date(),
            updatedAt = updatedAt ?: Date(),
            countryCode = countryCode ?: throw IllegalStateException("customer '$id' has no country code"),
            email = email ?: throw IllegalStateException("customer '$id' has no email"),
            emailVerified = emailVerified,
            emailToken = emailToken,
            loyalty = loyalty,
            profile = profile ?: throw IllegalStateException("customer '$id' has no profile"),
            preferences = preferences ?: throw IllegalStateException("customer '$id' has no preferences")
    )

    /**
     * Data-class copy replaces only the listed fields, so id, createdAt, session and all other
     * properties keep their local values; the dto's createdAt is ignored.
     */
    internal fun Customer.updatedWithCustomerDto(dto: CustomerDto) = copy(
            updatedAt = dto.updatedAt,
            countryCode = dto.countryCode,
            email = dto.email,
            emailVerified = dto.emailVerified,
            emailToken = dto.emailToken,
            loyalty = dto.loyalty,
            profile = dto.profile,
            preferences = dto.preferences
    )

    fun acceptLoyalty(
            sessionToken: String,
            customerId: String,
            shareId: String?,
            optInNewsletter: Boolean,
            optInLoyalty: Boolean,
            optInAdvertisement: Boolean
    ): Completable = Completable.create { emitter ->
        val deviceDataJSON = deviceData.toJSONString(moshi)
        subscribeOnConnection(AcceptLoyaltyAction(
                source = this,
                sessionToken = sessionToken,
                customerId = customerId,
                shareId = shareId,
                optInAdvertisement = optInAdvertisement,
                optInNewsletter = optInNewsletter,
                optInLoyalty = optInLoyalty,
                deviceData = deviceDataJSON,
                emitter = emitter
        ))
    }

    /**
     * An exception thrown inside Single.create is sent to the subscriber's onError, so a customer
     * without a session gives an error signal, not a crash.
     */
    fun changePassword(customer: Customer, oldPassword: String, newPassword: String): Single<PasswordChangeResponse> = Single.create { emitter ->
        val body = ChangePasswordRequestBody(oldPassword = oldPassword, newPassword = newPassword)
        val sessionToken = customer.session?.token
                ?: throw kotlin.IllegalStateException("customer has no session")

        subscribeOnConnection(ChangePasswordAction(this, sessionToken, customer, body, emitter))
    }

    /**
     * Uses the subject's current customer, not a parameter, for both the token and the action.
     */
    fun deleteAvatar(): Single<Customer> = Single.create { emitter ->
        val customer = customerSubject.value
        val sessionToken = customer
                ?.session
                ?.token
                ?: throw IllegalStateException("user has no session token")

        subscribeOnConnection(DeleteAvatarAction(this, sessionToken, customer, emitter))
    }

    fun deleteCustomer(customer: Customer): Completable = Completable.create { emitter ->
        val token = customer.session?.token
        // A customer without a session token has nothing to delete on the server, so the
        // Completable completes with no request.
        if (token == null) {
            emitter.safeOnComplete()
            return@create
        }
        subscribeOnConnection(DeleteCustomerAction(this, token, customer, emitter))
    }

    /**
     * Channel settings are looked up by email token, so this works without a session token.
     */
    fun loadChannels(customer: Customer): Single<List<ChannelSetting>> = Single.create { emitter ->
        val emailToken = customer.emailToken ?: throw IllegalArgumentException("user has no email token")
        subscribeOnConnection(LoadChannelsAction(this, emailToken, customer, emitter))
    }

    /**
     * The subject is returned at once, so subscribers get the current value first and any later
     * onNext, such as the default customer from handleInvalidSessionToken. A reload is started
     * only when a session token exists.
     */
    fun loadCustomer(): Observable<Customer> {
        val customer = customerSubject.value
        val sessionToken = customer?.session?.token
        if (sessionToken != null) {
            reload()
        }
        return customerSubject
    }

    fun login(email: String, password: String): Completable = Completable.create { emitter ->
        val deviceDataJSON = deviceData.toJSONString(moshi)
        val request = LoginRequest(email = email, password = password)

        subscribeOnConnection(LoginAction(this, request, deviceDataJSON, emitter))
    }

    fun logout(): Completable = Completable.create { emitter ->
        val customer = customerSubject.value
        // A missing current customer counts as already logged out.
        if (customer == null) {
            emitter.safeOnComplete()
            return@create
        }

        val sessionToken = customer.session?.token
        if (sessionToken == null) {
            // Without a token, a registered customer is replaced by a new Customer holding only
            // the country code, and an unregistered one is left as is; both cases complete with no
            // request.
            if (customer.isRegistered) {
                customerSubject.onNext(Customer(countryCode = customer.countryCode))
            }
            emitter.safeOnComplete()
            return@create
        }

        subscribeOnConnection(LogoutAction(this, sessionToken, customer, emitter))
    }

    fun optOutEmailMarketing(customer: Customer): Completable = Completable.create { emitter ->
        val emailToken = customer.emailToken
        val sessionToken = customer.session?.token

        // Consent counts as given unless it is explicitly false, so null preferences or null
        // consent still send the opt-out. For example, consent false, or a missing email or
        // session token, completes at once with no request.
        if (customer.isRegistered && (customer.preferences?.optInEmailAdvertisementConsent != false) && emailToken != null && sessionToken != null) {
            subscribeOnConnection(OptOutEmailMarketingInvoker(this, sessionToken, emailToken, emitter, customer))
        } else {
            emitter.safeOnComplete()
        }
    }

    fun register(
            customer: Customer,
            password: String,
            shareId: String?,
            optInNewsletter: Boolean,
            optInLoyalty: Boolean,
            optInAdvertisement: Boolean
    ): Completable = Completable.create { emitter ->
        val customerProfile = customer.profile ?: throw IllegalArgumentException("missing customer profile")
        // Each missing field throws IllegalArgumentException inside create, which ends the
        // Completable with that error before any request is made.
        val firstName = customerProfile.firstName ?: throw IllegalArgumentException("missing first name")
        val lastName = customerProfile.lastName ?: throw IllegalArgumentException("missing last name")
        val countryCode = customer.countryCode ?: throw IllegalArgumentException("missing country code")
        val email = customer.email ?: throw IllegalArgumentException("missing email")
        val postalCode = customerProfile.address.postalCode

        // The email is lowercased before sending; the postal code is sent as stored on the
        // profile's address.
        subscribeOnConnection(RegisterInvoker(
                dataSource = this,
                email = email.lowercase(),
                password = password,
                firstName = firstName,
                lastName = lastName,
                countryCode = countryCode,
                postalCode = postalCode,
                shareId = shareId,
                optInAdvertisement = optInAdvertisement,
                optInNewsletter = optInNewsletter,
                optInLoyalty = optInLoyalty,
                emitter = emitter
        ))
    }

    fun registerForNewsletter(
            email: String,
            countryCode: String,
            settings: List<ChannelSetting>?
    ): Completable = Completable.create { emitter ->
        val customer = customerSubject.value
        // Each flag comes from the first setting whose name matches its key, ignoring case. With
        // no settings or no match it defaults to true, except loyalty, which falls back to the
        // current customer's loyalty and then to false. For example, null settings with loyalty
        // true give all four flags true.
        val optInEmailChannelNewsletter = settings?.firstOrNull {
            it.name.equals(NewsletterBody.OPT_IN_EMAIL_CHANNEL_NEWSLETTER_KEY, ignoreCase = true)
        }?.subscribed ?: true
        val optInEmailChannelLoyalty = settings?.firstOrNull {
            it.name.equals(NewsletterBody.OPT_IN_EMAIL_CHANNEL_LOYALTY_KEY, ignoreCase = true)
        }?.subscribed ?: (customer?.loyalty ?: false)
        val optInEmailChannelWomensFashion = settings?.firstOrNull {
            it.name.equals(NewsletterBody.OPT_IN_EMAIL_CHANNEL_WOMENS_FASHION_KEY, ignoreCase = true)
        }?.subscribed ?: true
        val optInEmailChannelMensFashion = settings?.firstOrNull {
            it.name.equals(NewsletterBody.OPT_IN_EMAIL_CHANNEL_MENS_FASHION_KEY, ignoreCase = true)
        }?.subscribed ?: true

        subscribeOnConnection(RegisterForNewsletterInvoker(
                dataSource = this,
                email = email,
                countryCode = countryCode,
                optInEmailChannelNewsletter = optInEmailChannelNewsletter,
                optInEmailChannelLoyalty = optInEmailChannelLoyalty,
                optInEmailChannelWomensFashion = optInEmailChannelWomensFashion,
                optInEmailChannelMensFashion = optInEmailChannelMensFashion,
                emitter = emitter
        ))
    }

    /**
     * The previous subscription is disposed before the early returns, so a reload during a restore
     * or migration still cancels a refresh already in flight.
     */
    fun reload() {
        refreshDisposable?.dispose()

        if (migrateUser.get()) return
        if (restoreSession.get()) return
        // First call: sessionVerified is false, so the session is verified and the flag is set on
        // success; later calls then refresh the customer. Errors go to the named handlers, and a
        // failed verify leaves the flag false.
        refreshDisposable = if (sessionVerified.get()) {
            refreshCustomerCompletable()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({ }, ReloadRefreshErrorHandler)
        } else {
            verifySessionCompletable()
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .subscribe({ sessionVerified.set(true) }, ReloadVerifyErrorHandler)
        }
    }

    /**
     * A missing token here is an error, whereas deleteCustomer and logout complete quietly in the
     * same case.
     */
    fun resendVerificationEmail(): Completable = Completable.create { emitter ->
        val customer = customerSubject.value
        val sessionToken = customer?.session?.token
        if (sessionToken == null) {
            emitter.safeOnError(IllegalStateException("missing session token"))
            return@create
        }
        subscribeOnConnection(ResendVerificationEmailInvoker(this, sessionToken, customer, emitter))
    }

    fun resetPassword(email: String): Completable = Completable.create { emitter ->
        subscribeOnConnection(ResetPasswordInvoker(this, email, emitter))
    }

    /**
     * The flag is raised when this method is called, so reload is blocked as soon as the
     * Completable exists, even before subscription. The inner request runs on the io scheduler,
     * and its result is observed on computation.
     */
    fun restoreSession(session: Session): Completable {
        restoreSession.set(true)
        return Completable.create { emitter ->
            restoreSessionCompletable(session)
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.rxjava3.schedulers.Schedulers.computation())
                    .subscribe(
                            {
                                // Marking the session verified before clearing the restore flag
                                // means a reload started after completion refreshes the customer
                                // instead of verifying again.
                                sessionVerified.set(true)
                                restoreSession.set(false)
                                emitter.onComplete()
                            },
                            RestoreSessionOnError(this, emitter)
                    )
        }
    }

    /**
     * A missing token raises IllegalArgumentException and a missing profile raises
     * IllegalStateException; both reach the subscriber as errors.
     */
    fun saveCustomer(customer: Customer): Completable = Completable.create { emitter ->
        val token = customer
            .session
            ?.token
            ?: throw IllegalArgumentException("user has no session token")

        val profile = customer
            .profile
            ?: throw IllegalStateException("user has no profile")

        val deviceDataJSON = deviceData.toJSONString(moshi)

        subscribeOnConnection(SaveCustomerRequest(
                dataSource = this,
                sessionToken = token,
                deviceData = deviceDataJSON,
                customer = customer,
                customerProfile = profile,
                emitter = emitter
        ))

    }

    fun setChannels(customer: Customer, channels: List<ChannelSetting>): Single<List<ChannelSetting>> = Single.create { emitter ->
        val emailToken = customer.emailToken ?: throw IllegalArgumentException("user has no email token")
        subscribeOnConnection(SetChannelsRequest(
                dataSource = this,
                emailToken = emailToken,
                channelMap = channels.map { it.name to it.subscribed }.toMap(),
                emitter = emitter
        ))
    }

    fun share(sessionToken: String, customerId: String, type: String, url: String): Completable = Completable.create { emitter ->
        subscribeOnConnection(ShareRequest(this, sessionToken, customerId, type, url, emitter))
    }

    /**
     * The file is not checked here; asRequestBody reads it only when the request body is written,
     * so a missing file fails during the upload.
     */
    fun updateAvatar(path: String): Single<Customer> = Single.create { emitter ->
        val avatarFile = File(path)
        val customer = customerSubject.value
        val sessionToken = customer
            ?.session
            ?.token
            ?: throw IllegalStateException("user has no session token")

        val mediaType = "image/*".toMediaTypeOrNull()
        val requestBody = avatarFile.asRequestBody(mediaType)
        val body = MultipartBody
                .Part
                .createFormData("image", avatarFile.name, requestBody)

        subscribeOnConnection(UpdateAvatarRequest(this, sessionToken, customer, body, emitter))
    }

}
