/*
 * Fragment showing the login form. It passes clicks and every text edit to its presenter and
 * renders the presenter's LoginViewModel through setup. The presenter arrives through setPresenter
 * and is subscribed while the fragment is resumed and unsubscribed on pause. The view binding
 * exists only between onCreateView and onDestroyView. Screen changes and closing are handed to the
 * host activity, which is cast to NavigationListener.
 */
package de.weldalio.apps.android.weldalio.profile.login

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.databinding.FragmentProfileLoginViewBinding
import de.weldalio.apps.android.weldalio.hideKeyboard
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.util.CrashReporter

class ProfileLoginView : Fragment(), ProfileLoginContract.View {

    /**
     * No horizontal indicator is provided, so this is always null.
     */
    override val loadIndicatorHorizontal: ContentLoadingProgressBar? = null

    private var _binding: FragmentProfileLoginViewBinding? = null
    /**
     * Any access outside the view's lifetime throws, so setup and the setters must only run while
     * the view exists.
     */
    private val binding
        get() = _binding
            ?: error("Cannot access view in after view destroyed and before view creation")

    private var presenter: ProfileLoginContract.Presenter? = null

    override val loadIndicator: ContentLoadingProgressBar
        get() = binding.loadProgressView.contentLoadIndicator

    override val loadIndicatorContainer: View
        get() = binding.loadProgressView.contentLoadIndicatorContainer

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileLoginViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Presenter subscription follows the resumed state. Resume subscribes and pause
        // unsubscribes, so no updates are handled while paused.
        presenter?.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter?.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.userProfileLoginLoginButton.setOnClickListener {
            loginUser()
        }

        binding.profileCreateOrLoginRegister.setOnClickListener {
            presenter?.onRegister()
        }

        binding.userProfileLoginPasswordLostButton.setOnClickListener {
            presenter?.onForgotPassword()
        }
        // Both fields report the current texts after every edit, so the presenter can re-evaluate
        // the input, for example whether the button is active.
        binding.userProfileLoginPasswordEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChange()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /* do nothing */
            }
        })

        binding.userProfileLoginEmailEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                onInputChange()
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                /* do nothing */
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                /* do nothing */
            }
        })
    }

    /**
     * Dismisses the login through the hosting activity.
     */
    override fun dismissLogin() {
        (activity as ProfileLoginControllerContract.NavigationListener).dismissLogin()
    }

    override fun navigateToRegistration() {
        // When the fragment is detached and has no context, nothing is started.
        val ctx = context ?: return
        val registerProfileIntent = IntentFactory(ctx).getRegisterProfileIntent()
        startActivity(registerProfileIntent)
    }

    /**
     * Each call applies the whole state. Setting the default email fires the email TextWatcher,
     * which in turn calls presenter.onInputChange with the new text.
     */
    override fun setup(state: ProfileLoginContract.LoginViewModel) {
        state.defaultEmail?.also { email -> binding.userProfileLoginEmailEditText.setText(email) }
        setLoyaltyImage(showLoyaltyViews = state.showLoyaltyViews)
        setText(state.text)
        setLoginErrorMessage(state.loginErrorMessage)
        setUserNameErrorMessage(state.userNameErrorMessage)
        setPasswordErrorMessage(state.passwordErrorMessage)
        setLoginMessage(state.message)
        setButtonColor(state)
        setRegisterButtonVisible(state.registerButtonVisible)
        setTitleVisible(state.titleVisible)
    }

    override fun showPasswordReset() {
        // A failed cast or keyboard error is sent to CrashReporter instead of crashing the screen.
        try {
            hideKeyboard()
            (activity as ProfileLoginControllerContract.NavigationListener).showPasswordReset()
        } catch (e: Exception) {
            CrashReporter.logException(e)
        }
    }

    private fun loginUser() {
        hideKeyboard()
        val password = binding.userProfileLoginPasswordEditText.text.toString()
        val username = binding.userProfileLoginEmailEditText.text.toString().trim()
        presenter?.login(username, password)
    }

    private fun onInputChange() {
        // Unlike loginUser, these values are not trimmed, and a null text becomes an empty string.
        val username = binding.userProfileLoginEmailEditText.text?.toString() ?: ""
        val password = binding.userProfileLoginPasswordEditText.text?.toString() ?: ""
        presenter?.onInputChange(username, password)
    }

    private fun setButtonColor(state: ProfileLoginContract.LoginViewModel) {
        // When buttonActive is true the red background is used, and otherwise the light one.
        val resourceId = if (state.buttonActive) R.color.ny_button_background_red
        else R.color.ny_button_background_light
        val newColor = ResourcesCompat.getColorStateList(resources, resourceId, null)
        binding.userProfileLoginLoginButton.backgroundTintList = newColor
    }

    private fun setLoginErrorMessage(loginErrorMessage: StringHolder?) {
        setupMessage(binding.userProfileLoginErrorMessage, loginErrorMessage)
    }

    private fun setLoginMessage(loginMessage: StringHolder?) {
        setupMessage(binding.userProfileLoginMessage, loginMessage)
    }

    private fun setLoyaltyImage(showLoyaltyViews: Boolean) {
        binding.userProfileLoginImage.setImageResource(
            if (showLoyaltyViews)
                R.drawable.ic_get_more_logo_with_ny
            else R.drawable.ny_logo
        )
    }

    private fun setPasswordErrorMessage(passwordErrorMessage: StringHolder?) {
        val ctx = context ?: return
        // A null message clears the field error. Without a context the previous error stays.
        binding.userProfileLoginPasswordTextInputLayout.error = passwordErrorMessage?.toString(ctx)
    }

    private fun setRegisterButtonVisible(registerButtonVisible: Boolean) {
        binding.profileCreateOrLoginRegister.isVisible = registerButtonVisible
    }

    private fun setText(text: StringHolder) {
        binding.userProfileLoginText.text = text.toString(binding.userProfileLoginText.context)
    }

    private fun setTitleVisible(titleVisible: Boolean) {
        binding.userProfileLoginHeader.isVisible = titleVisible
    }

    private fun setUserNameErrorMessage(userNameErrorMessage: StringHolder?) {
        val ctx = context ?: return
        binding.userProfileLoginEmailTextInputLayout.error = userNameErrorMessage?.toString(ctx)
    }

    /**
     * The view is hidden while its text changes and is shown again only when there is a message.
     * Without a context the view is left unchanged.
     */
    private fun setupMessage(textView: TextView, message: StringHolder?) {
        val ctx = context ?: return
        textView.isVisible = false
        textView.text = message?.toString(ctx)
        textView.isVisible = message != null
    }

    override fun setPresenter(presenter: ProfileLoginContract.Presenter?) {
        this.presenter = presenter
        // If the fragment is already resumed, onResume has already passed, so the subscription
        // happens here. Otherwise onResume will do it later.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }
}
