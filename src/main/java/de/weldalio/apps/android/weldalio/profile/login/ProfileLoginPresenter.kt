/*
 * Runs the login screen: it checks the typed credentials, sends valid ones to CustomerRepository,
 * and turns each kind of failure into messages on the screen state. All screen state lives in
 * viewState, which changes only through updateView, and updateView pushes each change to the view.
 * The constructor registers the presenter with the view. subscribe then checks whether the
 * customer is already registered, and unsubscribe cancels any pending work. Two places block the
 * calling thread: the Drawer text lookup and the country lookup.
 */
package de.weldalio.apps.android.weldalio.profile.login

import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.ErrorMessage
import de.weldalio.apps.android.weldalio.data.user.models.getErrorMessage
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginContract.EntryContext
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.TextValidator
import retrofit2.Retrofit
import retrofit2.HttpException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.net.HttpURLConnection

class ProfileLoginPresenter(private val view: ProfileLoginContract.View,
                            private val entryContext: ProfileLoginContract.EntryContext,
                            private val customerRepository: CustomerRepository,
                            private val analyticsRepository: AnalyticsRepository,
                            private val countryRepository: CountryRepository,
                            private val loyaltyRepository: LoyaltyRepository,
                            private val retrofit: Retrofit) : ProfileLoginContract.Presenter {
    /**
     * Holds the login and customer-load subscriptions. clear() in unsubscribe disposes them but
     * leaves the container usable, so subscribe can run again later.
     */
    private val disposables = CompositeDisposable()
    private val validator = TextValidator()

    /**
     * Title and register button are mutually exclusive: None shows the title and hides
     * registration, while Like and Drawer do the reverse. For Drawer, building this state already
     * blocks on the loyalty lookup in getText.
     */
    private var viewState: ProfileLoginContract.LoginViewModel = ProfileLoginContract.LoginViewModel(
            StringHolder(entryContext.getText()),
            registerButtonVisible = entryContext != EntryContext.None,
            titleVisible = entryContext == EntryContext.None)

    /**
     * Runs after the viewState initializer because it is declared later, so the view gets a
     * presenter whose state already exists.
     */
    init {
        view.setPresenter(this)
    }

    /**
     * A null result means valid; otherwise the result is wrapped in StringHolder as the field's
     * error message.
     */
    private fun checkPassword(textValueOfPassword: String) = validator.checkPasswordLegacy(textValueOfPassword)

    private fun checkUserName(textValueOfUserName: String) = validator.checkEmail(textValueOfUserName)

    /**
     * Handles re-entrant updates. If view.setup triggers another updateView, viewState is replaced
     * mid-call. The loop compares by identity and re-applies the newest state until it is stable.
     * For example, setup(A) starts updateView(B); back here viewState is B, which is not A, so
     * setup(B) runs again. The view then ends on B, possibly after seeing it twice.
     */
    private fun updateView(updatedState: ProfileLoginContract.LoginViewModel) {
        viewState = updatedState
        var applied = updatedState
        view.setup(applied)
        while (viewState !== applied) {
            applied = viewState
            view.setup(applied)
        }
    }

    /**
     * For Drawer this blocks on the first emission of isLoyaltyEnabled, and a null value counts as
     * disabled.
     */
    fun EntryContext.getText(): Int = when (this) {
        EntryContext.None -> R.string.user_profile_login_text
        EntryContext.Like -> R.string.user_profile_register_or_login_like_context
        EntryContext.Drawer -> if (loyaltyRepository.isLoyaltyEnabled().blockingFirst().value ?: false) R.string.user_profile_register_or_login_drawer_context_loyalty else R.string.user_profile_register_or_login_drawer_context
    }


    /**
     * Both checks run before any branch, so errors for both fields can show at once. Any error
     * stops here without a network call.
     */
    override fun login(userName: String, password: String) {
        val userNameError = checkUserName(userName)
        val passwordError = checkPassword(password)
        if (userNameError != null || passwordError != null) {
            updateView(viewState.copy(userNameErrorMessage = userNameError?.let { StringHolder(it) },
                    passwordErrorMessage = passwordError?.let { StringHolder(it) },
                    loginErrorMessage = null,
                    message = null,
                    defaultEmail = null))
        } else {
            // The success path only records the analytics event; this code does not hide the
            // indicator there.
            view.showLoadIndicator(true)
            disposables.add(customerRepository.login(userName, password)
                    .standardSubscription()
                    .subscribe({
                        analyticsRepository.trackEvent(AnalyticsEventType.CP_USER_DID_LOGIN)
                    }, {

                        view.showLoadIndicator(false)
                        // Reads the server's error body through retrofit. Only a body code of 401
                        // produces a message. Any other HTTP failure just hides the indicator and
                        // leaves the state as it was.
                        if (it is HttpException) {
                            val errMsg: ErrorMessage? = it.getErrorMessage(retrofit)
                            if (errMsg?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                updateView(viewState.copy(userNameErrorMessage = null,
                                        passwordErrorMessage = null,
                                        loginErrorMessage = StringHolder(R.string.error_invalid_username_or_password),
                                        message = null,
                                        defaultEmail = null))
                            }
                        } else if (it.isConnectionFailure()) {
                            updateView(viewState.copy(
                                    userNameErrorMessage = null,
                                    passwordErrorMessage = null,
                                    loginErrorMessage = StringHolder(R.string.startup_failed_offline_message),
                                    message = null,
                                    defaultEmail = null)
                            )
                        } else {
                            // Unexpected errors are reported and their message is shown raw. If
                            // the exception has no message, the offline text is used instead.
                            CrashReporter.logException(it)
                            updateView(viewState.copy(userNameErrorMessage = null,
                                    passwordErrorMessage = null,
                                    loginErrorMessage = if (it.message != null) StringHolder(it.message!!) else StringHolder(R.string.startup_failed_offline_message),
                                    message = null,
                                    defaultEmail = null)
                            )
                        }
                    })
            )
        }
    }


    override fun onForgotPassword() {
        view.showPasswordReset()
    }

    /**
     * Updates only when validity flips, so typing that keeps the same validity pushes no new
     * state. Going valid clears every error and enables the button. Going invalid only disables
     * the button and keeps any errors already shown. Both branches clear defaultEmail.
     */
    override fun onInputChange(userName: String, password: String) {
        val currentState = viewState

        val inputValid = checkPassword(password) == null && checkUserName(userName) == null
        if (currentState.buttonActive != inputValid) {
            updateView(if (inputValid) {
                currentState.copy(userNameErrorMessage = null,
                        passwordErrorMessage = null,
                        loginErrorMessage = null,
                        buttonActive = true,
                        defaultEmail = null)
            } else {
                currentState.copy(buttonActive = false, defaultEmail = null)
            })
        }
    }

    /**
     * Builds a new state instead of copying. This resets errors, buttonActive and showLoyaltyViews
     * to their defaults, while the sent-message text and defaultEmail carry the entered address.
     */
    override fun onPasswordReset(email: String) {
        updateView(ProfileLoginContract.LoginViewModel(
                message = StringHolder(R.string.password_reset_send_message),
                text = StringHolder(entryContext.getText()),
                defaultEmail = email,
                registerButtonVisible = entryContext != EntryContext.None,
                titleVisible = entryContext == EntryContext.None))
    }

    override fun onRegister() {
        view.navigateToRegistration()
    }


    /**
     * A registered customer closes the screen. For anyone else, the loyalty flag comes from a
     * blocking country lookup, and a missing country code means no loyalty views. Load errors are
     * only reported and leave the screen unchanged.
     */
    override fun subscribe() {
        disposables.add(customerRepository.loadCustomer()
                .standardSubscription()
                .subscribe(
                        {
                            if (it.isRegistered) {
                                view.dismissLogin()
                            } else {
                                // this is unregistered user who might be using loyalty
                                val loyaltyEnabled = it.countryCode?.let { countryRepository.getCountryForCodeSingle(it).blockingGet().isLoyaltyEnabled } ?: false
                                updateView(viewState.copy(showLoyaltyViews = loyaltyEnabled))
                            }
                        },
                        {
                            CrashReporter.logException(it)
                        }
                )
        )
    }

    /**
     * Disposes a pending login or customer load, so their callbacks no longer reach the view.
     */
    override fun unsubscribe() {
        disposables.clear()
    }
}
