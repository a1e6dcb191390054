/*
 * Publishes the current customer's double opt-in state through one BehaviorSubject that starts at
 * the default state. Calling getRepeatingUserOptInState restarts a poll. The poll loads the
 * customer and, for a registered customer with a session token, asks the remote source again every
 * 10 seconds while the subject has observers; any other customer gets the default state once.
 * onBannerClose stops the poll and forces the default state until a customer with a different id
 * is loaded. The text helpers map a state's action and the loyalty flag to string resources.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn

import android.content.Context
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInState
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import io.reactivex.rxjava3.subjects.BehaviorSubject
import retrofit2.HttpException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class DoubleOptInRepository(
    private val dataSource: DoubleOptInRemoteDataSource,
    private val customerRepository: CustomerRepository,
    private val context: Context,
) {
    /**
     * Disposing this before each restart, and again on banner close, keeps a single poll feeding
     * the subject.
     */
    private var optInStateRepeatingDisposable: Disposable? = null
    /**
     * New subscribers get the latest value at once, which is the default state before any poll has
     * emitted.
     */
    internal val optInStateSubject: BehaviorSubject<OptInState> =
        BehaviorSubject.createDefault(OptInState.defaultOptInState)
    /**
     * Starts null, so the first loaded customer always counts as a change and clears the banner
     * flag.
     */
    private var currentCustomer: Customer? = null
    /**
     * Once set, polls emit the default state until a different customer is loaded, which resets
     * it.
     */
    private var bannerClosedByUser = AtomicBoolean(false)

    private fun createOptInStateObservable(customer: Customer): Observable<OptInState> {
        val isRegisteredAndVerifiedCustomer =
            customer.isRegistered && (customer.session?.token != null)

        return when {
            // Each time a request completes, the chain waits 10 seconds and subscribes again. For
            // example, a request ending at 3s is followed by the next at 13s. takeWhile ends the
            // repeating once nothing observes the subject. The !! relies on the token check above.
            isRegisteredAndVerifiedCustomer ->
                // the request is repeated, paced by OPT_IN_STATE_REQUEST_TIMEOUT seconds
                dataSource.getRepeatingUserOptInState(
                    customer.id,
                    customer.session?.token!!
                )
                    .repeatWhen { completed ->
                        completed
                            .delay(
                                OPT_IN_STATE_REQUEST_TIMEOUT.toLong(),
                                TimeUnit.SECONDS
                            )
                            .takeWhile { optInStateSubject.hasObservers() }
                    }
                    .toObservable()
            else -> Observable.just(OptInState.defaultOptInState)
        }
    }

    /**
     * switchMap drops the previous customer's inner poll whenever loadCustomer emits. Any error
     * ends the whole chain, so polling resumes only with the next getRepeatingUserOptInState call.
     */
    private fun pollOptInState() {
            optInStateRepeatingDisposable?.dispose()
            optInStateRepeatingDisposable =
                customerRepository.loadCustomer()
                    .subscribeOn(Schedulers.io())
                    .switchMap { customer ->
                        // reset dialog state after customer changed
                        if (customer.id != currentCustomer?.id) {
                            currentCustomer = customer
                            bannerClosedByUser.set(false)
                        }
                        // A closed banner skips the remote request entirely.
                        if (bannerClosedByUser.get()) Observable.just(OptInState.defaultOptInState)
                        else createOptInStateObservable(customer)
                    }
                    .observeOn(Schedulers.io())
                    .subscribe(
                        { optInState -> optInStateSubject.onNext(optInState) },
                        { throwable ->
                            if (throwable is HttpException && throwable.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
                                // On HTTP 401 the customer is logged out, and the logout's result
                                // and errors are ignored. No state is emitted here, so the subject
                                // keeps its last value.
                                customerRepository.logout().subscribe({}, {})
                            } else {
                                optInStateSubject.onNext(OptInState.defaultOptInState)
                            }
                        }
                    )
    }

    /**
     * Each call restarts polling, and returns the same subject every time. While the banner is
     * closed for the current customer, the poll emits the default state.
     */
    fun getRepeatingUserOptInState(): Observable<OptInState> {
        // Restarting here means every new caller triggers a fresh customer load and request.
        pollOptInState()

        return optInStateSubject
    }

    /**
     * The poll is disposed first so that an in-flight response can't overwrite the default state
     * pushed below.
     */
    fun onBannerClose() {
        optInStateRepeatingDisposable?.dispose()
        bannerClosedByUser.set(true)
        optInStateSubject.onNext(OptInState.defaultOptInState)
    }

    /**
     * Both this and getInfoTextRes return 0 for any action other than the two reminders.
     */
    fun getButtonTextRes(optInState: OptInState, isLoyalty: Boolean): Int =
        when (optInState.action) {
            OptInAction.SHOW_DOI_REMINDER ->
                when (isLoyalty) {
                    true -> R.string.loyalty_showDoiReminder_button_text
                    false -> R.string.no_loyalty_showDoiReminder_button_text
                }
            OptInAction.SHOW_VERIFICATION_REMINDER ->
                when (isLoyalty) {
                    true -> R.string.loyalty_showVerificationReminder_button_text
                    false -> R.string.no_loyalty_showVerificationReminder_button_text
                }

            else -> 0
        }

    fun getInfoTextRes(optInState: OptInState, isLoyalty: Boolean): Int =
        when (optInState.action) {
            OptInAction.SHOW_DOI_REMINDER ->
                when (isLoyalty) {
                    true -> R.string.loyalty_showDoiReminder_message_text
                    false -> R.string.no_loyalty_showDoiReminder_message_text
                }
            OptInAction.SHOW_VERIFICATION_REMINDER ->
                when (isLoyalty) {
                    true -> R.string.loyalty_showVerificationReminder_message_text
                    false -> R.string.no_loyalty_showVerificationReminder_message_text
                }
            else -> 0
        }

    /**
     * The resource id is resolved through the injected context's resources.
     */
    fun getButtonText(optInState: OptInState, isLoyalty: Boolean): String =
        context.resources.getString(this.getButtonTextRes(optInState, isLoyalty))

    fun getInfoText(optInState: OptInState, isLoyalty: Boolean): String =
        context.resources.getString(this.getInfoTextRes(optInState, isLoyalty))

    companion object {
        // Seconds between the end of one request and the start of the next.
        private const val OPT_IN_STATE_REQUEST_TIMEOUT = 10
    }
}
