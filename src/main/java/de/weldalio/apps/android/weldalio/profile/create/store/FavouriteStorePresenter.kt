/*
 * Drives the favourite-store step by loading the customer while subscribed and enabling buttons
 * according to whether a store ID is set. On next or skip it tracks an analytics event and then
 * hands control to the matching injected callback. Each subscription is kept in a list so that
 * unsubscribe can dispose of all of them.
 */
package de.weldalio.apps.android.weldalio.profile.create.store

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable

class FavouriteStorePresenter(
    private val view: FavouriteStoreContract.View,
    private val customerRepository: CustomerRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val onSkipCallback: () -> Unit,
    private val onFinishCallback: () -> Unit
) : FavouriteStoreContract.Presenter {

    private val disposables: MutableList<Disposable> = mutableListOf()

    init {
        // Registers with the view; the view subscribes this presenter at once if it is already
        // resumed, otherwise on its next resume.
        view.setPresenter(this)
    }

    override fun onNext() {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_ENTER_FAVORITE_STORE)
        onFinishCallback()
    }

    override fun onSkip() {
        analyticsRepository.trackSelectContentEvent(AnalyticsEventType.CP_SKIP_FAVORITE_STORE)
        onSkipCallback()
    }

    override fun subscribe() {
        disposables.add(
            customerRepository
                .loadCustomer()
                .standardSubscription()
                .subscribe(
                    {
                        // A null profile or storeId gives null; isNullOrBlank treats null, empty
                        // and whitespace-only alike, so a storeId of " " counts as unset and
                        // passes false.
                        val storeId = it.profile?.storeId
                        timber.log.Timber.d("Store ID: ${storeId ?: "null"}")
                        view.changeButtonEnabledState(storeId.isNullOrBlank().not())
                    },
                    {
                        // Errors are only reported, so the buttons keep whatever enabled state
                        // they already had.
                        CrashReporter.logException(it)
                    }
                )
        )
    }

    override fun unsubscribe() {
        disposables.forEach {
            it.dispose()
        }
        // Clearing after disposing keeps repeated subscribe and unsubscribe cycles from growing
        // the list.
        disposables.clear()
    }
}
