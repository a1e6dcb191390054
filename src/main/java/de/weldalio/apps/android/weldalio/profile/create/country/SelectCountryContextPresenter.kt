/*
 * Drives the country step of profile creation. subscribe combines the latest customer with the
 * loyalty flag, stores the customer, then looks up the customer's country and shows it with the
 * loyalty style. The view is bound in init. subscribe must run before onSelectCountry can do
 * anything, because it reads the customer that the stream stores. unsubscribe clears every
 * subscription held in disposables, and onNext only hands control back through the finish
 * callback.
 */
package de.weldalio.apps.android.weldalio.profile.create.country

import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.data.BehaviourSubjectResultWrapper
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.schedulers.Schedulers

class SelectCountryContextPresenter(
    private val view: SelectCountryContextContract.View,
    private val customerRepository: CustomerRepository,
    private val countryRepository: CountryRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val onFinishCallback : () -> Unit
    ) : SelectCountryContextContract.Presenter {

    /**
     * Set from the stream in subscribe and null until the first combined emission, so
     * onSelectCountry does nothing before then.
     */
    var customer: Customer? = null
    /**
     * Holds the outer combined subscription and every inner country lookup, so unsubscribe
     * disposes them together; clear leaves it usable for a later subscribe.
     */
    val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

    init {
        view.setPresenter(this)
    }

    override fun onNext() {
        onFinishCallback.invoke()
    }

    override fun onSelectCountry() {
        // Copied to a local so the null check smart-casts; only an unregistered customer is sent
        // to country selection.
        val customer = this.customer
        if (customer != null) {
            if (!customer.isRegistered) view.navigateToSelectCountry()
        }
    }

    override fun subscribe() {
        // Emits a new pair whenever either source emits, once both have emitted at least once; a
        // null or false loyalty value becomes false.
        val subscription = io.reactivex.rxjava3.core.Observable
                .combineLatest(
                        customerRepository.loadCustomer(),
                        loyaltyRepository.isLoyaltyEnabled(),
                        io.reactivex.rxjava3.functions.BiFunction<Customer, BehaviourSubjectResultWrapper<Boolean, LoyaltyRepository.LoyaltySupportContext>, Pair<Customer, Boolean>> { customer, loyaltyEnabled ->
                            Pair(customer, loyaltyEnabled.value == true)
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe({ (customer, loyalty) ->
                    this.customer = customer
                    // With no country code this emission shows nothing, and showContent is not
                    // called.
                    val countryCode = customer.countryCode ?: return@subscribe
                    // Each outer emission adds another lookup, so repeated customer or loyalty
                    // updates start repeated lookups.
                    disposables.add(countryRepository.getCountryForCodeSingle(countryCode).standardSubscription().subscribe({ country ->
                        view.showCountry(country)
                        view.setLoyaltyStyle(loyalty)
                        view.showContent()
                    }, { throwable ->
                        CrashReporter.logException(throwable)
                        // A failed lookup still styles and reveals the content, just without
                        // showCountry.
                        view.setLoyaltyStyle(loyalty)
                        view.showContent()
                    }))
                }, { throwable ->
                    CrashReporter.logException(throwable)
                })

        disposables.add(subscription)
    }

    override fun unsubscribe() {
        disposables.clear()
    }
}
