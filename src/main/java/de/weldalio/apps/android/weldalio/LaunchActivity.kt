/*
 * Startup screen that holds the system splash until translations, the push token, the theme and
 * preference counters are set up, then decides where the user goes. Once the translation
 * repository reports it is initialized, onResume loads the customer and checks country, then
 * terms, then opens the main navigation screen. On that last step, the launch intent's deep link
 * or notification data is copied onto the new intent, push analytics are sent for notification
 * opens, and this activity finishes. All subscriptions share one composite that onPause clears, so
 * each resume starts the chain again.
 */
package de.weldalio.apps.android.weldalio

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository
import de.weldalio.apps.android.weldalio.data.push.models.PushTargetStatistic
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.di.ApplicationScope
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.push.MessagingService
import de.weldalio.apps.android.weldalio.push.PushTokenSource
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchActivity : Hilt_LaunchActivity() {
    /**
     * Holds the initialization and customer subscriptions; cleared on every pause and refilled on
     * resume, so callbacks no longer run while the activity is paused.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    @ApplicationScope
    lateinit var applicationScope: CoroutineScope

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var pushTargetRepository: PushTargetRepository

    @Inject
    lateinit var pushTokenSource: PushTokenSource

    @Inject
    lateinit var sharedPreferencesRepository: PreferencesRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    @Inject
    lateinit var userInteractionRepository: UserInteractionRepository

    /**
     * Copies the launch intent's data URI, if present, as the URL extra and returns whether it
     * did, so the caller can stop at the first source that applies.
     */
    private fun applyExternalDeepLinkIntent(target: Intent, source: Intent): Boolean {
        val dataString = source.dataString

        return if (dataString != null) {
            target.putExtra(MainContract.INTENT_URL, dataString)

            true
        } else false
    }

    /**
     * Forwards a URL that an in-app sender already put in the URL extra; returns false when that
     * extra is absent.
     */
    private fun applyInternalDeepLinkIntent(target: Intent, source: Intent): Boolean {
        val url = source.getStringExtra(MainContract.INTENT_URL)

        return if (url != null) {
            target.putExtra(MainContract.INTENT_URL, url)

            true
        } else false
    }

    /**
     * Counts as a notification open only when a non-blank menu action is present. For example,
     * extras with properties but a blank action return false, copy nothing and send no analytics.
     */
    private fun applyNotificationIntent(target: Intent, source: Intent): Boolean {
        val sourceExtras = source.extras

        if (sourceExtras == null) {
            return false
        } else {
            val menuAction = sourceExtras.getString(MainContract.MENU_ACTION)

            return if (menuAction.isNullOrBlank()) {
                false
            } else {
                target.putExtra(MainContract.MENU_ACTION, menuAction)

                val properties = sourceExtras.getString(MainContract.PUSH_PAYLOAD_PROPERTIES_PROPERTY)

                // Properties are optional; a blank value is not forwarded.
                if (!properties.isNullOrBlank()) {
                    target.putExtra(MainContract.PUSH_PAYLOAD_PROPERTIES_PROPERTY, properties)
                }

                sendPushAnalyticsEvent(sourceExtras)
                sendPushServiceStatistics(sourceExtras)

                true
            }
        }
    }

    /**
     * A missing country code takes priority over the terms check, and this activity stays open
     * behind the country screen.
     */
    fun checkForCountry(customer: Customer) {
        if (null == customer.countryCode) {
            val selectCountryIntent = Intent(this, SelectCountryActivity::class.java)

            startActivity(selectCountryIntent)
        } else {
            checkForTos()
        }
    }

    private fun checkForTos() {
        lifecycleScope.launch {
            // The default is false, so a first launch with no stored value shows the terms screen.
            if (!sharedPreferencesRepository.readBooleanValueWithKey(PreferencesRepository.TOS_ACTIVITY_DISPLAYED, false)) {
                val tosIntent = Intent(this@LaunchActivity, TosActivity::class.java)
                startActivity(tosIntent)
            } else {
                startNavigationActivity()
            }
        }
    }

    private fun sendPushAnalyticsEvent(extras: Bundle) {
        val pushId = extras.getString(MainContract.PUSH_PAYLOAD_PUSH_ID_PROPERTY)

        // Null and empty ids both skip tracking.
        if (pushId?.isNotEmpty() == true) {
            analyticsRepository.trackEvent(AnalyticsEventType.PUSH_OPENED, pushId)
        }
    }

    /**
     * Keyed by the message id, which is a different extra from the push id used for analytics. Id,
     * country and gender must all be non-empty; a payload with an id and a country but no gender
     * logs nothing.
     */
    private fun sendPushServiceStatistics(extras: Bundle) {
        val pushId = extras.getString(MainContract.PUSH_PAYLOAD_MESSAGE_ID_PROPERTY)
        val pushCountry = extras.getString(MainContract.PUSH_PAYLOAD_COUNTRY_PROPERTY)
        val pushGender = extras.getString(MainContract.PUSH_PAYLOAD_GENDER_PROPERTY)

        if (pushId.isNullOrEmpty() || pushCountry.isNullOrEmpty() || pushGender.isNullOrEmpty()) {
            return
        }

        val statistic = PushTargetStatistic(pushCountry, MessagingService.PUSH_TARGET_PLATFORM, pushGender)

        pushTargetRepository.logPushStatistics(pushId, statistic)
    }

    private fun startNavigationActivity() {
        val navigationActivityIntent = Intent(this, NavigationActivity::class.java)

        // Sources are tried in a fixed order: data URI, internal URL, notification. An intent that
        // carries both a data URI and a menu action forwards only the URI and sends no push
        // analytics.
        if (!applyExternalDeepLinkIntent(navigationActivityIntent, intent)) {
            if (!applyInternalDeepLinkIntent(navigationActivityIntent, intent)) {
                applyNotificationIntent(navigationActivityIntent, intent)
            }
        }

        startActivity(navigationActivityIntent)

        // Finishing takes the launch screen off the back stack.
        finish()
    }

    /**
     * Finishes this activity and the ones below it that share its affinity, then kills the
     * process; exitProcess does not return.
     */
    private fun terminate() {
        finishAffinity()

        Process.killProcess(Process.myPid())

        exitProcess(0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val splashScreen = installSplashScreen()

        // Captured by the keep-on-screen lambda, so the splash stays visible until the coroutine
        // below sets it.
        var isInitializationComplete = false

        splashScreen.setKeepOnScreenCondition {
            !isInitializationComplete
        }

        // Checked before setup starts, so a terminate request ends the process without refreshing
        // translations or requesting a token.
        if (intent.delivers(TERMINATE_KEY)) {
            terminate()
        }

        lifecycleScope.launch {
            translationRepository.refresh()
            pushTokenSource.requestToken()

            // Only the dark setting is applied; false leaves the default night mode as it is
            // instead of forcing light.
            val isDarkMode = sharedPreferencesRepository.readBooleanValueWithKey(
                PreferencesRepository.PREFS_DARK_MODE_DARK,
                false
            )

            if (isDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            // Runs only on API 33 and later, because S_V2 is API 32.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
                sharedPreferencesRepository.recordWaitCount()
                sharedPreferencesRepository.recordMaxDenyCount()
            }

            // Adds 4 each time onCreate reaches this step, recreations included.
            userInteractionRepository.addInteractionPoints(4)

            // Releases the splash once every step above has returned.
            isInitializationComplete = true
        }
    }

    override fun onPause() {
        super.onPause()

        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // False emissions are dropped, and each true emission starts another customer load. An
        // error on this stream is rethrown as an IllegalStateException rather than logged.
        disposables.add(
            translationRepository
                .isInitialized
                .filter { it }
                .subscribe(
                    {
                        // A failed load goes to the crash reporter, and no routing happens, so the
                        // user stays on this screen.
                        val customerLoader = customerRepository
                            .loadCustomer()
                            .standardSubscription()
                            .subscribe(
                                { customer -> checkForCountry(customer) },
                                { throwable -> CrashReporter.logException(throwable) }
                            )

                        // The inner load goes into the same composite, so onPause also cancels a
                        // load that is still running.
                        disposables.add(customerLoader)
                    },
                    { throwable ->
                        throw IllegalStateException("initialization check should not return error", throwable)
                    }
                )
        )
    }

    companion object {
        /**
         * Intent key that makes a new launch close the app instead of starting it.
         */
        const val TERMINATE_KEY = "TERMINATE_KEY"
    }
}
