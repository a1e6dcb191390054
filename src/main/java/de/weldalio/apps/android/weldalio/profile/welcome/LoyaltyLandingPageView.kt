/*
 * Fragment that shows the loyalty landing screen and forwards every tap to its presenter. The
 * presenter is set from outside and subscribed only while the fragment is resumed: onResume
 * subscribes, onPause unsubscribes, and setPresenter subscribes at once if it arrives while
 * already resumed. View access goes through a binding that exists only between onCreateView and
 * onDestroyView.
 */
package de.weldalio.apps.android.weldalio.profile.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.config.models.Interstitial
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.loyalty.model.LandingPageEntry
import de.weldalio.apps.android.weldalio.databinding.FragmentProfileWelcomeViewBinding
import de.weldalio.apps.android.weldalio.databinding.ShareIdDialogBinding
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.profile.ProfileControllerNavigationListener
import de.weldalio.apps.android.weldalio.util.SingleClickListener
import javax.inject.Inject

/**
 * The loyalty landing screen: a list of club entries with login/register buttons for anonymous
 * customers and a join button for registered ones.
 */
@AndroidEntryPoint
class LoyaltyLandingPageView : Hilt_LoyaltyLandingPageView(), LoyaltyLandingPageContract.View {

    /**
     * Null until setPresenter runs; every tap handler uses a safe call, so taps before then do
     * nothing.
     */
    private var presenter: LoyaltyLandingPageContract.Presenter? = null

    @Inject
    lateinit var translationRepository: TranslationRepository

    private var _binding: FragmentProfileWelcomeViewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any other access throws
     * IllegalStateException.
     */
    private val binding get() = _binding ?: error("Cannot access view in after view destroyed and before view creation")

    /**
     * This screen has no horizontal indicator.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null
    /**
     * These getters read the binding, so they throw outside the view's lifetime.
     */
    override val loadIndicator: ContentLoadingProgressBar get() = binding.loadProgressView.contentLoadIndicator
    override val loadIndicatorContainer: View get() = binding.loadProgressView.contentLoadIndicatorContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        _binding = FragmentProfileWelcomeViewBinding.inflate(inflater, container, false)

        binding.profileWelcomeRv.layoutManager = LinearLayoutManager(context)
        // The adapter reports select and deselect back to the presenter, which redraws the list
        // through showContent.
        binding.profileWelcomeRv.adapter = LoyaltyLandingPageAdapter(
            { presenter?.selectEntry(it) },
            { presenter?.deselectEntry(it) }
        )

        binding.profileLoginButton.setOnClickListener(SingleClickListener { presenter?.onLoginButtonClicked() })
        binding.profileRegisterButton.setOnClickListener(SingleClickListener { presenter?.onRegisterButtonClicked() })
        binding.profileAcceptLoyaltyButton.setOnClickListener(SingleClickListener { presenter?.onAcceptButtonClicked() })
        // The promo text opens the share ID dialog through the presenter and, unlike the three
        // buttons, uses a plain listener.
        binding.profileWelcomeActionPromoText.setOnClickListener { presenter?.onChangeShareId() }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onPause() {
        // Streams are stopped before the fragment leaves the resumed state, so the presenter stops
        // pushing updates once the screen is paused.
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun setPresenter(presenter: LoyaltyLandingPageContract.Presenter) {
        this.presenter = presenter
        // A presenter that arrives after onResume subscribes now; otherwise onResume does it.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    /**
     * The safe cast skips the update if the list has no adapter of this type.
     */
    override fun showContent(content: List<LandingPageEntry>, selected: List<LandingPageEntry>) {
        (binding.profileWelcomeRv.adapter as? LoyaltyLandingPageAdapter)?.showContent(content, selected)
    }

    /**
     * Interstitials are shown by the host activity; if it does not implement the listener they are
     * dropped.
     */
    override fun showInterstitial(interstitial: Interstitial) {
        (activity as? MainContract.NavigationActionListener)?.showInterstitial(interstitial)
    }

    override fun showLoginAndRegisterButtons() {
        // Exactly one of the two action areas is visible; GONE also removes the other from the
        // layout.
        binding.profileWelcomeActionView.visibility = View.VISIBLE
        binding.profileWelcomeActionExistingUserView.visibility = View.GONE
    }

    override fun showExistingUserButton() {
        binding.profileWelcomeActionView.visibility = View.GONE
        binding.profileWelcomeActionExistingUserView.visibility = View.VISIBLE
    }

    override fun showShareIdDialog(currentShareId: String) {
        // Without a context, as when detached, no dialog is shown.
        context?.let {
            val dialogBinding = ShareIdDialogBinding.inflate(layoutInflater)
            dialogBinding.shareIdEditField.setText(currentShareId)

            AlertDialog.Builder(it)
                .setTitle(R.string.hint_share_id)
                .setView(dialogBinding.root)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    presenter?.setShareId(dialogBinding.shareIdEditField.text.toString())
                }
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        }
    }

    override fun navigateToLogin() {
        // Navigation is skipped when the fragment is detached.
        context?.let { startActivity(IntentFactory(it).getLoginProfileIntent()) }
    }

    override fun navigateToRegistration() {
        context?.let { startActivity(IntentFactory(it).getRegisterProfileIntent()) }
    }

    /**
     * Confirmation is delegated to the parent fragment; with any other parent the call does
     * nothing.
     */
    override fun navigateToConfirmLoyalty() {
        (parentFragment as? ProfileControllerNavigationListener)?.navigateToConfirmLoyalty()
    }
}
