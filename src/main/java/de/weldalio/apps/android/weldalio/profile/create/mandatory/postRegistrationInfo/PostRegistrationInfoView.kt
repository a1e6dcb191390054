/*
 * Fragment for the post-registration info screen, with next and skip buttons that report to the
 * presenter and artwork chosen by a loyalty flag. The presenter's start is called from
 * onViewCreated if a presenter is already set, or from setPresenter if the fragment is already
 * resumed. Start leads to setLoyaltyEnabled, which uses the binding, so it needs the view to
 * exist.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory.postRegistrationInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.databinding.FragmentPostRegistrationInfoViewBinding

class PostRegistrationInfoView : Fragment(), PostRegistrationInfoContract.View {

    private var _binding: FragmentPostRegistrationInfoViewBinding? = null
    /**
     * Throws IllegalStateException outside the window between onCreateView and onDestroyView.
     */
    private val binding
        get() = _binding ?: throw IllegalStateException(
            "Cannot access view in after view destroyed and before view creation"
        )

    private var presenter: PostRegistrationInfoContract.Presenter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostRegistrationInfoViewBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.postRegistrationInfoNextButton.setOnClickListener { presenter?.onNextButtonPressed() }
        binding.postRegistrationInfoSkipButton.setOnClickListener { presenter?.onSkipButtonPressed() }
        presenter?.start()
    }

    override fun setLoyaltyEnabled(loyaltyEnabled: Boolean) {
        // With loyalty on, the logo and its matching background are shown. With it off, the logo
        // image is cleared with resource id 0, a different background is used, and the logo is set
        // to GONE so it takes no layout space.
        if (loyaltyEnabled) {
            binding.postRegistrationInfoLogo.setImageResource(R.drawable.ic_get_more_with_ny_white)
            binding.postRegistrationInfoBackground.setImageResource(R.drawable.ic_post_registration_get_more)
            binding.postRegistrationInfoLogo.visibility = View.VISIBLE
        } else {
            binding.postRegistrationInfoLogo.setImageResource(0)
            binding.postRegistrationInfoBackground.setImageResource(R.drawable.ic_post_registration_non_get_more)
            binding.postRegistrationInfoLogo.visibility = View.GONE
        }
    }

    override fun setPresenter(presenter: PostRegistrationInfoContract.Presenter) {
        this.presenter = presenter
        // Start runs here only once the fragment is resumed; a presenter set before onViewCreated
        // is started there instead.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.start()
        }
    }
}
