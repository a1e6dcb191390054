/*
 * Registers a new customer account and then adopts the returned session as the current user. The
 * call runs on the data source's connection. Its id and session token are merged into the local
 * user, published on parseUserSubject, and a user refresh follows. The emitter completes only
 * after that refresh succeeds, so one Completable covers registration and reload together.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnError
import de.weldalio.apps.android.weldalio.data.user.models.User

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.util.Locale

internal class RegisterUserSubscribe(
    private val dataSource: UserParseDataSource2,
    private val user: User,
    private val password: String,
    private val shareId: String,
    private val optInNewsletter: Boolean,
    private val optInLoyalty: Boolean,
    private val optInAdvertisement: Boolean
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        // The customer profile, names, country code and email are checked here. If any is missing,
        // an IllegalArgumentException with the given message is thrown before any network work
        // begins.
        val customerProfile = requireNotNull(user.customerProfile) { "missing customer profile" }
        val firstName = requireNotNull(customerProfile.firstName) { "missing first name" }
        val lastName = requireNotNull(customerProfile.lastName) { "missing last name" }
        val countryCode = requireNotNull(user.countryCode) { "missing country code" }
        val email = requireNotNull(user.email) { "missing email" }.toLowerCase(Locale.ROOT)
        val address = customerProfile.customerAddress
        // The postal code is optional. It is null when the profile has no address or the address
        // has no postal code.
        val postalCode = address?.postalCode

        dataSource.subscribeOnConnection {

            dataSource.userService
                .registerCustomer(
                    ParseUserService.RegisterUserBody(
                        password = password,
                        email = email,
                        firstName = firstName,
                        lastName = lastName,
                        countryCode = countryCode,
                        shareId = shareId,
                        postalCode = postalCode,
                        optInAdvertisement = optInAdvertisement,
                        optInNewsletter = optInNewsletter,
                        optInLoyalty = optInLoyalty
                    )
                )
                .subscribe { sessionResult, throwable ->

                    if (throwable != null) {
                        // A failed registration ends here. No user is published and no refresh
                        // runs.
                        emitter.safeOnError(throwable)
                        return@subscribe
                    }

                    // This keeps the local user's other fields and replaces only objectId and
                    // sessionToken with the server's userId and sessionToken.
                    val newUser = sessionResult
                        .result
                        .run {

                            dataSource
                                .toParseUser(user)
                                .copy(
                                    objectId = userId,
                                    sessionToken = sessionToken
                                )
                        }

                    // The new user is pushed before the refresh starts, so observers see the new
                    // id and token first.
                    dataSource
                        .parseUserSubject
                        .onNext(newUser)

                    // A failing refresh still fails the whole Completable, even though the account
                    // was already created on the server.
                    dataSource
                        .refreshUserCompletable()
                        .subscribeOn(Schedulers.io())
                        .subscribe(
                            { emitter.onComplete() },
                            { emitter.safeOnError(it) }
                        )
                }
        }

    }

}
