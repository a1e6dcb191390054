/*
 * A fragment that hosts FashionView as a child fragment and wires it to a FashionPresenter built
 * from Hilt-injected repositories. Each onResume finds the child by TAG or creates it, adds it
 * only when it is not yet added, and then constructs a fresh presenter. The presenter is not kept
 * in a field. Pause and resume toggle the host activity's toolbar elevation, and tab events are
 * passed on to the child found under the same TAG.
 */
package de.weldalio.apps.android.weldalio.ui.fashion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.BaseFragment
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

@AndroidEntryPoint
class FashionController : Hilt_FashionController() {

    @Inject
    lateinit var viewConfigRepository: ViewConfigRepository

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var lifeStyleRepository: LifeStyleRepository

    @Inject
    lateinit var interstitialRepository: InterstitialRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository

    @Inject
    lateinit var preferencesRepository: PreferencesRepository

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The activity can be null when the fragment is detached, and only activities that
        // implement the navigation listener are asked to show the logo.
        activity?.let {
            if (it is MainContract.NavigationActionListener) {
                it.showNYLogo(true)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View {
        val view = inflater.inflate(R.layout.fragment_base_controller, container, false)

        return view
    }

    override fun onPause() {
        // This is the reverse of onResume, so other screens get the elevated toolbar back.
        super.onPause()
        (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(true)
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainContract.NavigationActionListener)?.setElevateToolbar(false)
        // This runs on every resume, so a new presenter is built each time the fragment comes
        // back.
        showFashion()
    }

    /**
     * Nothing happens if the child is missing or is not a BaseFragment.
     */
    override fun onTab() {
        (childFragmentManager.findFragmentByTag(TAG) as? BaseFragment)?.onTab()
    }

    private fun showFashion() {
        // reuse the existing fragment or create one, and attach it if needed
        val view = childFragmentManager.findFragmentByTag(TAG) as? FashionView
            ?: FashionView()
        // Without this check, adding an already-added fragment would make the FragmentManager
        // throw.
        if (!view.isAdded) {
            childFragmentManager
                .beginTransaction()
                .add(R.id.base_fragment_container, view, TAG)
                .addToBackStack(null)
                .commit()
        }

        // create presenter
        FashionPresenter(
            view,
            viewConfigRepository,
            configRepository,
            loyaltyRepository,
            customerRepository,
            lifeStyleRepository,
            interstitialRepository,
            analyticsRepository,
            preferencesRepository
        )
    }

    companion object {
        /**
         * Both showFashion and onTab use this tag to find the same child fragment.
         */
        private const val TAG = "FASHION_TAG"
    }

}
