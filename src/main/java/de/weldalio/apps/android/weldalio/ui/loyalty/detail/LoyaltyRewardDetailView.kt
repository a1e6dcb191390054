/*
 * Fragment that shows the detail of one loyalty reward and passes user actions to a presenter.
 * Navigation and closing go to the parent LoyaltyRewardDetailController. The presenter is handed
 * in from outside: it subscribes when the fragment resumes and unsubscribes on pause. While
 * subscribed, it pushes data back through showReward, showCardBadgeCount and the message methods.
 * A card menu item with a count badge joins the activity menu only after showCardMenuItem and
 * leaves it on pause. View binding exists only between onCreateView and onDestroyView.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyCard
import de.weldalio.apps.android.weldalio.databinding.FragmentLoyaltyRewardDetailViewBinding
import de.weldalio.apps.android.weldalio.load
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.visible
import de.weldalio.apps.android.weldalio.ui.loyalty.LoyaltyRewardViewModel
import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyRewardDetailView :
    Hilt_LoyaltyRewardDetailView(),
    LoyaltyRewardDetailContract.View {
    private var _binding: FragmentLoyaltyRewardDetailViewBinding? = null
    /**
     * Throws outside the onCreateView–onDestroyView window, so showReward and the load indicator
     * getters must only run while the view exists.
     */
    private val binding get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    override var presenter: LoyaltyRewardDetailContract.Presenter? = null
        private set

    override fun setPresenter(presenter: LoyaltyRewardDetailContract.Presenter) {
        this.presenter = presenter
        // If the presenter arrives after onResume has already run, that resume's subscribe call
        // was missed, so subscribe here; earlier assignments are picked up by onResume instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) presenter.subscribe()
    }

    @Inject
    override lateinit var translationRepository: TranslationRepository

    /**
     * Latest count from showCardBadgeCount, read by setupBadge each time the menu is prepared.
     */
    private var cardBadgeCount = 0

    /**
     * Fills the badge text view inside the item's action view; a count of 0 makes it INVISIBLE,
     * which keeps its layout space, while a positive count shows it and plays a pulse.
     */
    private fun setupBadge(loyaltyCardItem: MenuItem) {
        loyaltyCardItem.actionView?.findViewById<AppCompatTextView>(R.id.action_badge)?.run {
            text = cardBadgeCount.toString()
            visibility = if (cardBadgeCount > 0) View.VISIBLE else View.INVISIBLE
            // The isAdded check keeps the animation from loading an interpolator through a context
            // the fragment may no longer have.
            if (this@LoyaltyRewardDetailView.isAdded && visibility == View.VISIBLE) {
                // Start the animation
                val scale = ScaleAnimation(
                    1.0f,
                    1.4f,
                    1.0f,
                    1.4f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                    Animation.RELATIVE_TO_SELF,
                    0.5f,
                )
                // With the default restart mode, one repeat plays the scale twice, so a 1000 ms
                // duration gives about two seconds of growing from 1.0 to 1.4 around the centre.
                scale.repeatCount = 1
                scale.interpolator =
                    AnimationUtils.loadInterpolator(
                        this@LoyaltyRewardDetailView.context,
                        android.R.anim.bounce_interpolator,
                    )
                scale.duration = 1000
                startAnimation(scale)
            }
        }
    }
    private val menuProvider =
        object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater,
            ) {
                menuInflater.inflate(R.menu.loyalty_profile_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the card item is consumed with true; any other item returns false so other
                // menu handlers can take it.
                return when (menuItem.itemId) {
                    R.id.loyalty_profile_menu_action_card -> {
                        presenter?.showLoyaltyCard()
                        true
                    }
                    else -> false
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                super.onPrepareMenu(menu)
                val loyaltyCardItem = menu.findItem(R.id.loyalty_profile_menu_action_card) ?: return
                setupBadge(loyaltyCardItem)
                // An item with a custom action view does not route taps on that view to
                // onMenuItemSelected by itself, so the listener forwards them.
                loyaltyCardItem
                    .actionView
                    ?.setOnClickListener { onMenuItemSelected(loyaltyCardItem) }
            }
        }

    /**
     * All parent-facing calls use a safe cast and do nothing when the parent fragment is not a
     * LoyaltyRewardDetailController.
     */
    override fun close() {
        (parentFragment as? LoyaltyRewardDetailController)?.close()
    }

    override fun navigateToLoyaltyCard(card: LoyaltyCard) {
        (parentFragment as? LoyaltyRewardDetailController)?.navigateToLoyaltyCard(card)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoyaltyRewardDetailViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override val loadIndicator: ContentLoadingProgressBar
        get() = binding.loyaltyRewardDetailLoadIndicator

    /**
     * This screen has no horizontal progress bar.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    override val loadIndicatorContainer: View get() = binding.loyaltyRewardDetailLoadIndicatorContainer

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
        // After the next resume, the card item shows again only if showCardMenuItem is called
        // again.
        requireActivity().removeMenuProvider(menuProvider)
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun openProfile() {
        (parentFragment as? LoyaltyRewardDetailController)?.navigateToProfile()
    }

    override fun showCardBadgeCount(count: Int) {
        cardBadgeCount = count
        // Invalidating the menu makes the activity run onPrepareMenu again, where setupBadge reads
        // the new count, so each update with a positive count replays the pulse.
        activity?.invalidateOptionsMenu()
    }

    override fun showCardMenuItem() {
        requireActivity().addMenuProvider(menuProvider)
    }

    /**
     * Messages appear only if the host activity implements MainContract.MessageListener.
     */
    override fun showDepletedMessage() {
        val message = resources.getString(R.string.loyalty_activate_coop_depleted_message)
        (activity as? MainContract.MessageListener)?.showMessage(message)
    }

    override fun showErrorMessage() {
        val errorMessage = resources.getString(R.string.loading_error_message)
        (activity as? MainContract.MessageListener)?.showMessage(errorMessage)
    }

    override fun showReward(viewModel: LoyaltyRewardViewModel) {
        val contentImage = viewModel.contentImage
        // Clearing the drawable when there is no image keeps a previously shown reward's picture
        // from staying on screen.
        if (contentImage != null) {
            binding.run { loyaltyRewardDetailImage.load(url = contentImage) }
        } else {
            binding.run { loyaltyRewardDetailImage.setImageDrawable(null) }
        }
        binding.loyaltyRewardDetailTitle.text = viewModel.title
        binding.loyaltyRewardDetailSubtitle.text = viewModel.subTitle
        binding.loyaltyRewardDetailBody.text = viewModel.text
        binding.loyaltyRewardDetailPoints.text = viewModel.costHint
        binding.loyaltyRewardDetailDisclaimer.text =
            getString(R.string.loyalty_reward_legal_text)

        // The full points text comes from a format string filled with pointsHint.
        binding.loyaltyRewardDetailPoints.text =
            resources.getString(
                R.string.loyalty_reward_cost_fulltext_hint,
                viewModel.pointsHint,
            )

        // An empty pointsHint, for example "", hides the whole points bubble.
        binding
            .loyaltyProfileRewardDetailPointsBubble
            .root.visible = viewModel.pointsHint.isNotEmpty()
        binding
            .loyaltyProfileRewardDetailPointsBubble
            .loyaltyProfileRewardPoints.text = viewModel.pointsHint

        // A null validDate hides the validity text and the calendar icon together and clears the
        // text.
        when (viewModel.validDate) {
            null -> {
                binding.loyaltyRewardDetailValidity.text = null
                binding.loyaltyRewardDetailValidity.visible = false
                binding.loyaltyRewardDetailCal.visible = false
            }
            else -> {
                binding.loyaltyRewardDetailValidity.text = viewModel.validDate
                binding.loyaltyRewardDetailValidity.visible = true
                binding.loyaltyRewardDetailCal.visible = true
            }
        }

        binding.loyaltyRewardRedeemableHint.text = viewModel.redeemableHint
        // GONE rather than INVISIBLE, so the divider and disclaimer take no space when legal text
        // is off.
        val legalTextVisibility =
            when (viewModel.showLegalText) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        binding.loyaltyRewardDetailLowerDivider.visibility = legalTextVisibility
        binding.loyaltyRewardDetailDisclaimer.visibility = legalTextVisibility
        binding.loyaltyRewardDetailButton.setTextAppearance(viewModel.buttonTextStyle)
        ViewCompat.setBackgroundTintList(binding.loyaltyRewardDetailButton, viewModel.buttonBackground)
        binding.loyaltyRewardDetailButton.text = viewModel.buttonText
        binding.loyaltyRewardDetailButton.isEnabled = viewModel.buttonEnabled
        // Each showReward call replaces the listener, so the button always toggles the reward from
        // the most recent view model.
        binding.loyaltyRewardDetailButton.setOnClickListener {
            presenter?.onToggleReward(viewModel.reward)
        }
    }
}
