/*
 * Hosts the coupon detail screen. It inflates an empty container layout and places a coupon detail
 * view fragment in it once. It then reads the coupon id and card-menu flag from its arguments and
 * builds a coupon presenter for that view with the injected repositories. Its close and navigation
 * actions either end the host activity or leave it.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dagger.hilt.android.AndroidEntryPoint

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard

import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyCouponDetailController : Hilt_LoyaltyCouponDetailController() {
    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    private var couponDetailView: Fragment? = null

    fun close() {
        activity?.finish()
    }

    fun navigateToLoyaltyCard(card: LoyaltyCard) {
        context?.let {
            startActivity(IntentFactory(it).getLoyaltyCardIntent(card = card))
        }
    }

    fun navigateToProfile() {
        context?.let {
            startActivity(IntentFactory(it).createActionIntent(MenuAction.START_PROFILE))
            // Finishing the host activity after starting the profile keeps this screen from
            // staying underneath it; without a context, neither step runs.
            close()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // look up an already attached detail view by its tag
        couponDetailView = childFragmentManager.findFragmentByTag(
            COUPON_DETAIL_FRAGMENT_TAG
        )

        // The child fragment manager restores its fragments after a recreation, so the tag lookup
        // finds the old view and no second one is stacked. A new view is added to the back stack,
        // so the first back press pops this transaction before the activity handles back.
        if (couponDetailView == null) {
            couponDetailView = LoyaltyCouponDetailView()
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, couponDetailView!!, COUPON_DETAIL_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        }

        val couponId = arguments?.getString(LOYALTY_COUPON_ID)
        // Missing arguments and a missing key both yield true, so the card menu item is shown
        // unless a caller passes false.
        val showCardMenuItem = arguments?.getBoolean(LOYALTY_SHOW_CARD_MENU_ITEM, true) ?: true

        (couponDetailView as? LoyaltyCouponDetailContract.View)?.let {
            // No presenter is created without a coupon id, or when the tagged fragment does not
            // implement the coupon view contract.
            if (couponId != null) {
                LoyaltyCouponDetailPresenter(it, couponId, showCardMenuItem, loyaltyRepository, translationRepository, requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_base_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}

    companion object {
        const val LOYALTY_COUPON_ID = "couponId"
        const val LOYALTY_SHOW_CARD_MENU_ITEM = "showCardMenuItem"
        private const val COUPON_DETAIL_FRAGMENT_TAG = "COUPON_DETAIL_FRAGMENT"
    }
}
