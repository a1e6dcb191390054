/*
 * Presents one coupon, picked by couponId, from the repository's user-details stream. On each
 * emission it finds the coupon and the primary or first active card. When either differs from what
 * was last shown, it sends a coupon view model and the count of active elements to the view. The
 * view is closed when details, context or card are missing. Toggling a coupon either goes through
 * the partner-promotion path or flips its active flag in the repository. Subscriptions made in
 * subscribe are disposed by unsubscribe.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.content.Context

import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCoupon
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyPartnerPromotion
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel
import de.weldalio.apps.android.weldalio.util.CrashReporter

import java.lang.ref.WeakReference

import io.reactivex.rxjava3.disposables.CompositeDisposable

class LoyaltyCouponDetailPresenter(private val view: LoyaltyCouponDetailContract.View,
                                   private val couponId: String,
                                   private val cardMenuItemEnabled: Boolean,
                                   override val loyaltyRepository: LoyaltyRepository,
                                   private val translationRepository: TranslationRepository,
                                   context: Context)
    : LoyaltyCouponDetailContract.Presenter
{

    override fun showDepletedMessage() {
        view.showDepletedMessage()
    }

    override fun showErrorMessage() {
        view.showErrorMessage()
    }

    override fun showLoadIndicator(show: Boolean) {
        view.showLoadIndicator(show)
    }

    // card is set only by a handled emission in subscribe, so before the first one this does
    // nothing.
    override fun showLoyaltyCard() {
        card?.let { view.navigateToLoyaltyCard(it) }
    }

    override fun showPartnerPromotion(promotion: LoyaltyPartnerPromotion) {
        view.showPartnerPromotion(promotion)
    }

    override val disposables = CompositeDisposable()
    // Held weakly, so the presenter does not keep the Context alive; once it is gone, the next
    // emission closes the view.
    private val context = WeakReference(context)
    // Last card and coupon rendered, compared in subscribe to skip redundant updates.
    private var card: LoyaltyCard? = null
    private var coupon: LoyaltyCoupon? = null

    init {
        view.setPresenter(this)
    }

    override fun subscribe() {
        // The filter drops wrappers without a value, so the handler only sees loaded details.
        loyaltyRepository.getUserDetails()
                .filter { it.hasValue() }
                .standardSubscription()
            .subscribe(
                { resultWrapper ->
                    val details = resultWrapper.value
                    val coupon = details?.coupons?.firstOrNull { it.id == couponId }
                    val card = details?.primaryOrFirstActiveCard
                    val languages = translationRepository.languageList
                    val context = context.get()

                    if (details == null || context == null || card == null) {
                        view.close()
                    } else if (coupon != null) {
                        // An emission with a coupon and card equal to the last rendered ones
                        // leaves the view untouched.
                        if (coupon != this.coupon || card != this.card) {
                            this.card = card
                            this.coupon = coupon

                            val model = LoyaltyCouponViewModel.create(coupon, context, languages)
                            // When create returns null, nothing is shown, but card and coupon are
                            // still recorded as rendered.
                            model?.let { view.showCoupon(it) }

                            // With 2 active coupons and 1 active reward, the badge shows 3.
                            val activeElements = details.coupons.filter { it.active } + details.rewards.filter { it.active }

                            view.showCardBadgeCount(activeElements.size)
                        }
                    } else if (!details.isExpired(60)) {
                        view.openProfile()
                    }
                }, { t ->
                    CrashReporter.logException(t)
                })
            .let {
                // Kept in disposables so unsubscribe can cancel the stream.
                disposables.add(it)
            }

        if (cardMenuItemEnabled) {
            view.showCardMenuItem()
        }
    }

    override fun unsubscribe() {
        // clear disposes the current subscriptions but keeps the container usable, so subscribe
        // can run again later.
        disposables.clear()
    }

    override fun onToggleActive(coupon: LoyaltyCoupon) {
        // A partner promotion with no URL is activated directly; one with a URL is handed to the
        // view instead.
        if (coupon.isPartnerPromotion) {
            if (coupon.partnerPromotionUrl == null) {
                activatePartnerPromotion(coupon)
            } else {
                view.showPartnerPromotion(coupon)
            }
        } else {
            // Requests the opposite of the passed coupon's current active flag; success is ignored
            // and errors are only logged.
            loyaltyRepository.setCouponActive(!coupon.active, coupon)
                .standardSubscription().subscribe({ }, { t ->
                    CrashReporter.logException(t)
                })
        }

    }

}
