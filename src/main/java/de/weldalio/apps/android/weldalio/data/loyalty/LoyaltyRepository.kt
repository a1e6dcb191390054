/*
 * Keeps one reactive loyalty state per signed-in customer and serves it to callers, filling it
 * from a remote service, local storage and stored preferences. Two subscriptions made at
 * construction follow the customer and the country list. Whenever the customer, the support flag
 * or the participation flag changes, they publish a new LoyaltyContext into a BehaviorSubject and,
 * for a participating customer, start the local load, the remote user-details refresh and the
 * share URL fetch. Public getters map that subject into wrapped results, while promotion,
 * activation and receipt calls wrap remote requests in Rx Singles and Completables and write their
 * results back into the subject. Coupon and reward activations are also kept as JSON lists in
 * preferences, keyed by user id, so they can be restored onto freshly fetched details.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import android.net.Uri
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.loyalty.local.LandingPageDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.local.LoyaltyLocalDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCampaign
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyHistoryResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPromotionCodeResponse
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptResponse
import de.weldalio.apps.android.weldalio.data.loyalty.remote.HttpLoyaltyDataSource
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptRemoteDataSource
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.safeOnComplete
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Date

/**
 * Takes every data source and repository through the constructor; the Moshi instance is not kept
 * as a property and is used only in init to build the adapter for stored activation lists.
 */
class LoyaltyRepository constructor(
    internal val localDataSource: LoyaltyLocalDataSource,
    private val remoteDataSource: HttpLoyaltyDataSource,
    private val receiptDataSource: ReceiptRemoteDataSource,
    private val landingPageDataSource: LandingPageDataSource,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val preferencesRepository: PreferencesRepository,
    moshi: Moshi
) {

    /**
     * Stored JSON shape: one entry per user id, holding that user's campaign activations; userId
     * is matched against details.p4mId when activations are restored or replaced.
     */
    @JsonClass(generateAdapter = true)
    class LoyaltyUserCampaignActivation(
        var userId: String? = null,
        var campaignActivations: List<LoyaltyCampaignActivation>? = null
    )

    /**
     * A single stored activation; campaignId is matched against a coupon or reward id, and
     * timestamp is compared with lastRedeemDate to decide whether the activation is restored.
     */
    @JsonClass(generateAdapter = true)
    class LoyaltyCampaignActivation(
        var campaignId: String? = null,
        var timestamp: Date? = null
    )

    /**
     * Snapshot published on the subject; detail, history and shareData are filled in later by
     * separate requests, while loyaltySupported comes from the enabled country list and
     * loyaltyAttended from the customer's loyalty flag.
     */
    data class LoyaltyContext(
        val detail: LoyaltyUserDetails? = null,
        val history: List<LoyaltyTransaction>? = null,
        val shareData: LoyaltyShareData? = null,
        val loyaltySupported: Boolean,
        val loyaltyAttended: Boolean,
        val customerId: String,
        val countryCode: String
    )

    /**
     * Sent to callers together with detail or history, so a null value can be told apart from an
     * unsupported or non-participating customer.
     */
    data class LoyaltyUserContext(
        val customerId: String,
        val loyaltySupported: Boolean,
        val loyaltyAttended: Boolean
    )

    /**
     * Sent with the enabled flag; it carries the context's country code, which is empty when the
     * reset in init found no country code on the customer.
     */
    data class LoyaltySupportContext(
        val countryCode: String
    )

    /**
     * Single holder of loyalty state; as a BehaviorSubject it replays the latest context to new
     * subscribers and lets value be read synchronously, and every change publishes a copied
     * context instead of mutating one.
     */
    internal val loyaltyContextSubject: BehaviorSubject<LoyaltyContext> = BehaviorSubject.create()
    /**
     * Holds the pending user-details request and the partner-promotion requests; updateUserDetails
     * clears it before each fetch, which also disposes pending promotion requests, and their
     * doOnDispose then fails the waiting emitter with a cancellation error.
     */
    internal val userInfoMutatingDisposables = CompositeDisposable()
    /**
     * Cleared at the start of every updateUserDetails call, so only the newest waiting
     * subscription remains.
     */
    private val updateUserDisposables = CompositeDisposable()
    private val updateLoyaltyCardUrlDisposables = CompositeDisposable()
    private val updateHistoryDisposables = CompositeDisposable()
    /**
     * Cleared before every share fetch, so a result from an earlier request that finishes late is
     * dropped instead of overwriting a newer one.
     */
    private val updateShareUrlDisposables = CompositeDisposable()
    /**
     * Cleared at the start of every local load, which disposes both the earlier one-shot context
     * read and the local query it started.
     */
    private val loadFromLocalDisposables = CompositeDisposable()
    /**
     * Kept only in memory and set and read through the plain accessors below; it does not take
     * part in the loyalty context.
     */
    private var invitationShareId: String? = null

    /**
     * Built once in init from the injected Moshi and shared by every read and write of stored
     * activations.
     */
    private val loyaltyUserCampaignActivationListAdapter: JsonAdapter<List<LoyaltyUserCampaignActivation>>

    init {
        loyaltyUserCampaignActivationListAdapter =
            moshi.adapter(
                Types.newParameterizedType(
                    List::class.java,
                    LoyaltyUserCampaignActivation::class.java
                )
            )

        // Captured by the lambda below, so repeated emissions of the same customer skip the reset
        // and only an id change reaches it.
        var lastCustomerId: String? = null
        customerRepository.loadCustomer()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (lastCustomerId != it.id) {
                    lastCustomerId = it.id
                    // Resets the context only when one was already published for another
                    // customer: the first customer at startup never sets it, and a context the
                    // support check has already published for this id stays. Support is forced to
                    // false so observers drop the previous customer's data until the support check
                    // below publishes a context for the new id.
                    if (loyaltyContextSubject.hasValue() && loyaltyContextSubject.value?.customerId != it.id) loyaltyContextSubject.onNext(
                        LoyaltyContext(
                            detail = null,
                            history = null,
                            shareData = null,
                            loyaltySupported = false,
                            loyaltyAttended = false,
                            customerId = it.id,
                            countryCode = it.countryCode ?: ""
                        )
                    )
                }
            }, {
                // Under Rx rules an error ends this subscription, so it is logged and later
                // customer changes no longer reach the block above.
                CrashReporter.logException(it)
            })

        // Check for loyalty support every time country gets changed or user login changes
        val loyaltySupportedCountryCodes =
            countryRepository.getCountries().toObservable()
        // combineLatest emits once both sources have emitted and again on each later emission from
        // either; the filter keeps an empty country list from producing a context with support set
        // to false.
        Observable.combineLatest(
            customerRepository.loadCustomer(),
            loyaltySupportedCountryCodes,
            BiFunction { customer: Customer, countries: List<Country> -> Pair(customer, countries) })
            .filter { (_, countries) -> countries.isNotEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (customer: Customer, countries: List<Country>) ->
                val loyaltySupportedCountries = countries
                    .asSequence()
                    .filter { it.isLoyaltyEnabled }
                    .map { it.countryCode }
                    .toList()
                // The id and country code are read from the same customer emission that triggered
                // this block, not from a fresh blocking read.
                val customerId = customer.id
                val countryCode = customer.countryCode
                // A customer without a country code publishes nothing here, so the subject keeps
                // its previous value or stays empty.
                if (countryCode != null) {
                    // Example: if DE is enabled and AT is not, a customer with country code AT
                    // gets loyaltySupported false and no refresh is started.
                    val loyaltySupported = loyaltySupportedCountries.contains(countryCode)
                    val loyaltyAttended = customer.loyalty

                    // Publish only when identity, support or participation changed; repeated
                    // emissions with the same values keep any detail, history and share data
                    // already loaded.
                    val currentLoyaltyContext = loyaltyContextSubject.value
                    if (currentLoyaltyContext == null ||
                        currentLoyaltyContext.customerId != customerId ||
                        currentLoyaltyContext.loyaltySupported != loyaltySupported ||
                        currentLoyaltyContext.loyaltyAttended != loyaltyAttended
                    ) {
                        // Detail and history are cleared even for the same customer and are
                        // fetched again below when the customer participates; share data carries
                        // over only for an unchanged id, so turning participation from false to
                        // true keeps a share link that is already loaded.
                        loyaltyContextSubject.onNext(
                            LoyaltyContext(
                                detail = null,
                                history = null,
                                shareData = if (currentLoyaltyContext?.customerId == customerId) {
                                    currentLoyaltyContext?.shareData
                                } else null,
                                loyaltySupported = loyaltySupported,
                                loyaltyAttended = loyaltyAttended,
                                customerId = customerId,
                                countryCode = countryCode
                            )
                        )

                        // Refresh the loyalty data of a participating user
                        if (loyaltyContextSubject.hasValue() && loyaltySupported && loyaltyAttended) {
                            // The local load is started before the remote refresh and the share
                            // URL fetch; all three read the context that was just published.
                            loadUserDetailsFromLocal()
                            updateUserDetails()
                            updateShareUrl()
                        }
                    }
                }
            }, {
                // Same as the customer subscription: an error is logged and ends this stream.
                CrashReporter.logException(it)
            })
    }

    /**
     * Each subscription starts a new retrieval; the inner subscription is not registered with the
     * emitter, so disposing the returned Single does not dispose the retrieval.
     */
    fun getLandingPageContent(): Single<List<LandingPageEntry>> {
        return Single.create { emitter ->
            landingPageDataSource.retrieveContent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ entries -> emitter.safeOnSuccess(entries) }, { e -> emitter.safeOnError(e) })
        }
    }

    /**
     * Checks run in a fixed order: promotion kind, customer match, membership in the loaded
     * details, then session token; each failure ends the Single with an error and returns before
     * any request is sent.
     */
    private fun getPartnerPromotionCode(
        emitter: SingleEmitter<String>,
        promotion: LoyaltyPartnerPromotion
    ) {

        if (!promotion.isPartnerPromotion) {
            emitter.safeOnError(IllegalArgumentException())
            return
        }

        // Blocks the subscribing thread until the customer stream emits.
        val customer = getBlockingCustomer()
        val customerId = customer.id
        val token = customer.session?.token
        val externalId = promotion.externalCode
        val loyaltyContext = loyaltyContextSubject.value

        // With no published context, or with a context whose detail is null, the match and
        // membership checks are skipped and the request still goes out.
        if (loyaltyContext != null) {
            if (loyaltyContext.customerId != customerId) {
                emitter.safeOnError(IllegalStateException("userDetails context does not match with userId"))
                return
            }

            val detail = loyaltyContext.detail
            // A partner promotion may be a coupon or a reward, so both lists are searched using
            // equals.
            if (detail != null && !detail.coupons.contains(promotion) && !detail.rewards.contains(
                    promotion
                )
            ) {
                emitter.safeOnError(IllegalArgumentException("userDetails do not contain partner promotion"))
                return
            }
        }

        if (token == null) {
            emitter.safeOnError(IllegalStateException("user has no session token"))
            return
        }

        // A null externalCode throws here, and Single.create turns the exception into an error on
        // the emitter; a success is handed to PartnerPromotionResponseConsumer together with the
        // promotion, the customer id and the emitter.
        userInfoMutatingDisposables.add(
            remoteDataSource.getPartnerPromotionCode(token, customerId, externalId!!)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnDispose { emitter.safeOnError(IllegalStateException("partner promotion request was cancelled")) }
                .subscribe(PartnerPromotionResponseConsumer(this, promotion, customerId, emitter), { t ->
                    emitter.safeOnError(t)
                })
        )
    }

    /**
     * Synchronized so concurrent promotion responses read, modify and publish the subject one
     * after another; returns null and publishes nothing when the context is missing, belongs to
     * another customer, is unsupported or not attended, or has no detail.
     */
    @Synchronized
    internal fun applyPromotionCode(
        promotion: LoyaltyPartnerPromotion,
        customerId: String,
        promotionCodeResponse: LoyaltyPromotionCodeResponse
    ): LoyaltyUserDetails? {

        val loyaltyContext = loyaltyContextSubject.value
        if (loyaltyContext == null ||
            loyaltyContext.customerId != customerId ||
            !loyaltyContext.loyaltySupported ||
            !loyaltyContext.loyaltyAttended
        ) {
            return null
        }

        val userDetails = loyaltyContext.detail ?: return null
        // The copy carries the code returned by the service.
        val newExternalPromotion = promotion.copyWithPromotionUrl(promotionCodeResponse.code)

        // The copy is appended and every entry equal to the old promotion is filtered out, so the
        // updated item moves to the end. Example: coupons [A, B, C] with promotion B become [A, C,
        // B'].
        val newUserDetails = when (newExternalPromotion) {
            is LoyaltyCoupon -> {
                userDetails.copy(coupons = (userDetails.coupons + listOf(newExternalPromotion))
                    .filter { it != promotion })
            }
            is LoyaltyReward -> {
                userDetails.copy(rewards = (userDetails.rewards + listOf(newExternalPromotion))
                    .filter { it != promotion })
            }
            else -> throw IllegalArgumentException("Unknown partner promotion type")
        }

        // Publishes the updated details so that every observer of the subject sees the promotion
        // code.
        loyaltyContextSubject.onNext(
            loyaltyContext.copy(detail = newUserDetails)
        )

        return newUserDetails
    }

    /**
     * Defers the checks and the request until subscription, since Single.create runs its block for
     * each subscriber.
     */
    internal fun getPartnerPromotionCode(
        promotion: LoyaltyPartnerPromotion
    ): Single<String> {
        return Single.create { emitter -> getPartnerPromotionCode(emitter, promotion) }
    }

    fun consumePartnerPromotionCode(promotion: LoyaltyPartnerPromotion): Single<String> {
        return Single.create { emitter -> consumePartnerPromotionCode(emitter, promotion) }
    }

    /**
     * Uses the same checks in the same order as getPartnerPromotionCode and differs in the request
     * it sends; externalCode is read later, inside the request overload.
     */
    private fun consumePartnerPromotionCode(
        emitter: SingleEmitter<String>,
        promotion: LoyaltyPartnerPromotion
    ) {

        if (!promotion.isPartnerPromotion) {
            emitter.safeOnError(IllegalArgumentException())
            return
        }

        val customer = getBlockingCustomer()
        val customerId = customer.id
        val token = customer.session?.token
        val loyaltyContext = loyaltyContextSubject.value

        if (loyaltyContext != null) {
            if (loyaltyContext.customerId != customerId) {
                emitter.safeOnError(IllegalStateException("userDetails context does not match with userId"))
                return
            }

            val detail = loyaltyContext.detail
            if (detail != null && !detail.coupons.contains(promotion) && !detail.rewards.contains(
                    promotion
                )
            ) {
                emitter.safeOnError(IllegalArgumentException("userDetails do not contain partner promotion"))
                return
            }
        }

        if (token == null) {
            emitter.safeOnError(IllegalStateException("user has no session token"))
            return
        }

        // The inner Single is registered with userInfoMutatingDisposables, so clearing that
        // composite fails this emitter through doOnDispose.
        userInfoMutatingDisposables.add(
            consumePartnerPromotionCode(token, customerId, promotion)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnDispose { emitter.safeOnError(IllegalStateException("partner promotion request was cancelled")) }
                .subscribe({
                    emitter.safeOnSuccess(it)
                }, {
                    emitter.safeOnError(it)
                })
        )
    }

    /**
     * Sends the consume request and hands a success to ConsumePromotionCodeResponseConsumer with
     * the emitter of the Single built in the overload below; a null externalCode throws inside
     * that Single's create block.
     */
    private fun consumePartnerPromotionCode(
        emitter: SingleEmitter<String>,
        promotion: LoyaltyPartnerPromotion,
        sessionToken: String,
        customerId: String
    ) {
        remoteDataSource.consumePartnerPromotionCode(sessionToken, customerId, promotion.externalCode!!)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(ConsumePromotionCodeResponseConsumer(this, promotion, customerId, emitter), { t ->
                emitter.safeOnError(t)
            })
    }

    /**
     * Wraps the request overload in a Single so the caller above can attach schedulers and
     * doOnDispose; the private overloads are told apart by their parameter order.
     */
    private fun consumePartnerPromotionCode(
        sessionToken: String,
        customerId: String,
        promotion: LoyaltyPartnerPromotion
    ): Single<String> {
        return Single.create { emitter ->
            consumePartnerPromotionCode(
                emitter,
                promotion,
                sessionToken,
                customerId
            )
        }
    }

    /**
     * No scheduler is applied, so the blocking customer reads run on the thread that subscribes.
     */
    fun addReceipt(receiptId: String): Single<AddReceiptResponse> {
        return Single.create { emitter -> addReceipt(emitter, receiptId) }
    }

    private fun addReceipt(
        emitter: SingleEmitter<AddReceiptResponse>,
        receiptId: String
    ) {
        // The customer is read twice by separate blocking calls, once for the token and once for
        // the id.
        val sessionToken = getBlockingCustomer().session?.token
        val customerId = getBlockingCustomer().id

        if (sessionToken == null) {
            emitter.safeOnError(IllegalStateException("user has no session token"))
            return
        }

        // The result and any error go straight to the emitter; the subscription is not registered
        // with any composite.
        receiptDataSource.addReceipt(sessionToken, customerId, receiptId)
            .subscribe(
                {
                    emitter.safeOnSuccess(it)
                },
                {
                    emitter.safeOnError(it)
                }
            )
    }

    /**
     * Always completes; when the coupon is not in the published details nothing changes and no
     * analytics event is sent.
     */
    fun setCouponActive(active: Boolean, coupon: LoyaltyCoupon): Completable {
        return Completable.create { emitter ->
            setCouponActive(emitter, coupon, active)
        }
    }

    private fun setCouponActive(
        emitter: CompletableEmitter,
        coupon: LoyaltyCoupon,
        active: Boolean
    ) {
        val context = loyaltyContextSubject.value
        // Only a coupon found by equals in the current details is changed; otherwise control falls
        // through to completion.
        if (context != null && context.detail != null && context.detail.coupons != null && context.detail.coupons.contains(
                coupon
            )
        ) {
            val userDetails = context.detail
            // The timestamp is set to now for both activation and deactivation, and a stored
            // activation is later restored with this time.
            val newCoupon = coupon.copy(active = active, activationTimestamp = Date())
            val newCouponList = ArrayList<LoyaltyCoupon>()
            // Rebuilds the list matching by id and keeping the order; for example, toggling B in
            // [A, B] yields [A, B'].
            for (c in userDetails.coupons) {
                newCouponList.add(if (c.id == newCoupon.id) newCoupon else c)
            }
            val newUserDetails: LoyaltyUserDetails = userDetails.copy(coupons = newCouponList)
            val newContext: LoyaltyContext = context.copy(detail = newUserDetails)
            // Published before the blocking call, so observers see the change before it is
            // persisted.
            loyaltyContextSubject.onNext(newContext)
            // runBlocking holds the calling thread until postCouponActivation returns, and only
            // then is the analytics event sent.
            runBlocking { postCouponActivation(newUserDetails) }
            val eventType: AnalyticsEventType =
                if (active) AnalyticsEventType.LO_CAMPAIGN_ACTIVATE else AnalyticsEventType.LO_CAMPAIGN_DEACTIVATE
            analyticsRepository.trackSelectContentEvent(eventType, coupon)
        }
        // Reached on both paths, so callers cannot tell from completion alone whether the coupon
        // was found.
        emitter.safeOnComplete()
    }

    /**
     * Same flow as setCouponActive, applied to the reward list.
     */
    fun setRewardActive(active: Boolean, reward: LoyaltyReward): Completable {
        return Completable.create { emitter ->
            setRewardActive(emitter, reward, active)
        }
    }

    private fun setRewardActive(
        emitter: CompletableEmitter,
        reward: LoyaltyReward,
        active: Boolean
    ) {
        // Only a reward found by equals in the current details is changed; otherwise the
        // Completable completes with no effect.
        val context = loyaltyContextSubject.value
        if (context != null && context.detail != null && context.detail.rewards != null && context.detail.rewards.contains(
                reward
            )
        ) {
            val userDetails = context.detail
            val newReward = reward.copy(active = active, activationTimestamp = Date())
            val newRewardList = ArrayList<LoyaltyReward>()
            // Order is kept and entries are matched by id, as for coupons.
            for (r in userDetails.rewards) {
                newRewardList.add(if (r.id == newReward.id) newReward else r)
            }
            val newUserDetails: LoyaltyUserDetails = userDetails.copy(rewards = newRewardList)
            val newContext: LoyaltyContext = context.copy(detail = newUserDetails)
            loyaltyContextSubject.onNext(newContext)
            // Blocks until postRewardActivation returns; coupons and rewards share the same two
            // analytics event types.
            runBlocking { postRewardActivation(newUserDetails) }
            val eventType: AnalyticsEventType =
                if (active) AnalyticsEventType.LO_CAMPAIGN_ACTIVATE else AnalyticsEventType.LO_CAMPAIGN_DEACTIVATE
            analyticsRepository.trackSelectContentEvent(eventType, reward)
        }
        emitter.safeOnComplete()
    }

    /**
     * Starts a history fetch, then maps every context, including contexts of other customers;
     * history is null until a response arrives, and the status is always REMOTE_UPDATE.
     */
    fun getHistory(): Observable<BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyUserContext>> {
        updateHistory()
        return loyaltyContextSubject.map {
            BehaviourSubjectResultWrapper(
                it.history, LoyaltyUserContext(
                    it.customerId,
                    it.loyaltySupported,
                    it.loyaltyAttended
                ), BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
            )
        }
    }

    /**
     * The filter does a blocking customer read for every emission and drops contexts that belong
     * to another customer.
     */
    fun getUserDetails(): Observable<BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyUserContext>> {
        updateUserDetails()
        return loyaltyContextSubject
            .filter { it.customerId == getBlockingCustomer().id }
            .map {
                BehaviourSubjectResultWrapper(
                    it.detail, LoyaltyUserContext(
                        it.customerId,
                        it.loyaltySupported,
                        it.loyaltyAttended
                    ), BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
                )
            }
    }

    /**
     * Enabled means both supported and attended; for example, supported true with attended false
     * yields false.
     */
    fun isLoyaltyEnabled(): Observable<BehaviourSubjectResultWrapper<Boolean, LoyaltySupportContext>> {
        return loyaltyContextSubject
            .filter { it.customerId == getBlockingCustomer().id }
            .map {
                BehaviourSubjectResultWrapper(
                    it.loyaltySupported && it.loyaltyAttended,
                    LoyaltySupportContext(it.countryCode), BehaviourSubjectResultWrapper.ResultStatus.REMOTE_UPDATE
                )
            }
    }

    /**
     * Stored as given; null is accepted and clears the value.
     */
    fun setInvitationShareId(invitationShareId: String?) {
        this.invitationShareId = invitationShareId
    }

    fun getInvitationShareId(): String? {
        return this.invitationShareId
    }

    /**
     * Fetches share data only when a context exists, has none yet and the customer participates;
     * the returned stream emits only matching, participating contexts, passed through
     * HasShareDataPredicate and ShareDataMapper.
     */
    fun getShareUrl(): Observable<LoyaltyShareData> {
        val current = loyaltyContextSubject.value
        if (current != null && !(current.shareData != null) && current.loyaltySupported && current.loyaltyAttended) {
            updateShareUrl()
        }
        return loyaltyContextSubject
            .filter { it.customerId == getBlockingCustomer().id }
            .filter { it.loyaltySupported && it.loyaltyAttended }
            .filter(HasShareDataPredicate)
            .map(ShareDataMapper)
    }

    /**
     * A missing token fails with NoSessionTokenException; otherwise the first emission of the
     * remote wallet token stream is used, and firstOrError fails if that stream completes empty.
     */
    fun getWalletToken(): Single<String> {
        return Single.fromCallable {
            val customerId = getBlockingCustomer().id
            val token = getBlockingCustomer().session?.token
            if (token != null) {
                return@fromCallable Pair(token, customerId)
            }

            throw NoSessionTokenException("User has no session token")
        }
            .flatMap { remoteDataSource.getWalletToken(it.first, it.second).firstOrError() }
    }

    /**
     * blockingFirst blocks until the customer stream emits and rethrows its error; callers on the
     * main thread block it as well.
     */
    private fun getBlockingCustomer(): Customer {
        return customerRepository.loadCustomer().blockingFirst()
    }

    /**
     * The URI is built from the first card and from the coupons and rewards that are active,
     * redeemable and not partner promotions, and it is posted only when the context participates,
     * matches the current customer and a session token exists.
     */
    internal fun postLoyaltyCardUrl(userDetails: LoyaltyUserDetails?) {
        if (userDetails == null) return

        val card = userDetails.cards?.firstOrNull() ?: return

        val activeCoupons = userDetails.sortedCoupons
            .filter { it.active && !it.isPartnerPromotion && it.isRedeemable() }

        val activeRewards = userDetails.sortedRewards
            .filter { it.active && !it.isPartnerPromotion && it.isRedeemable() }

        val uri = createCardUri(activeCoupons, activeRewards, card)

        val loyaltyContext = loyaltyContextSubject.value ?: return
        if (!loyaltyContext.loyaltySupported || !loyaltyContext.loyaltyAttended) return

        val customer = getBlockingCustomer()
        val customerId = customer.id
        if (customerId != loyaltyContext.customerId) return

        val sessionToken = customer.session?.token ?: return

        updateLoyaltyCardUrlDisposables.add(
            remoteDataSource.postLoyaltyUrl(sessionToken, customerId, uri.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { CrashReporter.logException(it) })
        )
    }

    /**
     * Example: coupon ids 7 and 9 with reward id 3 give the query values coupons=7-C,9-C and
     * rewards=3-R after the path loyalty/<card number>; a null id becomes UnknownIdType.
     */
    private fun createCardUri(
        coupons: List<LoyaltyCoupon>,
        rewards: List<LoyaltyReward>,
        card: LoyaltyCard
    ): Uri {
        // Entries are suffixed to tell coupons from rewards
        val couponsAsString = coupons.joinToString(",") { it.id?.let { id -> "$id-C" } ?: "UnknownIdType" }
        val rewardsAsString = rewards.joinToString(",") { it.id?.let { id -> "$id-R" } ?: "UnknownIdType" }

        val uri = Uri.parse("https://www.store.example")

        val builder = uri.buildUpon()
        builder.appendPath("loyalty")
        builder.appendPath(card.number)

        // An empty list joins to an empty string, so its parameter is left out;
        // appendQueryParameter percent-encodes the values, including the commas.
        if (couponsAsString.isNotBlank()) {
            builder.appendQueryParameter("coupons", couponsAsString)
        }

        if (rewardsAsString.isNotBlank()) {
            builder.appendQueryParameter("rewards", rewardsAsString)
        }

        return builder.build()
    }

    /**
     * Reads the current context once; if it participates, the stored details for the customer are
     * loaded and passed to LoyaltyDetailsConsumer, and that query is added to the same composite
     * so the next call cancels it.
     */
    private fun loadUserDetailsFromLocal() {
        loadFromLocalDisposables.clear()
        loadFromLocalDisposables.add(
            loyaltyContextSubject
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The id comes from a fresh blocking read, not from the context, so the local
                    // lookup follows whichever customer is current when it runs.
                    val customerId = getBlockingCustomer().id
                    if (it.loyaltySupported && it.loyaltyAttended) {
                        loadFromLocalDisposables.add(
                            localDataSource.loadUserDetailsByCustomerId(customerId)
                                .subscribe(LoyaltyDetailsConsumer(this, customerId), { e ->
                                    CrashReporter.logException(e)
                                })
                        )
                    }
                }
        )
    }

    /**
     * take(1) after the filter waits for the first participating context, which may be the current
     * one or a later one; starting again clears the earlier waiting subscription.
     */
    fun updateUserDetails() {
        updateUserDisposables.clear()
        updateUserDisposables.add(
            loyaltyContextSubject
                .filter { it.loyaltySupported && it.loyaltyAttended }
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                    val customer = getBlockingCustomer()
                    // Skips the fetch when the context belongs to another customer or the customer
                    // has no session token.
                    if (customer.id != it.customerId) return@subscribe

                    val customerId = it.customerId
                    val sessionToken = customer.session?.token ?: return@subscribe

                    // Discard disposable for eventual previous call and create new disposable
                    userInfoMutatingDisposables.clear()
                    userInfoMutatingDisposables.add(
                        remoteDataSource.getUserDetails(sessionToken, customerId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe({ userDetails ->
                                val context = loyaltyContextSubject.value
                                // Checked again after the response arrives, because the subject
                                // may hold another customer's context by then; on a match the
                                // details go to UserDetailsConsumer and the card URL is posted
                                // from the detail the subject holds afterwards, while errors go to
                                // UserDetailsErrorConsumer.
                                if (context != null && context.customerId == customerId) {
                                    UserDetailsConsumer(this, customerId).accept(userDetails)
                                    postLoyaltyCardUrl(loyaltyContextSubject.value?.detail)
                                }

                            }, UserDetailsErrorConsumer(this, customerId))
                    )
                }, {
                    CrashReporter.logException(it)
                })
        )
    }

    /**
     * A one-time check with no waiting: nothing is fetched unless the current context participates
     * and matches the current customer with a token; the composite is never cleared, so several
     * history requests can run at once and the last one to finish is published.
     */
    private fun updateHistory() {
        val currentContext = loyaltyContextSubject.value
        if (currentContext != null && currentContext.loyaltySupported && currentContext.loyaltyAttended) {
            val customer = getBlockingCustomer()
            val customerId = customer.id
            val sessionToken = customer.session?.token
            if (customerId == currentContext.customerId && sessionToken != null) {

                updateHistoryDisposables.add(
                    remoteDataSource.getHistory(sessionToken, customerId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ loyaltyHistoryResponse: LoyaltyHistoryResponse ->
                            val boxContext = loyaltyContextSubject.value
                            // Applied only if the subject still belongs to the same customer; a
                            // context rebuilt in init later drops this history again.
                            if (boxContext != null && boxContext.customerId == customerId) {
                                loyaltyContextSubject.onNext(
                                    boxContext.copy(
                                        history = loyaltyHistoryResponse.transactions
                                    )
                                )
                            }
                        }, {
                            CrashReporter.logException(it)
                        })
                )
            }
        }
    }

    /**
     * Returns early without a context or a session token, and fetches only for a participating
     * context of the current customer; the country code is read from the customer when the call is
     * made.
     */
    private fun updateShareUrl() {
        val currentContext = loyaltyContextSubject.value
        if (currentContext == null) {
            return
        }
        val customerId = getBlockingCustomer().id
        val sessionToken = getBlockingCustomer().session?.token
        if (sessionToken == null) {
            return
        }
        val countryCode = getBlockingCustomer().countryCode
        if (currentContext.loyaltyAttended && currentContext.loyaltySupported && customerId == currentContext.customerId) {
            updateShareUrlDisposables.clear()
            // Each source replaces an error with an empty string, so a single failure still
            // produces a pair. Example: share id " ab12 ", base path "/share" and country DE give
            // the path share/DE/ab12.
            updateShareUrlDisposables.add(
                Single.zip(
                    remoteDataSource.getShareId(sessionToken, customerId)
                        .map { shareId -> shareId.trim() }
                        .onErrorReturn { "" },
                    configRepository
                        .getConfigPropertyByNameObservable<String>(ConfigRepository.LOYALTY_SHARE_BASE_PATH_KEY)
                        .firstOrError()
                        .map { basePath -> basePath.removePrefix("/") }
                        .onErrorReturn { "" }
                ) { shareId: String, basePath: String ->
                    Pair(shareId, basePath)
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (shareId, basePath) ->
                        val shareData = LoyaltyShareData(shareId, "$basePath/$countryCode/$shareId")
                        val boxContext = loyaltyContextSubject.value
                        // Published only if the subject still holds this customer's context, so a
                        // result for a customer who signed out is dropped.
                        if (boxContext != null && boxContext.customerId == customerId) {
                            loyaltyContextSubject.onNext(
                                boxContext.copy(
                                    shareData = shareData
                                )
                            )
                        }
                    }, { e: Throwable ->
                        CrashReporter.logException(e)
                    })
            )
        }
    }
    
    /**
     * Runs on the IO dispatcher; a missing value gives an empty list, and a parse failure,
     * including a null result hit by the non-null assertion, is logged and also gives an empty
     * list.
     */
    private suspend fun readUserActivations(sharedPreferencesKey: String): List<LoyaltyUserCampaignActivation> =
        withContext(Dispatchers.IO) {
            val conversionJSON = preferencesRepository.readStringValueWithKey(sharedPreferencesKey)
            
            try {
                conversionJSON
                    ?.let { loyaltyUserCampaignActivationListAdapter.fromJson(it)!! }
                    ?: listOf()
            } catch (e: Exception) {
                CrashReporter.logException(e)
                listOf()
            }
        }
    
    /**
     * Picks the stored entry whose userId equals details.p4mId and returns a mapped copy of the
     * coupons; nothing is written back to preferences here.
     */
    internal suspend fun syncAndClearCouponActivations(details: LoyaltyUserDetails): List<LoyaltyCoupon> {
        val userActivationsList = readUserActivations(PreferencesRepository.ACTIVATED_LOYALTY_COUPON_KEY)
        val userActivations = userActivationsList.firstOrNull {
            it.userId == details.p4mId
        }
        val activations = userActivations?.campaignActivations
        
        return details.coupons
            .map { coupon ->
                var updatedCoupon = coupon
                val csnCampaignStatus = activations?.firstOrNull {
                    it.campaignId == coupon.id
                }
                
                // Coupons with no stored activation, or that are not redeemable, are returned
                // unchanged.
                if (csnCampaignStatus != null) {
                    // Restore the stored activation unless the coupon was redeemed after it
                    if (coupon.isRedeemable()) {
                        // Example: activation at 10:00 and lastRedeemDate at 11:00 keeps the
                        // coupon as fetched; a redeem at 09:00, or none at all, restores it as
                        // active with the stored time.
                        val couponIsUpdated = coupon.lastRedeemDate?.after(csnCampaignStatus.timestamp!!) ?: false
                        if (!couponIsUpdated) {
                            updatedCoupon = coupon.copy(
                                active = true,
                                activationTimestamp = csnCampaignStatus.timestamp
                            )
                        }
                    }
                }
                
                updatedCoupon
            }
    }
    
    /**
     * Same restore rule as for coupons, applied to the reward list under the reward key.
     */
    internal suspend fun syncAndClearRewardActivations(details: LoyaltyUserDetails): List<LoyaltyReward> {
        val userActivationsList = readUserActivations(PreferencesRepository.ACTIVATED_LOYALTY_REWARD_KEY)
        val userActivations = userActivationsList.firstOrNull {
            it.userId == details.p4mId
        }
        val activations = userActivations?.campaignActivations
        
        return details.rewards
            .map { reward ->
                var updatedReward = reward
                val csnCampaignStatus = activations?.firstOrNull {
                    it.campaignId == reward.id
                }

                if (csnCampaignStatus != null) {
                    // Restore the stored activation unless the reward was redeemed after it
                    if (reward.isRedeemable()) {
                        // The stored timestamp is expected to be non-null, since
                        // saveActiveCampaigns writes it from a non-null asserted
                        // activationTimestamp.
                        val rewardIsUpdated = reward.lastRedeemDate?.after(csnCampaignStatus.timestamp!!) ?: false
                        if (!rewardIsUpdated) {
                            updatedReward = reward.copy(
                                active = true,
                                activationTimestamp = csnCampaignStatus.timestamp
                            )
                        }
                    }
                }

                updatedReward
            }
    }
    
    /**
     * Replaces this user's entry and keeps those of other users, with the new entry appended at
     * the end; an active campaign with no activationTimestamp throws.
     */
    private suspend fun saveActiveCampaigns(
        activeCampaigns: List<LoyaltyCampaign>,
        userId: String?,
        sharedPreferencesKey: String
    ) {
        val campaignActivations = activeCampaigns
            .map {
                LoyaltyCampaignActivation(
                    campaignId = it.id,
                    timestamp = it.activationTimestamp!!
                )
            }

        val newUserCampaignActivation = LoyaltyUserCampaignActivation(
            userId = userId,
            campaignActivations = campaignActivations
        )

        val existingActivationList = readUserActivations(sharedPreferencesKey)

        // Example: stored [u1, u2] saved for u1 become [u2, u1 new]; a null userId also replaces
        // other entries whose userId is null.
        val newList = existingActivationList
            .filterNot {
                it.userId == userId
            } + newUserCampaignActivation
        
        val conversionJSON = loyaltyUserCampaignActivationListAdapter.toJson(newList)
        preferencesRepository.saveStringValueWithKey(
            sharedPreferencesKey,
            conversionJSON
        )
    }
    
    /**
     * Runs the whole save on the IO dispatcher; the reward variant below does not switch, so only
     * its read uses IO, while its JSON encoding and save run in the caller's context.
     */
    internal suspend fun saveActiveCouponKeys(updatedUserDetails: LoyaltyUserDetails) {
        withContext(Dispatchers.IO) {
            saveActiveCampaigns(
                updatedUserDetails.coupons.filter { it.active },
                updatedUserDetails.p4mId,
                PreferencesRepository.ACTIVATED_LOYALTY_COUPON_KEY
            )
        }
    }
    
    /**
     * Saves only active rewards, under the reward key, for the user given by p4mId.
     */
    internal suspend fun saveActiveRewardKeys(updatedUserDetails: LoyaltyUserDetails) {
        saveActiveCampaigns(
            updatedUserDetails.rewards.filter { it.active },
            updatedUserDetails.p4mId,
            PreferencesRepository.ACTIVATED_LOYALTY_REWARD_KEY
        )
    }
}
