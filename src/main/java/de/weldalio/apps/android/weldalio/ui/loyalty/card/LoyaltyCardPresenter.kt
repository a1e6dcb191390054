/*
 * Loads the user's loyalty details and the wallet token and pushes one card's data to the view.
 * subscribe starts two independent streams whose disposables are collected in one
 * CompositeDisposable, and unsubscribe clears them. The details stream picks the card whose number
 * matches cardId and filters its active, non-partner, redeemable coupons and rewards. It turns
 * them into list items under a section header and sends one analytics event per presenter. Each
 * item carries callbacks for opening details and for deactivating the coupon or reward.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.card

import android.content.Context
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.profile.loyalty.SectionHeaderViewModel
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.lang.ref.WeakReference

class LoyaltyCardPresenter(
        private val view: LoyaltyCardContract.View,
        private val cardId: String,
        private val loyaltyRepository: LoyaltyRepository,
        private val analyticsRepository: AnalyticsRepository,
        private val translationRepository: TranslationRepository,
        context: Context
) : LoyaltyCardContract.Presenter {

    /**
     * Held weakly so a presenter kept by the view does not keep the Context alive; a cleared
     * reference makes the details handler skip the emission.
     */
    private val context = WeakReference(context)
    val disposables = CompositeDisposable()

    /**
     * Cleared after the first emission that passes the checks, so analytics fire at most once per
     * presenter, even if details are emitted again or subscribe runs again.
     */
    private var sendAnalytics: Boolean = true

    /**
     * Registration happens here, so constructing the presenter is enough to bind it to the view.
     */
    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // Read once per subscribe; items built from later emissions still use this list.
        val languages = translationRepository.languageList

        disposables.add(
                loyaltyRepository.getUserDetails()
                        .standardSubscription()
                        .subscribe(
                                { result ->
                                    val loyaltySupported = result.context?.loyaltySupported == true
                                    val context = context.get()

                                    // Any failed check drops the emission silently: no card, list
                                    // or hint is shown for it.
                                    if (result.hasValue() && loyaltySupported && context != null) {
                                        val details = result.value ?: return@subscribe

                                        // A cardId matching no card also ends processing without
                                        // updating the view.
                                        val card = details.cards.firstOrNull { it.number == cardId }
                                                ?: return@subscribe

                                        // Filtering keeps the order of sortedCoupons; the same
                                        // three conditions apply to rewards below.
                                        val coupons =
                                                details.sortedCoupons.filter {
                                                    it.active
                                                            && !it.isPartnerPromotion
                                                            && it.isRedeemable()
                                                }

                                        val rewards =
                                                details.sortedRewards.filter {
                                                    it.active
                                                            && !it.isPartnerPromotion
                                                            && it.isRedeemable()
                                                }

                                        val sectionHeader = listOf(
                                                SectionHeaderViewModel(
                                                        "header",
                                                        R.string.loyalty_card_active_elements_header
                                                )
                                        )

                                        // mapNotNull drops entries whose view model factory
                                        // returns null, so the list can hold fewer items than
                                        // coupons, while showCard still receives the full filtered
                                        // lists.
                                        val couponViewModels = coupons.mapNotNull {
                                            it.toViewModel(languages, context)
                                        }

                                        val rewardViewModels = rewards.mapNotNull {
                                            it.toViewModel(details, languages, context)
                                        }

                                        // The header always comes first, so items is never empty;
                                        // the empty hint is therefore based on the filtered lists,
                                        // not on items.
                                        val items = sectionHeader + couponViewModels + rewardViewModels

                                        view.showCard(card, coupons, rewards)
                                        view.showActiveElements(items)
                                        view.showActiveElementsEmptyHint(coupons.isEmpty() && rewards.isEmpty())

                                        if (sendAnalytics) {
                                            sendAnalytics = false

                                            // For example, coupons with ids 7 and 9 and a reward
                                            // with id 3 give "7LoyaltyCoupon 9LoyaltyCoupon
                                            // 3LoyaltyReward".
                                            val selectContentList = (
                                                    coupons.map { "${it.id}LoyaltyCoupon" } +
                                                            rewards.map { "${it.id}LoyaltyReward" }
                                                    ).joinToString(" ")

                                            // A blank string means both lists were empty, which is
                                            // tracked as a plain card view instead of a card use.
                                            if (selectContentList.isNotBlank()) {
                                                analyticsRepository.trackSelectContentEvent(
                                                        AnalyticsEventType.LO_CARD_USE,
                                                        selectContentList
                                                )
                                            } else {
                                                analyticsRepository.trackSelectContentEvent(
                                                        AnalyticsEventType.LO_CARD_VIEW
                                                )
                                            }
                                        }
                                    }
                                },
                                { CrashReporter.logException(it) }
                        )
        )

        // Runs independently of the details stream, so the token may reach the view before or
        // after the card.
        disposables.add(
                loyaltyRepository.getWalletToken()
                        .standardSubscription()
                        .subscribe({ view.showUserDetail(it) }, { CrashReporter.logException(it) })
        )
    }

    /**
     * clear disposes the running subscriptions but leaves the container usable, so subscribe can
     * be called again afterwards.
     */
    override fun unsubscribe() {
        disposables.clear()
    }

    /**
     * The deactivate callback subscribes on its own and is not added to disposables, so
     * unsubscribe does not cancel a request already started.
     */
    private fun LoyaltyCoupon.toViewModel(languages: List<String>, context: Context) =
            LoyaltyCouponViewModel.create(
                    this,
                    context,
                    languages,
                    view::navigateToCouponDetails,
                    { coupon ->
                        loyaltyRepository.setCouponActive(false, coupon).standardSubscription()
                                .subscribe({ }, { CrashReporter.logException(it) })
                    }
            )

    /**
     * Same wiring as the coupon variant, except the factory also receives the user details.
     */
    private fun LoyaltyReward.toViewModel(
            details: LoyaltyUserDetails,
            languages: List<String>,
            context: Context
    ) =
            LoyaltyRewardViewModel.create(
                    this,
                    details,
                    context,
                    languages,
                    view::navigateToRewardDetails,
                    { reward ->
                        loyaltyRepository.setRewardActive(false, reward).standardSubscription()
                                .subscribe({ }, { CrashReporter.logException(it) })
                    }
            )
}
