/*
 * Keeps the current customer in a BehaviorSubject fed by a CustomerDataSource, saving it as JSON
 * in preferences and its session in a session store. At construction, background work on the io
 * scheduler reads the last country code and loads the local customer. When there is no local
 * customer, it tries to restore a stored session on a default customer. It then builds the data
 * source and starts syncWithDataSource. Methods that use customerDataSource need that background
 * work to have assigned it first. Most public methods pass calls to the data source, with checks
 * on registration, avatar path or email token, and some errors lead to logout.
 */
package de.weldalio.apps.android.weldalio.data.user

import android.content.Context
import com.squareup.moshi.Moshi
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.stores.models.Store
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.PasswordChangeResponse
import de.weldalio.apps.android.weldalio.data.user.models.Profile
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerDataSource
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService
import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData
import de.weldalio.apps.android.weldalio.data.user.remote.ShareType
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

class CustomerRepository(
        context: Context,
        private val moshi: Moshi,
        private val coroutineScope: CoroutineScope,
        private val connectionMonitor: ConnectionMonitor,
        private val preferencesRepository: PreferencesRepository,
        private val customerService: CustomerService,
        private val retrofit: Retrofit,
        private val deviceData: DeviceData
) {
    /**
     * Assigned only inside the init block's io-scheduler Completable, so it stays uninitialized
     * until that work has run.
     */
    private lateinit var customerDataSource: CustomerDataSource

    /**
     * Cached copy of the stored country code, so the preference is rewritten only when the code
     * really changes; it also seeds default customers.
     */
    private var lastCountryCode: String? = null
    private val initDisposable: Disposable
    private var syncDisposable: Disposable? = null
    /**
     * Replays the latest customer to new subscribers and is read synchronously through value; it
     * stays empty until the first sync emission or a local save of an unregistered customer.
     */
    private val customerSubject = BehaviorSubject.create<Customer>()
    private val sessionStore = SessionStoreImpl(context)

    init {
        initDisposable = Completable
                .create { emitter ->
                    // Load last country code
                    runBlocking {
                        // runBlocking is acceptable here because the surrounding Completable body
                        // runs on an io thread, not the main thread.
                        lastCountryCode = preferencesRepository.readStringValueWithKey(PreferencesRepository.CURRENT_COUNTRY_CODE_KEY)
                    }

                    // Load a customer or create a default customer
                    customerDataSource = runBlocking {
                        var customer = loadLocalCustomer()
                        // A stored session is only restored when there is no local customer
                        val session = if (customer != null) null
                                else try {
                                    sessionStore.retrieve()
                                } catch (e: Throwable) {
                                    CrashReporter.logException(e)
                                    null
                                }
                        customer = customer
                                ?: Customer.createDefaultCustomer(lastCountryCode)

                        val customerDataSource = CustomerDataSource(customer, connectionMonitor, customerService, moshi, retrofit, deviceData)
                        // Restoring runs asynchronously on top of a default customer; if it fails,
                        // a fresh default customer is saved into the data source.
                        session?.let {
                            customerDataSource.restoreSession(it).subscribe({ }, {
                                customerDataSource.saveCustomer(Customer.createDefaultCustomer(lastCountryCode))
                            })
                        }
                        customerDataSource
                    }
                    // Completion triggers syncWithDataSource, so the sync subscription starts only
                    // after customerDataSource exists.
                    emitter.safeOnComplete()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        {
                            syncWithDataSource()
                        },
                        {
                            CrashReporter.logException(it)
                        }
                )
    }

    fun loadCustomer(): Observable<Customer> = customerSubject

    /**
     * Emits only non-null codes and has no distinct step, so an update that keeps "DE" but changes
     * another field emits "DE" again.
     */
    fun loadCustomerCountryCode() = loadCustomer()
            .filter { it.countryCode != null }
            .map { it.countryCode!! }

    fun refreshCustomer() {
        customerDataSource.reload()
    }

    /**
     * The single long-lived subscription through which every data-source change reaches
     * subscribers, local storage, the session store and the country preference.
     */
    private fun syncWithDataSource() {
        syncDisposable = customerDataSource.loadCustomer()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe({ customer ->
                    val oldCustomer = customerSubject.value
                    // Relies on Customer equality, so a reload that yields an equal customer
                    // causes no emission and no preference write.
                    if (oldCustomer != customer) {
                        customerSubject.onNext(customer)
                        saveLocalCustomer(customer)
                    }
                    // Stores only a new, non-null session; a session that becomes null leaves the
                    // store untouched here, and logout clears it instead.
                    if (oldCustomer?.session != customer.session && customer.session != null) {
                        sessionStore.store(customer.session!!)
                    }
                    customer.countryCode?.let { countryCode ->
                        if (lastCountryCode != countryCode) {
                            preferencesRepository.saveStringValueWithKey(PreferencesRepository.CURRENT_COUNTRY_CODE_KEY, countryCode)
                            lastCountryCode = countryCode
                        }
                    }
                }, { CrashReporter.logException(it) })
    }

    /**
     * Returns null when no JSON is stored or when parsing throws, so corrupt data behaves like a
     * first launch; nullSafe also maps a stored JSON null to null.
     */
    private suspend fun loadLocalCustomer(): Customer? = withContext(Dispatchers.IO) {
        preferencesRepository.readStringValueWithKey(SHARED_PREFERENCES_CUSTOMER_KEY)?.let {
            val adapter = moshi.adapter(Customer::class.java).nullSafe()
            return@let try {
                adapter.fromJson(it)
            } catch (ignore: Exception) {
                null
            }
        }
    }

    /**
     * Serialization or write failures are logged and swallowed, so the in-memory customer can be
     * ahead of the stored copy.
     */
    private fun saveLocalCustomer(customer: Customer) {
        val adapter = moshi.adapter(Customer::class.java)
        try {
            val customerJson = adapter
                    .nullSafe()
                    .toJson(customer)
            preferencesRepository.saveStringValueWithKey(SHARED_PREFERENCES_CUSTOMER_KEY, customerJson)
        } catch (exeption: Exception) {
            CrashReporter.logException(exeption)
        }
    }

    /**
     * Only registered customers are deleted remotely; for any other cached customer, or none, the
     * Completable completes without doing anything.
     */
    fun deleteCurrentCustomer(): Completable {
        val customer = customerSubject.value
        return if (customer != null && customer.isRegistered) {
            customerDataSource.deleteCustomer(customer)
        } else {
            Completable.complete()
        }
    }

    /**
     * An unregistered customer gets an error Single instead of an exception, so callers handle it
     * in their error branch.
     */
    fun changePassword(customer: Customer, oldPassword: String, newPassword: String): Single<PasswordChangeResponse> {
        return when {
            customer.isRegistered -> customerDataSource.changePassword(customer, oldPassword, newPassword)
            else -> Single.error(IllegalStateException("Cannot change password of unregistered user."))
        }
    }

    fun register(customer: Customer, password: String, shareId: String?, optInNewsletter: Boolean, optInLoyalty: Boolean, optInAdvertisement: Boolean) = customerDataSource.register(customer, password, shareId, optInNewsletter, optInLoyalty, optInAdvertisement)

    fun login(userName: String, password: String) = customerDataSource.login(userName, password)

    /**
     * The session store is cleared on a separate coroutine that is not tied to the returned
     * Completable, so it may finish before or after the remote logout.
     */
    fun logout(): Completable {
        coroutineScope.launch {
            withContext(Dispatchers.IO) { sessionStore.clear() }
        }
        return customerDataSource.logout()
    }

    /**
     * Unregistered customers are published and stored locally, as the sync path does; registered
     * ones go to the data source, and the result reaches subscribers through the sync loop. An
     * IllegalArgumentException from the data source also starts a logout before the error is
     * passed on.
     */
    fun saveCustomer(customer: Customer) = Completable.create { emitter ->
        when {
            !customer.isRegistered -> {
                if (customerSubject.value != customer) {
                    customerSubject.onNext(customer)
                    saveLocalCustomer(customer)
                    customer.countryCode?.let { preferencesRepository.saveStringValueWithKey(PreferencesRepository.CURRENT_COUNTRY_CODE_KEY, it) }
                }
                emitter.safeOnComplete()
            }
            else -> {
                customerDataSource.saveCustomer(customer)
                        .subscribe(
                                { emitter.safeOnComplete() },
                                {
                                    if (it is IllegalArgumentException) {
                                        logout().subscribe({ }, { error -> CrashReporter.logException(error) })
                                    }
                                    emitter.safeOnError(it)
                                }
                        )
            }
        }
    }

    fun saveAvatar(customer: Customer, path: String): Completable {
        return Completable.create { emitter ->
            when {
                customer.isRegistered && path.isNotEmpty() && !path.startsWith("http") -> {
                    customerDataSource.updateAvatar(path)
                            .subscribe(
                                    { emitter.safeOnComplete() },
                                    {
                                        if (it is IllegalStateException) {
                                            logout().subscribe({ }, { error -> CrashReporter.logException(error) })
                                        }
                                        emitter.safeOnError(it)
                                    }
                            )
                }
                else -> {
                    emitter.safeOnComplete()
                }
            }
        }
    }

    /**
     * Deletes remotely only if the given customer's current avatar is a non-empty http URL; a
     * local or missing avatar completes at once. An IllegalStateException also starts a logout.
     */
    fun deleteAvatar(customer: Customer): Completable {
        return Completable.create { emitter ->
            val avatarUrl = customer.profile?.avatarUrl
            when {
                customer.isRegistered && avatarUrl?.isNotEmpty() == true && avatarUrl.startsWith("http") -> {
                    customerDataSource.deleteAvatar()
                            .subscribe(
                                    { emitter.safeOnComplete() },
                                    {
                                        if (it is IllegalStateException) {
                                            logout().subscribe({ }, { error -> CrashReporter.logException(error) })
                                        }
                                        emitter.safeOnError(it)
                                    }
                            )
                }
                else -> {
                    emitter.safeOnComplete()
                }
            }
        }
    }

    fun resendVerificationEmail() = customerDataSource.resendVerificationEmail()

    fun resetPassword(email: String) = customerDataSource.resetPassword(email)

    fun registerForNewsletter(email: String, countryCode: String, settings: List<ChannelSetting>?) = customerDataSource.registerForNewsletter(email, countryCode, settings)

    /**
     * Takes the token and id from the cached customer rather than a parameter; if either is
     * missing, it errors before any request is made.
     */
    fun confirmLoyalty(shareId: String?, optInNewsletter: Boolean, optInLoyalty: Boolean, optInAdvertisement: Boolean): Completable {
        return Completable.create { emitter ->
            val customer = customerSubject.value
            val customerSessionToken = customer?.session?.token
            val customerId = customer?.id
            if (customerSessionToken == null) {
                emitter.safeOnError(IllegalStateException("customer has no session token"))
                return@create
            }
            if (customerId == null) {
                emitter.safeOnError(IllegalStateException("customer has no id"))
                return@create
            }
            customerDataSource.acceptLoyalty(customerSessionToken, customerId, shareId, optInNewsletter, optInLoyalty, optInAdvertisement)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.computation())
                    .subscribe(
                            { emitter.safeOnComplete() },
                            { emitter.safeOnError(it) }
                    )
        }
    }

    /**
     * A null store clears the favourite by storing an empty id. A missing profile is replaced by a
     * new Profile holding only storeId. The exception thrown for a missing customer is caught by
     * Completable.create and delivered as onError.
     */
    fun setFavouriteStore(store: Store?) = Completable.create { emitter ->
        val customer = customerSubject.value ?: throw IllegalStateException("missing customer")
        val newFavoriteStore = store?.objectId ?: ""
        val modifiedProfile = customer.profile?.copy(storeId = newFavoriteStore)
                ?: Profile(storeId = newFavoriteStore)
        saveCustomer(customer.copy(profile = modifiedProfile))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                        { emitter.safeOnComplete() },
                        { emitter.safeOnError(it) }
                )
    }

    /**
     * Fire-and-forget: it returns silently when there is no cached customer, the customer has no
     * loyalty flag or there is no session token, and request errors are only logged.
     */
    fun share(type: ShareType, url: String) {
        val customer = customerSubject.value ?: return
        if (!customer.loyalty) return

        val customerId = customer.id
        val customerSessionToken = customer.session?.token ?: return
        customerDataSource.share(customerSessionToken, customerId, type.value, url)
                .subscribeOn(Schedulers.io())
                .subscribe({}, { CrashReporter.logException(it) })
    }

    fun optOutEmailMarketing(customer: Customer) = customerDataSource.optOutEmailMarketing(customer)

    /**
     * Channels need an email token; without one, both this and setChannels return an empty list
     * without a request.
     */
    fun getChannels(customer: Customer): Single<List<ChannelSetting>> {
        return if (customer.emailToken != null) {
            customerDataSource.loadChannels(customer)
        } else {
            Single.just(emptyList())
        }
    }

    fun setChannels(customer: Customer, channels: List<ChannelSetting>): Single<List<ChannelSetting>> {
        if (customer.emailToken != null) {
            return customerDataSource.setChannels(customer, channels)
        } else {
            return Single.just(emptyList())
        }
    }

    companion object {
        private const val SHARED_PREFERENCES_USER_KEY = "nyCurrentUser"
        /**
         * Preference key under which saveLocalCustomer writes the customer JSON that
         * loadLocalCustomer reads at startup.
         */
        private const val SHARED_PREFERENCES_CUSTOMER_KEY = "nyCurrentCustomer"
    }
}
