/*
 * Hosts the loyalty confirmation screen as a child fragment inside its own container layout, and
 * wires the screen's view to a new presenter. Once its layout exists, it sets the activity title,
 * finds or creates the view fragment, builds the presenter with the injected repositories, and
 * adds the fragment if needed. Later, close() finishes the hosting activity.
 */
package de.weldalio.apps.android.weldalio.profile.confirm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dagger.hilt.android.AndroidEntryPoint
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import javax.inject.Inject

@AndroidEntryPoint
class LoyaltyConfirmationController : Hilt_LoyaltyConfirmationController() {

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    /**
     * The tag lookup returns the fragment that the child manager restored after recreation, so a
     * second instance is not stacked on top of it.
     */
    private fun showLoyaltyConfirmationView() {
        val fragment = childFragmentManager.findFragmentByTag(CONFIRM_LOYALTY_FRAGMENT) ?: LoyaltyConfirmationView()
        // An already-added, restored fragment gets a new presenter but no new transaction here.
        LoyaltyConfirmationPresenter(fragment as LoyaltyConfirmationContract.View, loyaltyRepository, customerRepository, configRepository)
        if (!fragment.isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.base_fragment_container, fragment, CONFIRM_LOYALTY_FRAGMENT)
                .addToBackStack(CONFIRM_LOYALTY_FRAGMENT)
                .commit()
        }
    }

    /**
     * Does nothing when the host is not a FragmentContainerActivity.
     */
    fun close() {
        (activity as? FragmentContainerActivity)?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_base_controller, container, false)
    }

    /**
     * This runs here rather than in onCreateView because the transaction targets
     * base_fragment_container, which exists only once the layout is inflated. The host activity
     * must implement NavigationActionListener, or the cast throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainContract.NavigationActionListener).showAppTitle(resources.getString(R.string.user_profile_register_nav_title))
        showLoyaltyConfirmationView()
    }

    companion object {
        private const val CONFIRM_LOYALTY_FRAGMENT = "CONFIRM_LOYALTY_FRAGMENT"
    }

}
