/*
 * Shows one loyalty reward, picked by id, and keeps it current with the repository's user-details
 * stream. On each emission that has a value, subscribe() closes the view, opens the profile, or
 * shows the reward with a badge of active items. It caches the latest card and details, so
 * showLoyaltyCard works only after one full emission. Stream subscriptions go into the disposable
 * set, which unsubscribe clears.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.content.Context
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReward
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyUserDetails
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel
import de.weldalio.apps.android.weldalio.util.CrashReporter
import java.lang.ref.WeakReference
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer

class LoyaltyRewardDetailPresenter(
    private val view: LoyaltyRewardDetailContract.View,
    private val rewardId: String,
    private val cardMenuItemEnabled: Boolean,
    override val loyaltyRepository: LoyaltyRepository,
    private val translationRepository: TranslationRepository,
    context: Context
) : LoyaltyRewardDetailContract.Presenter {

    /**
     * Stays null until an emission has details, a card, a reward and a live context, so
     * showLoyaltyCard does nothing before that.
     */
    private var card: LoyaltyCard? = null
    private var userDetails: LoyaltyUserDetails? = null
    /**
     * Held weakly, so get() can return null, and the subscriber then closes the view.
     */
    private val context = WeakReference(context)

    override val disposables = CompositeDisposable()

    init {
        // Registers with the view during construction, before any subscribe call.
        view.setPresenter(this)
    }

    override fun onToggleReward(reward: LoyaltyReward) {
        // Partner promotions with no URL go to activatePartnerPromotion and those with a URL go to
        // the view; other rewards get their active flag inverted through the repository.
        if (reward.isPartnerPromotion) {
            if (reward.partnerPromotionUrl == null) {
                activatePartnerPromotion(reward)
            } else {
                view.showPartnerPromotion(reward)
            }
        } else {
            loyaltyRepository
                .setRewardActive(!reward.active, reward)
                .standardSubscription()
                .subscribe({}, CrashReporter::logException)
        }
    }

    override fun showDepletedMessage() {
        view.showDepletedMessage()
    }

    override fun showErrorMessage() {
        view.showErrorMessage()
    }

    override fun showLoadIndicator(show: Boolean) {
        view.showLoadIndicator(show)
    }

    override fun showLoyaltyCard() {
        card?.let { view.navigateToLoyaltyCard(it) }
    }

    override fun showPartnerPromotion(promotion: LoyaltyPartnerPromotion) {
        view.showPartnerPromotion(promotion)
    }

    override fun subscribe() {
        disposables.add(
            loyaltyRepository.getUserDetails()
                .filter { it.hasValue() }
                .standardSubscription()
                .subscribe(
                    Consumer { wrapper ->
                        val details = wrapper.value
                        val card = details?.primaryOrFirstActiveCard
                        val reward = details?.rewards?.find { it.id == rewardId }
                        val context = context.get()

                        // A null context means the weak reference was cleared, which is handled
                        // like missing data.
                        if (details == null || card == null || context == null) {
                            // Close if profile, card or context is not available
                            view.close()
                            return@Consumer
                        }

                        if (reward == null) {
                            // Open profile when the reward could not be found and the details are not expired
                            if (!details.isExpired(60)) {
                                view.openProfile()
                            }
                            return@Consumer
                        }

                        val languageList = translationRepository.languageList
                        userDetails = details
                        this.card = card
                        // When create returns null, no reward is shown, but the badge below is
                        // still updated.
                        LoyaltyRewardViewModel.create(reward, details, context, languageList)?.let {
                            view.showReward(it)
                        }

                        // Update badge with number of active items
                        val activeRewards = details.coupons.filter(LoyaltyCoupon::active) +
                                details.rewards.filter(LoyaltyReward::active)
                        view.showCardBadgeCount(activeRewards.size)
                    },
                    CrashReporter::logException
                )
        )
        // Runs once per subscribe call, whether or not any details arrive.
        if (cardMenuItemEnabled) {
            view.showCardMenuItem()
        }
    }

    override fun unsubscribe() {
        // clear() disposes current subscriptions but leaves the set usable, so subscribe can be
        // called again.
        disposables.clear()
    }
}
