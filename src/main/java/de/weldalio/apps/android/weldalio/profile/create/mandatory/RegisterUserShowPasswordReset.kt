/*
 * Callback that calls showPasswordReset on the view of the CreateProfilePresenter it was given.
 */
package de.weldalio.apps.android.weldalio.profile.create.mandatory

internal class RegisterUserShowPasswordReset(presenter: CreateProfilePresenter) : () -> Unit {
    private val presenter: CreateProfilePresenter = presenter

    override fun invoke() {
        presenter.view.showPasswordReset()
    }
}
