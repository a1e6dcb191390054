package de.weldalio.apps.android.weldalio.data.user.remote

import io.reactivex.rxjava3.core.CompletableEmitter

/**
 * Registers a new customer from the form fields; the emitter goes to the handlers given to subscribe.
 */
internal class RegisterInvoker(
    private val dataSource: CustomerDataSource,
    private val email: String,
    private val password: String,
    private val firstName: String,
    private val lastName: String,
    private val countryCode: String,
    private val postalCode: String,
    private val shareId: String?,
    private val optInAdvertisement: Boolean,
    private val optInNewsletter: Boolean,
    private val optInLoyalty: Boolean,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // Arguments are positional, so their order must match RegisterCustomerRequestBody; the
        // same-typed booleans can be swapped without a compile error.
        dataSource.registerCustomer(
            RegisterCustomerRequestBody(
                email,
                password,
                firstName,
                lastName,
                countryCode,
                postalCode,
                shareId,
                optInAdvertisement,
                optInNewsletter,
                optInLoyalty,
                // the newsletter opt-in is passed for the last two flags as well
                optInNewsletter,
                optInNewsletter
            )
        ).subscribe(
            RegisterOnNext(dataSource, emitter),
            RegisterOnError(emitter)
        )
    }
}
