/*
 * Drives the loyalty screen. subscribe() opens Rx streams for the customer, loyalty details,
 * history, share data, remote config values and double opt-in state. Each emission stores its
 * value in a field and calls updateView(), which rebuilds the whole screen. updateView() uses only
 * details and history whose context customer id matches the loaded customer. It builds the status
 * list through createViewModel(), then pushes the profile header, badge count, any pending coupon
 * or reward detail and the opt-in banner. Coupon and reward taps go through toggleCoupon() and
 * toggleReward(): they either switch activation in the repository or redeem a partner promotion
 * and open its page.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.bumptech.glide.Glide
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.DoubleOptInInteraction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCampaign
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyTransaction
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.safeOnSuccess
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the view strongly but the Context only through a WeakReference, so every step that needs a
 * Context silently does nothing once the Context has been collected.
 */
class LoyaltyPresenter(
    internal val view: LoyaltyContract.View,
    private val customerRepository: CustomerRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val configRepository: ConfigRepository,
    private val doubleOptInRepository: DoubleOptInRepository,
    private val translationRepository: TranslationRepository,
    internal val analyticsRepository: AnalyticsRepository,
    private val interstitialRepository: InterstitialRepository,
    context: Context
) : LoyaltyContract.Presenter {

    init {
        // Kotlin runs initializers in declaration order, so this call happens before the fields
        // declared below are set up.
        view.setPresenter(this)
    }

    private val context: WeakReference<Context> = WeakReference(context)
    private val disposables = CompositeDisposable()
    private var optInState: OptInState? = null
    /**
     * True between subscribe() and unsubscribe(). setCouponId and setRewardId rebuild immediately
     * only while it is set.
     */
    private var resumed = false
    /**
     * Keeps the last wrapper that carried a value. Its context records the customer id and whether
     * loyalty is supported, both checked by matchingUserDetails.
     */
    private var loyaltyUserDetail: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyRepository.LoyaltyUserContext>? = null
    private var loyaltyHistory: BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyRepository.LoyaltyUserContext>? = null
    /**
     * Pending ids to open in detail once matching user details exist. updateView clears each one
     * after a single attempt, whether it was found or not.
     */
    private var couponId: String? = null
    private var rewardId: String? = null
    internal var customer: Customer? = null
    private var promoteFriendsEnabled = false
    /**
     * -1 means no offset has arrived yet. createViewModel inserts the referral banner only when
     * this is 0 or more.
     */
    private var promoteFriendsBannerIndex = -1
    private var shareData: LoyaltyShareData? = null
    internal var promoteFriendBanner: Bitmap? = null
    /**
     * Once set, the opt-in banner text is not pushed again for the life of this instance, because
     * nothing in this class resets the flag.
     */
    private var bannerAlreadyShown: Boolean = false

    @SuppressLint("CheckResult")
    private fun checkForInterstitial() {
        disposables.add(
            customerRepository.loadCustomer()
                .standardSubscription()
                .subscribe(
                    Consumer<Customer> { checkForInterstitial(InterstitialRepository.ON_LOYALTY) },
                    Consumer<Throwable> { }
                )
        )
    }

    override fun onRefresh() {
        // Only triggers a reload. The new details arrive through the getUserDetails subscription
        // made in subscribe().
        view.scrollToTop()
        loyaltyRepository.updateUserDetails()
    }

    override fun onEditProfile() {
        view.navigateToProfileEditor()
    }

    override fun setCouponId(couponId: String) {
        this.couponId = couponId
        // While paused, the id is only stored and is consumed by the updateView that follows the
        // next subscribe().
        if (resumed) {
            updateView()
        }
    }

    override fun setRewardId(rewardId: String) {
        this.rewardId = rewardId
        if (resumed) {
            updateView()
        }
    }

    override fun showLoyaltyCard() {
        // Does nothing until user details have been received, or when no card qualifies.
        loyaltyUserDetail?.value?.primaryOrFirstActiveCard?.let { card -> view.navigateToLoyaltyCard(card) }
    }

    override fun subscribe() {
        // Each source below writes one field and rebuilds the whole screen, so emissions may
        // arrive in any order and updateView works with whatever pieces are present.
        resumed = true

        disposables.add(customerRepository.loadCustomer().standardSubscription().subscribe(
            Consumer { customer: Customer? ->
                customer?.let {
                    this.customer = it
                    updateView()
                }
            },
            Consumer<Throwable> { }
        ))

        disposables.add(loyaltyRepository.getUserDetails()
            .standardSubscription()
            .subscribe(Consumer { wrapper: BehaviourSubjectResultWrapper<LoyaltyUserDetails, LoyaltyRepository.LoyaltyUserContext> ->
                if (wrapper.hasValue()) {
                    loyaltyUserDetail = wrapper
                    updateView()
                }
            }, Consumer<Throwable> { }))

        disposables.add(loyaltyRepository.getHistory()
            .standardSubscription()
            .subscribe(Consumer { wrapper: BehaviourSubjectResultWrapper<List<LoyaltyTransaction>, LoyaltyRepository.LoyaltyUserContext> ->
                if (wrapper.hasValue()) {
                    loyaltyHistory = wrapper
                    updateView()
                }
            }, Consumer<Throwable> { }))

        disposables.add(loyaltyRepository.getShareUrl()
            .standardSubscription()
            .subscribe(Consumer { shareData: LoyaltyShareData ->
                this.shareData = shareData
                updateView()
            }, Consumer<Throwable> { }))

        disposables.add(
            configRepository.getConfigPropertyByNameObservable<Boolean>("loyaltyPromoteFriends")
                .standardSubscription()
                .subscribe(
                    Consumer { isEnabled: Boolean ->
                        promoteFriendsEnabled = isEnabled
                        updateView()
                    },
                    Consumer<Throwable> { }
                )
        )

        disposables.add(
            configRepository.getConfigPropertyByNameObservable<String>("loyaltyPromoteFriendsBanner")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    Consumer { url: String ->
                        disposables.add(
                            subscribeForPromotionBanner(url)
                                .subscribeOn(Schedulers.io())
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(
                                    Consumer { banner: Bitmap ->
                                        promoteFriendBanner = banner
                                        updateView()
                                    },
                                    Consumer<Throwable> { }
                                )
                        )
                    },
                    Consumer<Throwable> { }
                )
        )

        disposables.add(
            configRepository.getConfigPropertyByNameObservable<Int>("loyaltyPromoteFriendsIndex")
                .standardSubscription()
                .subscribe(
                    Consumer { index: Int ->
                        promoteFriendsBannerIndex = index
                        updateView()
                    },
                    Consumer<Throwable> { }
                )
        )

        disposables.add(
            doubleOptInRepository.getRepeatingUserOptInState()
                .standardSubscription()
                .subscribe(
                    Consumer { newState: OptInState ->
                        if (optInState != newState) {
                            optInState = newState
                            updateView()
                        }
                    },
                    Consumer<Throwable> { }
                )
        )

        checkForInterstitial()
    }

    override fun unsubscribe() {
        // clear() disposes every subscription but keeps the container usable, so a later
        // subscribe() can add new ones.
        resumed = false
        disposables.clear()
    }

    @SuppressLint("CheckResult")
    private fun checkForInterstitial(association: String) {
        disposables.add(
            interstitialRepository.getInterstitials(association)
                .standardSubscription()
                .subscribe(
                    Consumer { interstitial: Interstitial ->
                        view.showInterstitial(interstitial)
                        analyticsRepository.trackEvent(AnalyticsEventType.IN_DISPLAYED, interstitial.id);
                    },
                    Consumer<Throwable> { }
                )
        )
    }

    internal fun updateView() {
        // Reads the filtered getter once, so the null check below and the profile values come from
        // the same snapshot.
        val userDetails = matchingUserDetails
        val viewModel = createViewModel(
            userDetails,
            matchingTransactions,
            translationRepository.languageList
        )
        // The status list is shown even when nothing matches yet. In that case createViewModel
        // yields mainly the points and scan-receipt items, or an empty list when no Context is
        // left.
        view.showModel(viewModel)
        if (userDetails != null) {
            // Without a profile the whole method returns here. Pending coupon and reward ids then
            // stay pending, and the opt-in banner is not updated on this pass.
            val profile = customer?.profile ?: return
            ProfileViewModel("profile",
                profile.fullName,
                userDetails.totalPoints,
                userDetails.totalPointsNeeded,
                profile.avatarUrl,
                profile.gender,
                view::navigateToProfileEditor
            ).let { view.showProfile(it) }

            // The badge counts only active items. For example, 2 active rewards plus 1 active
            // coupon gives 3.
            val cards =
                userDetails.rewards.filter { it.active }
                    .plus<LoyaltyCampaign>(userDetails.coupons.filter { it.active })
            view.showCardBadgeCount(cards.size)

            couponId?.let {
                val coupon = userDetails.getCoupon(it)
                coupon?.let { couponDetails -> view.showCouponDetails(couponDetails) }
                // The id is cleared even when the details don't contain it, so an unknown id is
                // dropped rather than retried.
                couponId = null
            }
            rewardId?.let {
                val reward = userDetails.getReward(it)
                reward?.let { rewardDetails -> view.showRewardDetails(rewardDetails) }
                rewardId = null
            }
        }
        val thisOptInState = optInState
        // Until an opt-in state arrives, the banner stays hidden.
        if (thisOptInState == null) {
            view.changeBannerVisibility(false)
            return
        }
        // Only the two reminder actions keep the banner. Every other action hides it.
        if (thisOptInState.action != OptInAction.SHOW_DOI_REMINDER
            && thisOptInState.action != OptInAction.SHOW_VERIFICATION_REMINDER) {
                view.changeBannerVisibility(false)
                return
        }
        if(!bannerAlreadyShown) {
            customer?.let {
                val loyalty = it.loyalty
                val infoText = doubleOptInRepository.getInfoText(thisOptInState, loyalty)
                val buttonText = doubleOptInRepository.getButtonText(thisOptInState, loyalty)

                // Empty texts leave bannerAlreadyShown false, so the next rebuild tries again.
                if(infoText.isNotEmpty() && buttonText.isNotEmpty()) {
                    view.setOptInBanner(infoText, buttonText)
                    bannerAlreadyShown = true
                }
            }
        }
    }

    /**
     * History counts only when it was loaded for the current customer. With no customer or a
     * different id the result is null, and the points item then gets an empty transaction list.
     */
    private val matchingTransactions: List<LoyaltyTransaction>?
        get() {
            return customer?.let { customer ->
                val wrapper = loyaltyHistory
                return@let if (customer.id == wrapper?.context?.customerId && wrapper != null) {
                    wrapper.value
                } else {
                    null
                }
            }
        }

    /**
     * Besides the id match, details count only when their context marks loyalty as supported;
     * otherwise the result is null.
     */
    private val matchingUserDetails: LoyaltyUserDetails?
        get() {
            return customer?.let { customer ->
                val wrapper = loyaltyUserDetail
                val customerId = wrapper?.context?.customerId
                val isCustomerIdEqual = customer.id == customerId
                return@let if (wrapper?.context?.loyaltySupported == true
                    && isCustomerIdEqual
                ) {
                    loyaltyUserDetail?.value
                } else {
                    null
                }
            }
        }

    private fun createViewModel(
        statusDetails: LoyaltyUserDetails?,
        transactions: List<LoyaltyTransaction>?,
        languages: List<String>
    ): MutableList<LoyaltyStatusViewModel> {
        // Item order is salutation, rewards, coupons, points, scan receipt. The referral banner is
        // inserted into that finished list last. Without a Context the list is returned empty.
        val viewModel = ArrayList<LoyaltyStatusViewModel>()

        context.get()?.let { context ->
            customer?.profile?.firstName?.let {
               statusDetails?.let { status ->
                   viewModel.add(SalutationViewModel("salutation", it, status.totalPointsCollected > 0))
               }
            }
            statusDetails?.let {
                // Skipped only when both lists are null or empty. Items for which the view-model
                // factory returns null are dropped by mapNotNull.
                if (!(it.coupons.isNullOrEmpty() && it.rewards.isNullOrEmpty())) {
                    val coupons = it.sortedCoupons.mapNotNull { coupon ->
                        LoyaltyCouponViewModel.create(coupon, context, languages,
                            view::showCouponDetails,
                            this::toggleCoupon
                        )
                    }

                    val rewards = it.sortedRewards.mapNotNull { reward ->
                        LoyaltyRewardViewModel.create(reward, it, context, languages,
                            view::showRewardDetails,
                            this::toggleReward
                        )
                    }
                    // Rewards are placed before coupons.
                    viewModel.addAll(rewards)
                    viewModel.addAll(coupons)
                }
            }

            viewModel.add(
                PointsViewModel(
                "points",
                    transactions?.take(MAX_TRANSACTION_COUNT).orEmpty(),
                    statusDetails?.totalPointsCollected ?: 0 > 0)
            )

            viewModel.add(ScanReceiptViewModel(
                "scanReceiptView",
                R.string.loyalty_scan_receipt_title,
                R.string.loyalty_scan_receipt_text,
                R.string.loyalty_scan_receipt_button
            ) {
                view.showLoyaltyScanReceiptDialog()
            })

            shareData?.let { shareData ->
                val promoteFriendsBanner = promoteFriendBanner
                // The banner needs the feature flag, a loaded bitmap and a non-negative offset, as
                // well as share data from the enclosing let.
                if (promoteFriendsEnabled
                    && promoteFriendsBanner != null
                    && promoteFriendsBannerIndex >= 0) {
                    val promoteFriendsView = ShareReferralViewModel("shareReferralView", promoteFriendsBanner) {
                        PromoteFriendAction(context, this@LoyaltyPresenter, shareData)()
                    }
                    // Place the banner at the configured offset inside the coupon/reward block,
                    // or right after the block when the offset runs past it.
                    val firstCouponOrRewardIndex: Int = viewModel.indexOfFirst { model: LoyaltyStatusViewModel ->
                        model is LoyaltyCouponViewModel ||
                                model is LoyaltyRewardViewModel
                    }
                    // With no coupons or rewards in the list, the banner goes to the very top.
                    if (firstCouponOrRewardIndex != -1) {
                        // This holds the index of the last coupon or reward, not
                        // a count.
                        val lastCouponOrRewardIndex: Int = viewModel.indexOfLast { model: LoyaltyStatusViewModel ->
                            model is LoyaltyCouponViewModel ||
                                    model is LoyaltyRewardViewModel
                        }
                        // True when the offset reaches past the block. Example: a block from 2 to
                        // 6 with offset 3 gives 6-3=3, which is not below 2, so the banner goes at
                        // 2+3=5. Offset 10 gives -4, which is below 2, so it goes at 7.
                        if (lastCouponOrRewardIndex - promoteFriendsBannerIndex < firstCouponOrRewardIndex) {
                            viewModel.add(lastCouponOrRewardIndex + 1, promoteFriendsView)
                        } else {
                            viewModel.add(firstCouponOrRewardIndex + promoteFriendsBannerIndex, promoteFriendsView)
                        }
                    } else {
                        viewModel.add(0, promoteFriendsView)
                    }
                }
            }
        }

        return  viewModel
    }

    private fun resendEmail() {
        // A confirmation is shown on success; failures are silent.
        disposables.add(
            customerRepository.resendVerificationEmail()
                .standardSubscription()
                .subscribe(
                    { view.showEmailSentNotification() },
                    Consumer<Throwable> { }
                )
        )
    }

    private fun showPartnerPromotion(promotion: LoyaltyPartnerPromotion) {
        // Builds a START_WEB_VIEW action intent carrying the promotion URL and its title in the
        // current languages. Nothing happens once the Context is gone.
        context.get()?.let { context ->
            val languages = translationRepository.languageList
            val bundle = Bundle().apply {
                putString("url", promotion.partnerPromotionUrl)
                putString("displayText", promotion.getTitle(languages))
            }
            val intent = IntentFactory(context).createActionIntent(MenuAction.START_WEB_VIEW, args = bundle)
            view.startIntent(intent)
        }
    }

    internal fun toggleCoupon(coupon: LoyaltyCoupon) {
        // Partner promotions are redeemed instead of toggled. Other coupons flip their active flag
        // only when redeemable, and non-redeemable ones are ignored.
        if (coupon.isPartnerPromotion) {
            togglePartnerPromotion(coupon)
            return
        }
        if (coupon.isRedeemable()) {
            // The result and any error of this call are ignored here.
            loyaltyRepository.setCouponActive(!coupon.active, coupon).standardSubscription().subscribe({ }, { })
        }
    }

    /**
     * Campaigns that aren't LoyaltyPartnerPromotion instances, or whose isPartnerPromotion is
     * false, are ignored. On success the returned URL is opened. An HTTP 404 shows the depleted
     * message and any other error shows the generic one. The load indicator is hidden in both
     * cases.
     */
    private fun togglePartnerPromotion(promotion: LoyaltyCampaign) {
        (promotion as? LoyaltyPartnerPromotion)?.takeIf(LoyaltyPartnerPromotion::isPartnerPromotion)
            ?.let { partnerPromotion ->
                disposables.add(
                    loyaltyRepository.consumePartnerPromotionCode(partnerPromotion)
                        .standardSubscription()
                        .subscribe(
                            Consumer { promotionUrl: String ->
                                view.showLoadIndicator(false)
                                showPartnerPromotion(partnerPromotion.copyWithPromotionUrl(promotionUrl)!!)
                            },
                            Consumer { throwable: Throwable ->
                                view.showLoadIndicator(false)
                                if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                                    view.showDepletedMessage()
                                } else {
                                    view.showErrorMessage()
                                }
                            }
                        )
                )
            }
    }

    internal fun toggleReward(reward: LoyaltyReward) {
        // Same routing as toggleCoupon: partner promotions are redeemed, and other rewards flip
        // only when redeemable.
        if (reward.isPartnerPromotion) {
            togglePartnerPromotion(reward)
            return
        }
        if (reward.isRedeemable()) {
            loyaltyRepository.setRewardActive(!reward.active, reward).standardSubscription().subscribe({ }, { })
        }
    }

    /**
     * Glide's submit().get() blocks until the bitmap is loaded, so this Single has to run off the
     * main thread, as it does in subscribe(). A missing Context throws inside the try and is
     * delivered as an error.
     */
    private fun subscribeForPromotionBanner(bannerUrl: String): Single<Bitmap> {
        return Single.create { emitter: SingleEmitter<Bitmap> ->
            try {
                emitter.safeOnSuccess(Glide
                    .with(context.get() ?: error("missing context"))
                    .asBitmap()
                    .load(bannerUrl)
                    .submit()
                    .get())
            } catch (throwable: Throwable) {
                emitter.safeOnError(throwable)
            }
        }
    }

    override fun onBannerActionButtonPressed() {
        val thisOptInState = optInState
        thisOptInState?.let {
            // A resend happens only for the two reminder actions that make the banner visible in
            // updateView.
            if((thisOptInState.action == OptInAction.SHOW_DOI_REMINDER) ||
                (thisOptInState.action == OptInAction.SHOW_VERIFICATION_REMINDER)) {
                resendEmail()
                analyticsRepository.trackSelectContentEvent(
                    AnalyticsEventType.DOI_BANNER_INTERACTION,
                    DoubleOptInInteraction.DOI_RESEND
                )
            }
        }
        // The close call runs on every press, whether or not an email was resent.
        doubleOptInRepository.onBannerClose()
    }

    override fun onBannerCloseButtonPressed() {
        analyticsRepository.trackSelectContentEvent(
            AnalyticsEventType.DOI_BANNER_INTERACTION,
            DoubleOptInInteraction.DOI_CANCEL
        )
        // The cancel interaction is tracked before the repository is told the banner closed.
        doubleOptInRepository.onBannerClose()
    }

    companion object {
        /**
         * The most transactions handed to the points item; take() returns fewer when the history
         * is shorter.
         */
        const val MAX_TRANSACTION_COUNT = 5
    }

}
