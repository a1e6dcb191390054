/*
 * Runs the app's settings screen, inflated from a preference XML, and fills in the country list
 * and the app version summary. While the fragment is resumed, a shared-preferences listener
 * handles edits. A country change loads the current customer and then either asks a registered
 * user to confirm and log out, or saves the new code for an unregistered one. The analytics and
 * crash-reporting toggles pass their state on, and the two dark-mode checkboxes are kept as
 * opposites. Each Rx subscription is held in a field, so starting a new one disposes the previous
 * one of the same kind.
 */
package de.weldalio.apps.android.weldalio.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.CheckBoxPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceManager
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import de.weldalio.apps.android.weldalio.BuildConfig
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(PreferenceFragmentCompat::class)
class SettingsFragment : Hilt_SettingsFragment() {

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    @Inject
    lateinit var translationRepository: TranslationRepository

    /**
     * Each field holds only the latest subscription of its kind and is disposed before it is
     * replaced, so repeated calls do not stack subscriptions.
     */
    private var countryDisposable: Disposable? = null
    private var logoutDisposable: Disposable? = null
    private var saveDisposable: Disposable? = null

    /**
     * Kept so that refresh() can rebuild the same part of the preference tree that was first
     * inflated.
     */
    private var rootKey: String? = null

    // region Override methods

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        this.rootKey = rootKey
        setPreferencesFromResource(R.xml.preferences, rootKey)
        setupCountryListPreference()
        setupAppInfoPreferences()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The color is set after the view is returned, once the coroutine has read the stored
        // flag.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        lifecycleScope.launch {
            val isDarkMode = preferencesRepository.readBooleanValueWithKey(
                PreferencesRepository.PREFS_DARK_MODE_DARK,
                false
            )
            // A stored true gives nySettingsBlack; a missing key falls back to false and gives
            // white.
            val backgroundColor = if (isDarkMode) R.color.nySettingsBlack else R.color.white
            view.setBackgroundColor(ContextCompat.getColor(view.context, backgroundColor))
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        // The listener is attached only between onResume and onPause, so edits made while paused
        // trigger no handling.
        preferenceScreen.sharedPreferences
            ?.unregisterOnSharedPreferenceChangeListener(sharedPreferencesChangedListener)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences
            ?.registerOnSharedPreferenceChangeListener(sharedPreferencesChangedListener)
    }

    // endregion

    // region Privates

    /**
     * A brute force way to rebuild the preference screen
     */
    private fun refresh() {
        // Clearing the screen first drops the old preference objects before the XML is inflated
        // again with the same rootKey.
        preferenceScreen = null
        setPreferencesFromResource(R.xml.preferences, rootKey)
        setupCountryListPreference()
    }

    /**
     * Reverts to the [countryCode] and refreshes the view
     */
    private fun revertCountryChange(countryCode: String) {
        activity?.let {
            // While the fragment is resumed, this write fires the listener with the old code. The
            // customer's saved code equals that code, so validateUserCountry takes no action on
            // this second pass.
            PreferenceManager.getDefaultSharedPreferences(it)
                .edit()
                .putString(PreferencesRepository.CURRENT_COUNTRY_CODE_KEY, countryCode)
                .apply()
            // Rebuilds the screen so the list shows the reverted value instead of the rejected
            // choice.
            refresh()
        }
    }

    /**
     * Sets the app version number
     */
    private fun setupAppInfoPreferences() {
        // Found by a literal key rather than a repository constant; if no such preference exists,
        // nothing is set.
        findPreference<Preference>("preferences_key_app_version")?.let {
            it.summary = BuildConfig.VERSION_NAME
        }
    }

    /**
     * Sets up the country list
     */
    private fun setupCountryListPreference() {
        val listPreference = findPreference<ListPreference>(PreferencesRepository.CURRENT_COUNTRY_CODE_KEY)
        // Kept disabled until the countries arrive; if loading fails it stays disabled and the
        // error is only logged.
        listPreference?.isEnabled = false
        countryDisposable?.dispose()
        countryDisposable = countryRepository.getCountries()
            .standardSubscription()
            .subscribe({ countries ->
                listPreference?.entries = countries.map { it.localizedName }.toTypedArray()
                // Names and codes come from the same list in the same order, so entry i is shown
                // for entry value i.
                listPreference?.entryValues = countries.map { it.countryCode }.toTypedArray()
                listPreference?.isEnabled = true
            }, {
                CrashReporter.logException(it)
            })
    }

    /**
     * Checks if the user is registered and shows a dialog if so, otherwise saves the new country code
     */
    fun validateUserCountry(customer: Customer, newCountryCode: String) {
        // Registered with a different non-null code shows the dialog. Registered with a null or
        // equal code does nothing. Unregistered with a different code saves a copy that carries
        // the new code.
        if (customer.isRegistered) {
            val countryCode = customer.countryCode
            if (countryCode != null && countryCode != newCountryCode) {
                activity?.let { activity ->
                    val dialog = AlertDialog.Builder(activity)
                        .setTitle(R.string.preferences_alert_change_country_title)
                        .setMessage(R.string.preferences_alert_change_country_message)
                        .setPositiveButton(R.string.preferences_alert_change_country_positive_button) { _, _ ->
                            logout(newCountryCode, customer)
                        }
                        .setNegativeButton(R.string.preferences_alert_change_country_negative_button) { dialog, _ ->
                            dialog.cancel()
                        }
                        .setOnCancelListener {
                            // countryCode is the customer's saved, non-null code, so cancelling
                            // restores the country the account belongs to.
                            revertCountryChange(countryCode)
                        }
                        .create()
                    // Back presses and outside taps cannot close the dialog, so only the buttons
                    // end it; the negative button's cancel() still reaches the cancel listener and
                    // reverts the choice.
                    dialog.setCanceledOnTouchOutside(false)
                    dialog.setCancelable(false)
                    dialog.show()
                }
            }
        }
        // save the new country code to the unregistered customer
        else if (customer.countryCode != newCountryCode) {
            val updatedCustomer = customer.copy(countryCode = newCountryCode)
            saveDisposable?.dispose()
            saveDisposable = customerRepository.saveCustomer(updatedCustomer)
                .standardSubscription()
                .subscribe({
                    Timber.d("user updated with country %s", newCountryCode)
                }, {
                    CrashReporter.logException(it)
                })
        }
    }

    /**
     * Logs the user out of the old country account and sets the new country code
     */
    private fun logout(newCountryCode: String, customer: Customer) {
        // The logout is started without keeping its subscription, so it cannot be disposed here.
        val logoutObservable = customerRepository.logout()
        logoutObservable.standardSubscription().subscribe()

        logoutDisposable?.dispose()
        // Waits for the first emitted customer that is not equal to the old one, meaning the
        // replacement after logout, and saves it with the new code. If the stream ends without
        // such a value, firstOrError fails and the error is logged.
        logoutDisposable = customerRepository.loadCustomer()
            .filter { it != customer }
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newCustomer ->
                customerRepository.saveCustomer(newCustomer.copy(countryCode = newCountryCode))
                    .subscribe({}, { CrashReporter.logException(it) })
            }, {
                CrashReporter.logException(it)
            })
    }

    private val sharedPreferencesChangedListener =
        SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, key ->
            when (key) {
                PreferencesRepository.CURRENT_COUNTRY_CODE_KEY -> {
                    // Falls back to "DE" when no value is stored under the key.
                    val newCountryCode = sharedPreferences.getString(key, "DE")!!
                    Timber.d("country preference changed")
                    // take(1) makes the check use only the customer current at the time of the
                    // change, not later updates.
                    customerRepository.loadCustomer().take(1)
                        .standardSubscription()
                        .subscribe({
                            validateUserCountry(it, newCountryCode)
                        }, {
                            CrashReporter.logException(it)
                        })
                }

                PreferencesRepository.ANALYTICS_STATE -> {
                    val analyticsOn = sharedPreferences.getBoolean(key, false)
                    // Passes the switch state straight to analytics; a missing value counts as
                    // off.
                    analyticsRepository.setReportingStatus(analyticsOn)
                }

                PreferencesRepository.CRASHLYTICS_STATE -> {
                    val crashlyticsOn = sharedPreferences.getBoolean(key, false)
                    CrashReporter.setReportingStatus(crashlyticsOn)
                }

                PreferencesRepository.PREFS_DARK_MODE_SYSTEM -> {
                    // Turning this on writes false for forced dark, unchecks that box and follows
                    // the system mode. Turning it off writes true for forced dark, and this branch
                    // makes no night-mode call.
                    val adoptSystem = sharedPreferences.getBoolean(key, true)
                    val forceDarkCheckBox = findPreference<CheckBoxPreference>(PreferencesRepository.PREFS_DARK_MODE_DARK)
                    preferencesRepository.saveBooleanValueWithKey(PreferencesRepository.PREFS_DARK_MODE_DARK, !adoptSystem)
                    forceDarkCheckBox?.isChecked = !adoptSystem

                    if (adoptSystem) {
                        // Only the enabling case calls this; disabling leaves the mode as the
                        // forced-dark branch sets it.
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    }
                }

                PreferencesRepository.PREFS_DARK_MODE_DARK -> {
                    // Mirrors the branch above. Checking this writes false to the system key,
                    // unchecks that box and forces night mode. Unchecking writes true to the
                    // system key.
                    val forceDark = sharedPreferences.getBoolean(key, false)
                    val adoptSystemCheckBox = findPreference<CheckBoxPreference>(PreferencesRepository.PREFS_DARK_MODE_SYSTEM)
                    preferencesRepository.saveBooleanValueWithKey(
                        PreferencesRepository.PREFS_DARK_MODE_SYSTEM,
                        !forceDark
                    )
                    adoptSystemCheckBox?.isChecked = !forceDark

                    if (forceDark) {
                        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    }
                }
            }
        }

    // endregion
}
