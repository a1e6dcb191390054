/*
 * Drives a consent screen for terms, privacy, analytics and crash reporting. subscribe loads the
 * customer's country, resolves the terms and privacy URLs from config, and reads two config flags
 * that decide which checkboxes are required. Each set...Checked call stores its flag, shows it in
 * the view and re-evaluates both buttons through validate. The subscription lives in disposables
 * until unsubscribe. nextAction persists that the screen was shown and applies the analytics and
 * crash choices before navigating on.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import android.net.Uri
import de.weldalio.apps.android.weldalio.addDefaultQueryParameters
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable

class TosPresenter(
    private val view: TosContract.View,
    private val customerRepository: CustomerRepository,
    private val configRepository: ConfigRepository,
    private val countryRepository: CountryRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val preferencesRepository: PreferencesRepository
) : TosContract.Presenter {
    /**
     * Both requirement flags start false and are set only in subscribe's success callback, so
     * until config resolves, validity depends on the analytics and crash choices alone.
     */
    private var needsPrivacyTermsSwitch = false
    private var needsTermsSwitch = false
    private var privacyChecked = false
    private var termsChecked = false
    private var analyticsEnabled = false
    private var crashlyticsEnabled = false
    private val disposables = mutableListOf<Disposable>()

    /**
     * With neither requirement and both tracking choices off, validate is false, so primary is
     * disabled and secondary enabled; turning analytics on swaps them. When either requirement
     * applies, secondary stays disabled whatever the checks are.
     */
    private fun updateButton() {
        val validate = validate()
        if (needsPrivacyTermsSwitch || needsTermsSwitch) {
            view.setPrimaryButtonEnabled(validate)
            view.setSecondaryButtonEnabled(false)
        } else {
            view.setPrimaryButtonEnabled(validate)
            view.setSecondaryButtonEnabled(!validate)
        }
    }

    /**
     * The privacy-and-terms requirement wins over terms-only; for example, with both flags true
     * and only terms checked, the result is false.
     */
    private fun validate(): Boolean {
        if (needsPrivacyTermsSwitch) {
            return privacyChecked && termsChecked
        }
        return if (needsTermsSwitch) {
            termsChecked
        } else {
            analyticsEnabled || crashlyticsEnabled
        }
    }

    /**
     * The second argument true is passed to both reporting calls alongside the user's current
     * choices; the displayed flag is saved first so it is stored before navigation.
     */
    override fun nextAction() {
        preferencesRepository.saveBooleanValueWithKey(PreferencesRepository.TOS_ACTIVITY_DISPLAYED, true)
        analyticsRepository.setReportingStatus(analyticsEnabled, true)
        CrashReporter.setReportingStatus(crashlyticsEnabled, true)
        view.goToMainAndFinish()
    }

    override fun setAnalyticsChecked(checked: Boolean) {
        analyticsEnabled = checked
        view.showAnalyticsState(checked)
        updateButton()
    }

    override fun setCrashlyticsChecked(checked: Boolean) {
        crashlyticsEnabled = checked
        view.showCrashlyticsState(checked)
        updateButton()
    }

    override fun setPrivacyChecked(checked: Boolean) {
        privacyChecked = checked
        view.showPrivacyState(checked)
        updateButton()
    }

    override fun setTermsChecked(checked: Boolean) {
        termsChecked = checked
        view.showTermsState(checked)
        updateButton()
    }

    /**
     * The stored tracking flags are pushed to the view first, so it matches presenter state before
     * the asynchronous loading completes.
     */
    override fun subscribe() {
        view.showCrashlyticsState(crashlyticsEnabled)
        view.showAnalyticsState(analyticsEnabled)
        disposables += customerRepository
            .loadCustomerCountryCode()
            .flatMap { countryCode -> countryRepository.getCountryForCodeSingle(countryCode).toObservable() }
            .resolveUrls()
            .onErrorReturn {
                Triple(
                    "https://api.shop.example/public/terms-of-service",
                    "https://api.shop.example/public/privacy",
                    Country.getEmptyInstance()
                )
            }
            .standardSubscription()
            .subscribe(
                { (tosUrlString, privacyUrlString, country) ->
                    var tosUrl = Uri.parse(tosUrlString)
                    var privacyUrl = Uri.parse(privacyUrlString)
                    // Only a non-empty country code is added to both URLs; otherwise they stay as
                    // parsed.
                    if (country.countryCode != "") {
                        tosUrl = tosUrl.addDefaultQueryParameters(country.countryCode)
                        privacyUrl = privacyUrl.addDefaultQueryParameters(country.countryCode)
                    }
                    // blockingFirst waits inside the callback for the first config value; take(1)
                    // stops after it, and onErrorReturn turns a failed lookup into false.
                    this.needsPrivacyTermsSwitch = configRepository
                        .getConfigPropertyByNameObservable<Boolean>(NEEDS_PRIVACY_AND_TERMS_CONFIRMATION)
                        .take(1)
                        .onErrorReturn { false }
                        .blockingFirst()

                    this.needsTermsSwitch = configRepository
                        .getConfigPropertyByNameObservable<Boolean>(NEEDS_TERMS_CONFIRMATION)
                        .take(1)
                        .onErrorReturn { false }
                        .blockingFirst()

                    view.setInfoText(tosUrl.toString(), privacyUrl.toString())
                    view.setPrivacyText(privacyUrl.toString(), needsPrivacyTermsSwitch)
                    view.setTermsText(tosUrl.toString())
                    // The privacy and terms checkboxes take precedence here, as in validate.
                    if (needsPrivacyTermsSwitch) {
                        view.showPrivacyTermsCheckboxes(needsPrivacyTermsSwitch)
                    } else {
                        view.showTermsCheckboxes(needsTermsSwitch)
                    }
                    // Called again here because validate now depends on the freshly read
                    // requirement flags.
                    updateButton()
                },
                {
                    // Only the info text is set with the fixed URLs; the requirement flags keep
                    // their defaults.
                    view.setInfoText(
                        "https://api.shop.example/public/terms-of-service",
                        "https://api.shop.example/public/privacy"
                    )
                }
            )
        // Runs immediately, before the asynchronous result arrives, so the buttons start from the
        // default flags.
        updateButton()
    }

    // Pairs each country with the terms of service and privacy URLs from the config.
    private fun Observable<Country>.resolveUrls(): Observable<Triple<String, String, Country>> {
        // zip emits one triple per pair of terms and privacy values; an error from either config
        // source propagates to subscribe's onErrorReturn.
        return flatMap { country ->
            val tosUrlString = configRepository.getConfigPropertyByNameObservable<String>(ConfigRepository.TERMS_OF_SERVICE_URL)
            val privacyUrlString = configRepository.getConfigPropertyByNameObservable<String>(ConfigRepository.PRIVACY_URL)

            Observable.zip(tosUrlString, privacyUrlString, { tosUrl, privacyUrl -> Triple(tosUrl, privacyUrl, country) })
        }
    }

    override fun trackingInfoClicked(trackingType: TrackingType) {
        view.showTrackingDetails(trackingType)
    }

    /**
     * Clearing after disposing leaves the list empty for a later subscribe.
     */
    override fun unsubscribe() {
        disposables.forEach { disposable -> disposable.dispose() }
        disposables.clear()
    }

    /**
     * Config property names for the two boolean requirement flags read in subscribe.
     */
    companion object {
        const val NEEDS_PRIVACY_AND_TERMS_CONFIRMATION = "needsPrivacyAndTermsConfirmation"
        const val NEEDS_TERMS_CONFIRMATION = "needsTermsConfirmation"
    }
}
