/*
 * Contract for the password-reset screen: the presenter receives email edits and reset requests,
 * and the view renders a PasswordResetViewState or reports a connection error.
 */
package de.weldalio.apps.android.weldalio.profile.passwordReset

import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

interface PasswordResetContract {

  interface View : LoadingBaseView<Presenter> {
    fun setup(state: PasswordResetViewState)
    fun showConnectionError()
  }

  interface Presenter : BaseRXPresenter {
    fun onInputChanged(email: String)
    fun resetPassword(email: String)
  }

  /**
   * The defaults give the initial state: inactive button, no error message, loyalty disabled.
   */
  data class PasswordResetViewState(
    val buttonActive: Boolean = false,
    val errorMessage: StringHolder? = null,
    val loyaltyEnabled: Boolean = false
  )

}
