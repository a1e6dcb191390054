/*
 * Hosts the logout screen: it clears the activity's title and back button, then builds the view
 * fragment, wires a presenter to it and adds it as a child fragment.
 */
package de.weldalio.apps.android.weldalio.profile.logout

import android.os.Bundle
import android.view.View
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.navigation.MainContract
import javax.inject.Inject

class ProfileLogoutController : Hilt_ProfileLogoutController() {

    @Inject lateinit var customerRepository: CustomerRepository

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? MainContract.NavigationActionListener)?.apply {
            showAppTitle("")
            showBackButton(false)
        }

        val logout = ProfileLogoutView()
        // The presenter is not kept in a field; its init block hands it to the view, which then
        // holds the only reference.
        ProfileLogoutPresenter(logout, customerRepository)
        childFragmentManager.beginTransaction().add(R.id.base_fragment_container, logout).commit()
    }
}
