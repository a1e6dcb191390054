/*
 * Hosts the password reset screen as a Hilt-injected fragment that passes user input to its
 * presenter and draws each state the presenter sends back. Text edits go to onInputChanged, and a
 * button tap hides the keyboard and then calls resetPassword. setup then applies the error text,
 * the button tint and the loyalty image from the state. The presenter is subscribed on resume and
 * unsubscribed on pause. setPresenter also subscribes it at once if the fragment is already
 * resumed.
 */
package de.weldalio.apps.android.weldalio.profile.passwordReset

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentPasswordResetViewBinding
import de.weldalio.apps.android.weldalio.hide
import androidx.appcompat.content.res.AppCompatResources
import javax.inject.Inject

@AndroidEntryPoint
class PasswordResetView : Hilt_PasswordResetView(), PasswordResetContract.View {

    private var _binding: FragmentPasswordResetViewBinding? = null

    // This property is only valid between onCreateView and onDestroyView.
    private val binding
        get() = _binding ?: throw IllegalStateException("Cannot access view in after view destroyed and before view creation")

    /**
     * Set through setPresenter from the presenter's init; every call on it is null-safe, so events
     * that come before it is set do nothing.
     */
    private var presenter: PasswordResetContract.Presenter? = null

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    override val loadIndicator: ContentLoadingProgressBar?
        get() = binding.loadProgressView.contentLoadIndicator

    /**
     * This screen has no horizontal indicator, only the circular one and its container.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    override val loadIndicatorContainer: View?
        get() = binding.loadProgressView.contentLoadIndicatorContainer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPasswordResetViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any binding access throws until the next onCreateView.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so each return to the screen reloads the loyalty state.
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userProfileResetPasswordResetButton.setOnClickListener {
            hideKeyBoard()
            presenter?.resetPassword(binding.userProfileResetPasswordEmailEditText.text.toString())
        }
        binding.userProfileResetPasswordEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit; null text is passed on as an empty string.
                presenter?.onInputChanged(s?.toString() ?: "")
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // Runs on each view creation, so returning to this fragment from the back stack tracks the
        // event again.
        analyticsRepository.trackNavigationEvent("START_FORGOT_PASSWORD", null)
    }

    override fun setup(state: PasswordResetContract.PasswordResetViewState) {

        // A null message clears the field's error.
        binding.userProfileResetPasswordEmailTextInputLayout.error = state.errorMessage?.toString(binding.userProfileResetPasswordEmailTextInputLayout.context)

        // With no attached context the tint is skipped, but the error and the loyalty image are
        // still set.
        context?.let {
            val color = if (state.buttonActive) R.color.ny_button_background_red else R.color.ny_button_background_light
            binding.userProfileResetPasswordResetButton.setBackgroundTintList(AppCompatResources.getColorStateList(it, color))
        }
        showLoyaltyViews(state.loyaltyEnabled)
    }

    override fun showConnectionError() {
        // A reset failure that arrives after onPause is dropped, because the reset request is not
        // cleared on pause.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            return
        }

        // The OK button only hides the message; nothing is retried.
        binding.noContentView.showView(R.string.startup_failed_offline_message, R.string.button_ok, {
            binding.noContentView.hide()
        })
    }

    private fun showLoyaltyViews(show: Boolean) {
        binding.userProfilePasswordResetImage.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showLoadIndicator(show: Boolean, horizontal: Boolean) {
        // The explicit super type selects the PasswordResetContract.View version of this method.
        super<PasswordResetContract.View>.showLoadIndicator(show, horizontal)
    }

    override fun setPresenter(presenter: PasswordResetContract.Presenter?) {
        this.presenter = presenter
        // The presenter calls this from its init. If the fragment is already resumed, onResume has
        // passed and will not subscribe it, so this call does.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    private fun hideKeyBoard() {
        activity?.let {
            it.currentFocus?.let { currentFocus ->
                val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus.windowToken, 0)
            }
        }
    }
}
