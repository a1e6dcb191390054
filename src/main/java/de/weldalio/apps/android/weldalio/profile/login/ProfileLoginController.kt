/*
 * Hosts the login and password-reset screens as fragments in one container and builds a presenter
 * for whichever screen is shown, giving it the injected repositories and Retrofit. Fragments are
 * found by their tags, so a screen restored after recreation is reused and only its presenter is
 * rebuilt. The password-reset screen is pushed onto the back stack under its tag, and
 * showLoginView pops it again by that name. The login presenter is kept in a field so that a sent
 * reset mail can be passed back to it after returning to login.
 */
package de.weldalio.apps.android.weldalio.profile.login

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.FragmentAppbarLayoutBinding
import de.weldalio.apps.android.weldalio.profile.passwordReset.PasswordResetPresenter
import de.weldalio.apps.android.weldalio.profile.passwordReset.PasswordResetView
import retrofit2.Retrofit
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class ProfileLoginController : Hilt_ProfileLoginController(),
    ProfileLoginControllerContract.MessageListener,
    ProfileLoginControllerContract.NavigationListener,
    PasswordResetPresenter.OnPasswordSendListener {

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var retrofit: Retrofit

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    private lateinit var binding: FragmentAppbarLayoutBinding

    private var loginPresenter: ProfileLoginPresenter? = null

    override val tag: String = ProfileLoginController::class.java.simpleName

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FragmentAppbarLayoutBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        // The tag of the first fragment present picks which screen gets a presenter. The tag is
        // null on a fresh start with no fragments, and then the login view is shown.
        when (supportFragmentManager.fragments.firstOrNull()?.tag) {
            null,
            LOGIN_VIEW_TAG,
            -> {
                showLoginView()
            }
            PASSWORD_RESET_VIEW_TAG -> {
                showPasswordReset()
                // After a restore into password reset, no login presenter exists yet. Once the
                // back stack empties, the login view is rebuilt here. The null check stops later
                // back-stack changes from creating another presenter.
                supportFragmentManager.addOnBackStackChangedListener {
                    if (supportFragmentManager.backStackEntryCount == 0 && loginPresenter == null) {
                        showLoginView()
                    }
                }
            }
            else -> {
                /* do nothing */
            }
        }

        // This runs only on the first creation, so a restore does not push the reset screen again.
        // For example, a fresh start with the extra set to true shows login first and then puts
        // reset on top of it, so Back returns to login.
        val showForgotPassword = savedInstanceState == null &&
            (intent?.extras?.getBoolean(LOGIN_SHOW_FORGOT_PASSWORD) ?: false)
        if (showForgotPassword) {
            showPasswordReset()
        }
    }

    override val contentViewId: Int
        get() = R.id.base_fragment_container

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow goes through the same dispatcher as Back. From the reset screen this pops
        // the back stack.
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun showMessage(message: String) {
        Snackbar.make(binding.fragmentBaseController.background, message, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun showLoginView() {
        // Popping inclusively by name removes the reset transaction and any entries above it. If
        // no such entry is on the stack, nothing is popped.
        supportFragmentManager.popBackStack(
            PASSWORD_RESET_VIEW_TAG,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // An existing tagged fragment is reused so that a second copy is not added. The presenter
        // is still created fresh on every call.
        var loginFragment =
            supportFragmentManager.findFragmentByTag(LOGIN_VIEW_TAG) as? ProfileLoginView

        if (loginFragment == null) {
            loginFragment = ProfileLoginView()
            supportFragmentManager.beginTransaction().replace(
                binding.fragmentBaseController.baseFragmentContainer.id,
                loginFragment,
                LOGIN_VIEW_TAG
            ).commit()
        }
        val entryContext = getEntryContext(intent.extras)
        loginPresenter = ProfileLoginPresenter(
            loginFragment,
            entryContext,
            customerRepository,
            analyticsRepository,
            countryRepository,
            loyaltyRepository,
            retrofit
        )
    }

    override fun showPasswordReset() {
        var passwordFragment =
            supportFragmentManager.findFragmentByTag(PASSWORD_RESET_VIEW_TAG) as? PasswordResetView

        if (passwordFragment == null) {
            passwordFragment = PasswordResetView()
            // The transaction is added to the back stack under the reset tag, which lets Back or
            // showLoginView remove it by name.
            supportFragmentManager.beginTransaction().replace(
                binding.fragmentBaseController.baseFragmentContainer.id,
                passwordFragment,
                PASSWORD_RESET_VIEW_TAG
            )
                .addToBackStack(PASSWORD_RESET_VIEW_TAG).commit()
        }
        // This presenter is not stored. Passing this as the listener routes a sent reset mail back
        // to onPasswordResetMailSend.
        PasswordResetPresenter(
            passwordFragment,
            this,
            countryRepository,
            customerRepository,
            retrofit
        )
    }

    override fun dismissLogin() {
        // The caller that started this activity for a result receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPasswordResetMailSend(email: String) {
        // showLoginView assigns loginPresenter first, so the email is forwarded to the new
        // presenter. Exceptions from it are only logged, and the switch to login stays in place.
        showLoginView()
        try {
            loginPresenter?.onPasswordReset(email)
        } catch (e: Exception) {
            Timber.i(e)
        }
    }

    private fun getEntryContext(
        extras: Bundle?
    ): ProfileLoginContract.EntryContext {
        // API 33 and newer use the typed getParcelable, and older versions use the deprecated
        // form. Missing extras or a missing key give EntryContext.None.
        val entryContext =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras?.getParcelable(
                    ProfileLoginContract.ENTRY_CONTEXT_KEY,
                    ProfileLoginContract.EntryContext::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                extras?.getParcelable<ProfileLoginContract.EntryContext>(ProfileLoginContract.ENTRY_CONTEXT_KEY)
            } ?: ProfileLoginContract.EntryContext.None
        return entryContext
    }

    companion object {
        private const val LOGIN_VIEW_TAG = "LOGIN_VIEW_TAG"
        private const val PASSWORD_RESET_VIEW_TAG = "PASSWORD_RESET_VIEW_TAG"
        /**
         * Public extra key read as a boolean. When it is absent, it counts as false.
         */
        const val LOGIN_SHOW_FORGOT_PASSWORD = "loginShowForgotPassword"
    }
}
