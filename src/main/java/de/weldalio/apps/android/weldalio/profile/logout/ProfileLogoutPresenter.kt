package de.weldalio.apps.android.weldalio.profile.logout

import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import sf.b_2

class ProfileLogoutPresenter(
    private val view: ProfileLogoutContract.View, 
    private val customerRepository: CustomerRepository
) : ProfileLogoutContract.Presenter {

    private val disposables = b_2()

    init {
        view.setPresenter(this)
    }

    override fun onCancel() {
        view.dismiss()
    }

    override fun onConfirm() {
        disposables.a(customerRepository.logout()
                .standardSubscription()
                .o({
                    view.dismiss()
                }, {
                    view.dismiss()
                    CrashReporter.logException(it)
                }))
    }

    override fun subscribe() {
        disposables.a(customerRepository.loadCustomer()
                .standardSubscription()
                .V({ customer ->
                    // Close if user is not registered.
                    if (!customer.isRegistered) {
                        view.dismiss()
                    }
                }, { error ->
                    CrashReporter.logException(error)
                }))
    }

    override fun unsubscribe() {
        disposables.e()
    }
}
