/*
 * Hosts the radio screen as a child fragment and connects it to a RadioPresenter built from the
 * injected repositories. onCreate makes a RadioView, and onCreateView either adds it under a fixed
 * tag or swaps in the child the fragment manager has already restored. onViewCreated then builds
 * the presenter with whichever view is held and sets the activity title.
 */
package de.weldalio.apps.android.weldalio.radio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class RadioController : Hilt_RadioController() {

    companion object {
        private const val RADIO_FRAGMENT_TAG = "RADIO_FRAGMENT_TAG"
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var userInteractionRepository: UserInteractionRepository

    @Inject
    lateinit var lifeStyleRepository: LifeStyleRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var connectionMonitor: ConnectionMonitor

    private var radioView: RadioContract.View? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A view is created only when none is held. After a recreation, this fresh instance is
        // replaced in onCreateView if a tagged child was restored.
        if (radioView == null) {
            radioView = RadioView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_base_controller, container, false)
        // After a recreation the child fragment manager has already restored the child added under
        // RADIO_FRAGMENT_TAG, so it is looked up before anything is added.
        val restoredFragment = childFragmentManager.findFragmentByTag(RADIO_FRAGMENT_TAG)
        if (restoredFragment == null) {
            // radioView must be a Fragment here, or the cast throws; the add is also pushed onto
            // the child back stack.
            childFragmentManager.beginTransaction()
                .add(R.id.base_fragment_container, radioView as Fragment, RADIO_FRAGMENT_TAG)
                .addToBackStack(null)
                .commit()
        } else {
            radioView = restoredFragment as RadioContract.View
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter receives the view that ended up in the container, so a restored child is
        // paired with a new presenter each time the view is created.
        radioView?.let { updatedRadioView ->
            RadioPresenter(
                updatedRadioView,
                configRepository,
                userInteractionRepository,
                lifeStyleRepository,
                customerRepository,
                analyticsRepository,
                connectionMonitor
            )
        }
        // The title is set only when the host activity implements the navigation listener; any
        // other host keeps its own title.
        if (activity is MainContract.NavigationActionListener) {
            (activity as MainContract.NavigationActionListener).showAppTitle(getString(R.string.radio_view_title))
        }
    }
}
