/*
 * Shows one loyalty coupon and, on request, a loyalty-card action in the host activity's toolbar
 * with a count badge. The presenter calls the show methods to fill the screen. Close and
 * navigation calls are passed up to the parent fragment when it is a
 * LoyaltyCouponDetailController. The presenter is subscribed while the fragment is resumed and
 * unsubscribed on pause, and the menu provider is removed on pause too. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.databinding.FragmentLoyaltyCouponDetailViewBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.visible
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyCouponViewModel

/** Fragment that displays a [LoyaltyCouponViewModel]. */
@AndroidEntryPoint
class LoyaltyCouponDetailView : Hilt_LoyaltyCouponDetailView(), LoyaltyCouponDetailContract.View {

    override lateinit var translationRepository: TranslationRepository

    override var presenter: LoyaltyCouponDetailContract.Presenter? = null
        private set

    /**
     * A presenter attached after onResume has already run would otherwise never be subscribed, so
     * it is subscribed at once when the lifecycle is already RESUMED; before that point onResume
     * does it.
     */
    override fun setPresenter(presenter: LoyaltyCouponDetailContract.Presenter) {
        this.presenter = presenter
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override val loadIndicator: ContentLoadingProgressBar
        get() = binding.loyaltyCouponDetailLoadIndicator

    /**
     * There is no horizontal indicator on this screen, so this is always null.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    override val loadIndicatorContainer: View
        get() = binding.loyaltyCouponDetailLoadIndicatorContainer

    private var _binding: FragmentLoyaltyCouponDetailViewBinding? = null
    /**
     * Throws whenever it is read outside the onCreateView to onDestroyView window, for example if
     * the presenter calls a show method after the view is destroyed.
     */
    private val binding: FragmentLoyaltyCouponDetailViewBinding
        get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed" +
            " and before view creation")

    /**
     * Added only through showCardMenuItem and removed in onPause, so the card action stays visible
     * only if the presenter asks for it again after each resume.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.loyalty_profile_menu, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.loyalty_profile_menu_action_card -> {
                    presenter?.showLoyaltyCard()
                    true
                }
                else -> false
            }
        }

        // Runs again after each invalidateOptionsMenu, which is how a new cardBadgeCount reaches
        // the badge.
        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            val loyaltyCardItem = menu.findItem(R.id.loyalty_profile_menu_action_card)
            if (loyaltyCardItem != null) {
                setupBadge(loyaltyCardItem)
                // A menu item with its own action view does not route its clicks to
                // onMenuItemSelected, so the click is forwarded by hand.
                loyaltyCardItem.actionView?.setOnClickListener {
                    onMenuItemSelected(loyaltyCardItem)
                }
            }
        }
    }

    /**
     * Holds the last count from showCardBadgeCount until setupBadge reads it while the menu is
     * being prepared.
     */
    private var cardBadgeCount = 0

    /**
     * If the parent fragment is not a LoyaltyCouponDetailController, this and the other forwarding
     * methods do nothing.
     */
    override fun close() {
        (parentFragment as? LoyaltyCouponDetailController)?.close()
    }

    override fun navigateToLoyaltyCard(card: LoyaltyCard) {
        (parentFragment as? LoyaltyCouponDetailController)?.navigateToLoyaltyCard(card)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoyaltyCouponDetailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
        requireActivity().removeMenuProvider(menuProvider)
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set only when the host activity implements the listener; otherwise the
        // title is left as it is.
        if (activity is MainContract.NavigationActionListener) {
            (activity as MainContract.NavigationActionListener)
                .showAppTitle(getString(R.string.loyalty_coupon_view_title))
        }
    }

    override fun openProfile() {
        (parentFragment as? LoyaltyCouponDetailController)?.navigateToProfile()
    }

    override fun showCardBadgeCount(count: Int) {
        cardBadgeCount = count
        // Invalidating the menu sends control back through onPrepareMenu to setupBadge, which
        // redraws the badge.
        activity?.invalidateOptionsMenu()
    }

    override fun showCardMenuItem() {
        requireActivity().addMenuProvider(menuProvider)
    }

    override fun showCoupon(coupon: LoyaltyCouponViewModel) {
        // A coupon without a content image clears the drawable, so no earlier image stays on
        // screen.
        coupon.contentImage?.let {
            binding.loyaltyCouponDetailImage.load(url = it)
        } ?: binding.loyaltyCouponDetailImage.setImageDrawable(null)

        binding.loyaltyCouponDetailTitle.text = coupon.title
        binding.loyaltyCouponDetailSubtitle.text = coupon.subTitle
        binding.loyaltyCouponDetailBody.text = coupon.text
        binding.loyaltyCouponDetailDisclaimer.text = getString(R.string.loyalty_campaign_legal_text)


        // Display the valid date when validDate is not null
        if (coupon.validDate != null) {
            binding.loyaltyCouponDetailValidity.text = coupon.validDate
            binding.loyaltyCouponDetailValidity.visible = true
            binding.loyaltyCouponDetailCal.visible = true
        } else {
            // Both the text and the calendar icon are hidden, so no empty validity row is left
            // behind.
            binding.loyaltyCouponDetailValidity.text = null
            binding.loyaltyCouponDetailValidity.visible = false
            binding.loyaltyCouponDetailCal.visible = false
        }

        // Hide the lower divider and disclaimer text if showLegalText is set to false
        val visibility = if (coupon.showLegalText) View.VISIBLE else View.GONE
        binding.loyaltyCouponDetailLowerDivider.visibility = visibility
        binding.loyaltyCouponDetailDisclaimer.visibility = visibility


        val activateButton = binding.loyaltyCouponDetailActivateButton
        TextViewCompat.setTextAppearance(activateButton, coupon.buttonTextStyle)
        ViewCompat.setBackgroundTintList(
            activateButton,
            coupon.buttonBackground
        )
        // Kotlin's uppercase() uses Locale.ROOT, so the result does not depend on the device
        // language.
        activateButton.text = coupon.buttonText.uppercase()
        activateButton.isEnabled = coupon.buttonEnabled
        // The listener is replaced on every showCoupon call, so a click always toggles the coupon
        // that was shown last.
        activateButton.setOnClickListener { presenter?.onToggleActive(coupon.coupon) }
    }

    override fun showDepletedMessage() {
        val message = resources.getString(R.string.loyalty_activate_coop_depleted_message)
        (activity as? MainContract.MessageListener)?.showMessage(message)
    }

    override fun showErrorMessage() {
        val message = resources.getString(R.string.loading_error_message)
        (activity as? MainContract.MessageListener)?.showMessage(message)
    }

    private fun setupBadge(loyaltyCardItem: MenuItem) {
        val actionView = loyaltyCardItem.actionView
        val badge: AppCompatTextView? = actionView?.findViewById(R.id.action_badge)
        badge?.let {
            it.text = cardBadgeCount.toString()
            // INVISIBLE keeps the badge's space in the action view, so the layout does not shift
            // when the count drops to zero. For example, a count of 0 sets the text "0", hides the
            // badge and skips the animation, while a count of 3 shows "3" and plays the pulse.
            it.visibility = if (cardBadgeCount > 0) View.VISIBLE else View.INVISIBLE
            // Loading the interpolator needs the fragment's context, and that context is not there
            // while the fragment is detached.
            if (isAdded && it.visibility == View.VISIBLE) {
                // The badge scales from 1.0 to 1.4 on both axes, pivoting on its own centre (0.5,
                // 0.5). One repeat of a 1000 ms run makes the pulse last about two seconds.
                val scaleAnimation = ScaleAnimation(
                    1.0f, 1.4f, 1.0f, 1.4f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f
                ).apply {
                    repeatCount = 1 // Repeat once
                    interpolator = AnimationUtils.loadInterpolator(context, android.R.anim.bounce_interpolator)
                    duration = 1000L
                }
                it.startAnimation(scaleAnimation)
            }
        }
    }
}
