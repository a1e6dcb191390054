/*
 * Drives a password reset screen. It checks typed email addresses, turns the reset button on and
 * off, and sends the reset request through the customer repository. Every state change goes
 * through updateView, which stores the new copy before handing it to the view, so each later copy
 * builds on the latest values. subscribe loads the customer's country to decide whether loyalty
 * content shows, and unsubscribe clears that load. The reset request is held in its own field,
 * outside the set that unsubscribe clears, and a success or a 401 error body both report the email
 * to the listener.
 */
package de.weldalio.apps.android.weldalio.profile.passwordReset

import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.ErrorMessage
import de.weldalio.apps.android.weldalio.data.user.models.getErrorMessage
import de.weldalio.apps.android.weldalio.isConnectionFailure
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.TextValidator
import retrofit2.Retrofit
import retrofit2.HttpException
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.net.HttpURLConnection

class PasswordResetPresenter(private val view: PasswordResetContract.View,
                             private val onPasswordSendListener: OnPasswordSendListener,
                             private val countryRepository: CountryRepository,
                             private val customerRepository: CustomerRepository,
                             private val retrofit: Retrofit) : PasswordResetContract.Presenter {

    /**
     * Holds only the latest reset request; a new request disposes the previous one first.
     */
    private var resetDisposable: Disposable? = null
    private val disposables = CompositeDisposable()
    private val textValidator = TextValidator()
    /**
     * The last state sent to the view. Each update copies it, so fields that are not touched keep
     * their values.
     */
    private var viewState: PasswordResetContract.PasswordResetViewState = PasswordResetContract.PasswordResetViewState()

    interface OnPasswordSendListener {
        fun onPasswordResetMailSend(email: String)
    }

    init {
        // Registers with the view at construction; the view subscribes this presenter at once if
        // it is already resumed.
        view.setPresenter(this)
    }

    private fun updateView(state: PasswordResetContract.PasswordResetViewState) {
        viewState = state
        view.setup(state)
    }

    override fun onInputChanged(email: String) {
        val isInputValid = textValidator.checkEmail(email) == null

        // Only a change in validity updates the view, so further typing in an already valid
        // address causes no redraw. Becoming valid also clears any error shown from a rejected
        // submit, while becoming invalid keeps it.
        if (isInputValid != viewState.buttonActive) {
            if (isInputValid) {
                updateView(viewState.copy(buttonActive = isInputValid, errorMessage = null))

            } else {
                updateView(viewState.copy(buttonActive = isInputValid))
            }
        }
    }

    override fun resetPassword(email: String) {
        // Validated again on submit, because the view's click handler calls this whatever the
        // button state; a non-null result is the message shown under the field.
        val emailError = textValidator.checkEmail(email)
        if (emailError != null) {
            updateView(viewState.copy(errorMessage = StringHolder(emailError)))
            return
        }

        view.showLoadIndicator(true)

        // Disposing the earlier request stops its callbacks, so a double tap leaves only one
        // request that reports to the listener.
        resetDisposable?.dispose()

        resetDisposable = customerRepository.resetPassword(email)
                .standardSubscription()
                .doFinally { view.showLoadIndicator(false) }
                .subscribe({ onPasswordSendListener.onPasswordResetMailSend(email) }, { throwable ->
                    val errorMessage: ErrorMessage? = (throwable as? HttpException)?.getErrorMessage(retrofit)
                    // Only an HttpException yields an error message; any other failure gives null
                    // and goes to the else branch.
                    if (errorMessage?.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                        // A 401 response is reported as a sent mail as well
                        onPasswordSendListener.onPasswordResetMailSend(email)
                    } else {
                        // Connection failures are not logged, but every failure other than the 401
                        // case shows the connection error.
                        if (!throwable.isConnectionFailure()) {
                            CrashReporter.logException(throwable)
                        }
                        view.showConnectionError()
                    }
                })
    }

    override fun subscribe() {
        // Loads the customer, then maps its country code to a country. The !! throws on a null
        // code, and that error reaches the error handler below.
        disposables.add(customerRepository.loadCustomer()
                .flatMapSingle { customer -> countryRepository.getCountryForCodeSingle(customer.countryCode!!) }
                .standardSubscription()
                .subscribe(
                        { country ->
                            updateView(viewState.copy(loyaltyEnabled = country.isLoyaltyEnabled))
                        },
                        { throwable ->
                            updateView(viewState.copy(loyaltyEnabled = false))
                            // The false loyalty flag reaches both the view and viewState, so a
                            // later updateView keeps it.
                            CrashReporter.logException(throwable)
                        }))
    }

    override fun unsubscribe() {
        // clear disposes the loads but keeps the container usable, so a later subscribe can add to
        // it again.
        disposables.clear()
    }
}
