/*
 * A Hilt-injected screen that acts as the View of SelectCountryContract and lets the user pick a
 * country from a list. onCreate builds a SelectCountryPresenter with this view and the injected
 * repositories and connection monitor. The presenter field is filled only through setPresenter.
 * While the presenter is set, it is subscribed on resume and unsubscribed on pause. Button clicks
 * and list-row taps go to the presenter. The presenter drives the UI back through showCountries,
 * selectCountry, enableButton, the no-connection view, showBackButton and close.
 */
package de.weldalio.apps.android.weldalio.ui.country

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.internationalization.models.Country
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.databinding.ActivitySelectCountryViewBinding
import de.weldalio.apps.android.weldalio.delivers
import javax.inject.Inject

@AndroidEntryPoint
class SelectCountryActivity : Hilt_SelectCountryActivity(), SelectCountryContract.View {

    override val contentViewId: Int = android.R.id.content

    override val tag: String = "SELECT_COUNTRY_ACTIVITY"

    @Inject
    lateinit var countryRepository: CountryRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    private lateinit var binding: ActivitySelectCountryViewBinding

    private var horizontalLoadIndicator: ContentLoadingProgressBar? = null

    private var presenter: SelectCountryContract.Presenter? = null

    private var selectCountryInRegistrationContext = false

    companion object {
        const val INTENT_KEY_FROM_CREATE_PROFILE = "INTENT_KEY_FROM_CREATE_PROFILE"
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySelectCountryViewBinding.inflate(layoutInflater)

        // The instance is not kept here. The presenter field stays null until setPresenter is
        // called.
        SelectCountryPresenter(this, customerRepository, countryRepository, connectionMonitor)

        // Locks the screen to portrait, which is why the SourceLockedOrientation lint warning is
        // suppressed.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(binding.root)

        selectCountryInRegistrationContext = intent.delivers(INTENT_KEY_FROM_CREATE_PROFILE)

        setSupportActionBar(binding.selectCountryToolbar)
        // Clears the title so the toolbar shows no text.
        title = null

        // An enabled callback with an empty handler swallows system back. The screen can then be
        // left only through the toolbar home item, once showBackButton has shown it, or through
        // close().
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Do nothing.
            }
        })
    }

    override fun onStart() {
        super.onStart()

        binding.selectCountryButton.setOnClickListener {
            presenter?.confirmCountry()
        }

        // A new adapter is created on every onStart. Each one starts with an empty list and no
        // selection, so rows must be pushed again through showCountries.
        binding.selectCountryRecyclerView.run {
            layoutManager = LinearLayoutManager(this@SelectCountryActivity)
            adapter = SelectCountryAdapter { country ->
                presenter?.selectCountry(country)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Does nothing if no presenter has been set yet. setPresenter covers that case.
        presenter?.subscribe()
    }

    override fun onPause() {
        // Stops the presenter's subscription before the activity leaves the resumed state.
        presenter?.unsubscribe()
        super.onPause()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Finishes the screen when the home arrow is tapped.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override val loadIndicator: ContentLoadingProgressBar
        get() = binding.loadProgressView.contentLoadIndicator

    override val loadIndicatorContainer: View
        get() = binding.loadProgressView.contentLoadIndicatorContainer

    override val loadIndicatorHorizontal: ContentLoadingProgressBar?
        get() = horizontalLoadIndicator

    override fun setPresenter(presenter: SelectCountryContract.Presenter?) {
        this.presenter = presenter
        // If the presenter arrives after onResume has already run, onResume saw null, so subscribe
        // here. If it arrives during onCreate, the state is below RESUMED, and the subscription
        // waits for onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            this.presenter?.subscribe()
        }
    }

    override fun showNoConnectionView() {
        binding.noConnectionContainer.visibility = View.VISIBLE
    }

    override fun hideNoConnectionView() {
        binding.noConnectionContainer.visibility = View.GONE
    }

    override fun showBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun showCountries(countries: List<Country>) {
        // The as? cast yields null when no SelectCountryAdapter is attached, for example before
        // onStart. The update is then skipped without error.
        with(binding.selectCountryRecyclerView.adapter as? SelectCountryAdapter) {
            this?.setCountries(countries)
        }
    }

    override fun selectCountry(country: Country?) {
        with(binding.selectCountryRecyclerView.adapter as? SelectCountryAdapter) {
            this?.selectCountry(country)
        }
    }

    override fun enableButton(enable: Boolean) {
        binding.selectCountryButton.isEnabled = enable
    }

    override fun close() {
        finish()
    }
}
