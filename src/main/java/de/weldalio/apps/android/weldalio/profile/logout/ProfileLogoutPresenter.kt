/*
 * Drives the logout confirmation. On subscribe it loads the customer and closes the screen for
 * unregistered users. Confirm runs the repository logout and closes the screen whether it succeeds
 * or fails, logging any failure. Both streams go into one CompositeDisposable, which unsubscribe
 * clears.
 */
package de.weldalio.apps.android.weldalio.profile.logout

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProfileLogoutPresenter(
    private val view: ProfileLogoutContract.View, 
    private val customerRepository: CustomerRepository
) : ProfileLogoutContract.Presenter {

    private val disposables = CompositeDisposable()

    init {
        // Registering here lets the view call subscribe at once if it is already resumed.
        view.setPresenter(this)
    }

    override fun onCancel() {
        view.dismiss()
    }

    override fun onConfirm() {
        disposables.add(customerRepository.logout()
                .standardSubscription()
                .subscribe({
                    view.dismiss()
                }, {
                    view.dismiss()
                    CrashReporter.logException(it)
                }))
    }

    override fun subscribe() {
        disposables.add(customerRepository.loadCustomer()
                .standardSubscription()
                .subscribe({ customer ->
                    // Close if user is not registered.
                    if (!customer.isRegistered) {
                        view.dismiss()
                    }
                }, { error ->
                    CrashReporter.logException(error)
                }))
    }

    override fun unsubscribe() {
        // Unlike dispose, clear leaves the container usable, so a later subscribe can add new
        // streams.
        disposables.clear()
    }
}
