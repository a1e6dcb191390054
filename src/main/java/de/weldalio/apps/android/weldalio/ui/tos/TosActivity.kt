/*
 * Runs the terms-of-service screen as the view side of a presenter pair: onCreate builds a
 * TosPresenter from the injected repositories and routes every switch, button and info icon to it,
 * and the presenter calls back into the View methods to fill texts, set switch states and swap
 * layouts. The presenter subscribes on every onResume and unsubscribes in onDestroy. An info icon
 * opens TosDetailActivity with the tracking type and the current switch state, and the result
 * callback writes the returned state back onto the matching switch.
 */
package de.weldalio.apps.android.weldalio.ui.tos

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import com.google.android.material.switchmaterial.SwitchMaterial
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.databinding.ActivityTosBinding
import de.weldalio.apps.android.weldalio.getMandatory
import de.weldalio.apps.android.weldalio.replaceLinksWithMenuActions
import javax.inject.Inject

/**
 * [AppCompatActivity], displaying the terms of service and accepting them
 */
@AndroidEntryPoint
class TosActivity : Hilt_TosActivity(), TosContract.View {

    /**
     * Hilt fills these during super.onCreate, so the presenter may only be built after that call;
     * they are used nowhere else in this class.
     */
    @Inject lateinit var analyticsRepository: AnalyticsRepository
    @Inject lateinit var configRepository: ConfigRepository
    @Inject lateinit var countryRepository: CountryRepository
    @Inject lateinit var customerRepository: CustomerRepository
    @Inject lateinit var preferencesRepository: PreferencesRepository

    /**
     * Both are set in onCreate, so any View method called before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityTosBinding
    private lateinit var presenter: TosContract.Presenter

    private fun getTrackingState(trackingType: TrackingType): Boolean = getTrackingSwitch(trackingType).isChecked

    /**
     * The when has no else branch, so it must cover every TrackingType; a new type needs its own
     * switch mapped here.
     */
    private fun getTrackingSwitch(trackingType: TrackingType): SwitchMaterial = when (trackingType) {
        TrackingType.CRASHLYTICS -> binding.crashlyticsSwitch
        TrackingType.FIREBASE -> binding.analyticsSwitch
    }

    // Receives the switch state chosen on the detail screen
    private val resultListener: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            // A result that is not RESULT_OK, or that lacks intent, extras or either key, is
            // ignored and the switch keeps its current state.
            val intent = result.data
            if (intent != null) {
                val extras = intent.extras
                if (extras != null && extras.containsKey(TosContract.SWITCH_ACTIVE_KEY) && extras.containsKey(TosContract.TRACKING_TYPE_KEY)) {
                    val switchActive = extras.getBoolean(TosContract.SWITCH_ACTIVE_KEY)
                    // From API 33 the typed getSerializable is used and !! throws if the value is
                    // not a TrackingType; the older path throws on the cast instead.
                    val trackingType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        extras.getSerializable(TosContract.TRACKING_TYPE_KEY, TrackingType::class.java)!!
                    } else {
                        @Suppress("DEPRECATION")
                        extras.getSerializable(TosContract.TRACKING_TYPE_KEY) as TrackingType
                    }
                    // Setting isChecked fires the switch's change listener when the value differs,
                    // so the presenter learns the detail-screen choice through setAnalyticsChecked
                    // or setCrashlyticsChecked.
                    setTrackingState(trackingType, switchActive)
                }
            }
        }
    }

    /**
     * Only finishes this activity; whatever screen started it is shown again.
     */
    override fun goToMainAndFinish() {
        finish()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate so that the injected repositories are already set.
        presenter = TosPresenter(this, customerRepository, configRepository, countryRepository, analyticsRepository, preferencesRepository)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityTosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Clears the label so the toolbar set on the next line shows no title.
        title = null
        setSupportActionBar(binding.toolbar)
        // Both buttons trigger the same action; setPrimaryButtonEnabled and
        // setSecondaryButtonEnabled decide which of them is visible.
        binding.nextButton.setOnClickListener { presenter.nextAction() }
        binding.nextButtonOn.setOnClickListener { presenter.nextAction() }
        // These listeners also fire when the show*State methods change isChecked in code, so the
        // presenter receives its own values back.
        binding.tosPrivacySwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setPrivacyChecked(isChecked) }
        binding.tosTermsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setTermsChecked(isChecked) }
        binding.analyticsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setAnalyticsChecked(isChecked) }
        binding.analyticsSwitchInfoImageView.setOnClickListener { presenter.trackingInfoClicked(TrackingType.FIREBASE) }
        binding.crashlyticsSwitchInfoImageView.setOnClickListener { presenter.trackingInfoClicked(TrackingType.CRASHLYTICS) }
        binding.crashlyticsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.setCrashlyticsChecked(isChecked) }
    }

    override fun onDestroy() {
        // Stops the presenter before the activity is torn down.
        presenter.unsubscribe()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the detail screen, not just once.
        presenter.subscribe()
    }

    private fun setTrackingState(trackingType: TrackingType, active: Boolean) {
        getTrackingSwitch(trackingType).isChecked = active
    }

    override fun setInfoText(tosUrl: String, privacyUrl: String) {
        // The URLs are passed privacy first and terms second, which is the positional order the
        // resource's format placeholders receive.
        val string = getString(R.string.tos_text_localized, privacyUrl, tosUrl)
        val html = HtmlCompat.fromHtml(string, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tosTextTextView.text = html.replaceLinksWithMenuActions(this)
        // Without LinkMovementMethod the link spans would render but not react to taps.
        binding.tosTextTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setPrimaryButtonEnabled(enabled: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // it toggles.
        binding.nextButtonOn.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun setPrivacyText(privacyUrl: String, isMandatory: Boolean) {
        val privacyTextString = getString(R.string.tos_privacy_text, privacyUrl)
        // The mandatory marker is added to the privacy text only when isMandatory is true, whereas
        // setTermsText always adds it.
        val html = HtmlCompat.fromHtml(if (isMandatory) privacyTextString.getMandatory() else privacyTextString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tosPrivacyText.text = html.replaceLinksWithMenuActions(this)
        binding.tosPrivacyText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setSecondaryButtonEnabled(enabled: Boolean) {
        binding.nextButton.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    override fun setTermsText(termsUrl: String) {
        val string = getString(R.string.tos_terms_text, termsUrl)
        val html = HtmlCompat.fromHtml(string.getMandatory(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.tosTermsText.text = html.replaceLinksWithMenuActions(this)
        binding.tosTermsText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showAnalyticsState(active: Boolean) {
        binding.analyticsSwitch.isChecked = active
    }

    override fun showCrashlyticsState(active: Boolean) {
        binding.crashlyticsSwitch.isChecked = active
    }

    override fun showPrivacyState(active: Boolean) {
        binding.tosPrivacySwitch.isChecked = active
    }

    /**
     * True shows the split layout with separate privacy and terms texts, both switches and the
     * tos_text_mandatory hint; false falls back to the single combined info text.
     */
    override fun showPrivacyTermsCheckboxes(show: Boolean) {
        if (show) {
            binding.tosTextTextView.visibility = View.GONE
            binding.tosPrivacyText.visibility = View.VISIBLE
            binding.tosTermsText.visibility = View.VISIBLE
            binding.tosTermsSwitch.visibility = View.VISIBLE
            binding.tosTrackingTitle.visibility = View.VISIBLE
            binding.tosMandatoryText.visibility = View.VISIBLE
            binding.mandatoryHint.visibility = View.VISIBLE
            binding.tosMandatoryText.text = getString(R.string.tos_text_mandatory)
            binding.tosPrivacySwitch.visibility = View.VISIBLE
        } else {
            binding.tosTextTextView.visibility = View.VISIBLE
            binding.tosPrivacyText.visibility = View.GONE
            binding.tosTermsText.visibility = View.GONE
            binding.tosPrivacySwitch.visibility = View.GONE
            binding.tosTermsSwitch.visibility = View.GONE
            binding.tosTrackingTitle.visibility = View.GONE
            binding.tosMandatoryText.visibility = View.GONE
            binding.mandatoryHint.visibility = View.GONE
        }
    }

    /**
     * Same as showPrivacyTermsCheckboxes except that the privacy switch stays hidden while its
     * text is shown and the hint uses tou_text_mandatory; the false branch is identical.
     */
    override fun showTermsCheckboxes(show: Boolean) {
        if (show) {
            binding.tosTextTextView.visibility = View.GONE
            binding.tosPrivacyText.visibility = View.VISIBLE
            binding.tosTermsText.visibility = View.VISIBLE
            binding.tosTermsSwitch.visibility = View.VISIBLE
            binding.tosTrackingTitle.visibility = View.VISIBLE
            binding.tosMandatoryText.visibility = View.VISIBLE
            binding.mandatoryHint.visibility = View.VISIBLE
            binding.tosMandatoryText.text = getString(R.string.tou_text_mandatory)
            binding.tosPrivacySwitch.visibility = View.GONE
        } else {
            binding.tosTextTextView.visibility = View.VISIBLE
            binding.tosPrivacyText.visibility = View.GONE
            binding.tosTermsText.visibility = View.GONE
            binding.tosPrivacySwitch.visibility = View.GONE
            binding.tosTermsSwitch.visibility = View.GONE
            binding.tosTrackingTitle.visibility = View.GONE
            binding.tosMandatoryText.visibility = View.GONE
            binding.mandatoryHint.visibility = View.GONE
        }
    }

    override fun showTermsState(active: Boolean) {
        binding.tosTermsSwitch.isChecked = active
    }

    /**
     * The current switch state goes along so the detail screen opens in it; the chosen state comes
     * back through resultListener.
     */
    override fun showTrackingDetails(trackingType: TrackingType) {
        val intent = Intent(this, TosDetailActivity::class.java)
        intent.putExtra(TosContract.TRACKING_TYPE_KEY, trackingType)
        intent.putExtra(TosContract.SWITCH_ACTIVE_KEY, getTrackingState(trackingType))
        resultListener.launch(intent)
    }
}
