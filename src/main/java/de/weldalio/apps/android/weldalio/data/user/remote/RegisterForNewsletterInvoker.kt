/*
 * Sends a newsletter sign-up with the email, the country code and four channel opt-in flags, then
 * completes the emitter or passes the error to RegisterForNewsletterOnError. It reads no session
 * token or cached customer.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.safeOnComplete
import java.util.Locale
import io.reactivex.rxjava3.core.CompletableEmitter

internal class RegisterForNewsletterInvoker(
    private val dataSource: CustomerDataSource,
    private val email: String,
    private val countryCode: String,
    private val optInEmailChannelNewsletter: Boolean,
    private val optInEmailChannelLoyalty: Boolean,
    private val optInEmailChannelWomensFashion: Boolean,
    private val optInEmailChannelMensFashion: Boolean,
    private val emitter: CompletableEmitter
) : () -> Unit {
    override fun invoke() {
        // The email is lower-cased with Locale.ROOT so the result does not depend on the device
        // locale; under a Turkish locale, for example, "I" would otherwise become a dotless i.
        dataSource.customerService.registerForNewsletter(
            NewsletterBody(
                email.lowercase(Locale.ROOT),
                countryCode,
                optInEmailChannelNewsletter = optInEmailChannelNewsletter,
                optInEmailChannelLoyalty = optInEmailChannelLoyalty,
                optInEmailChannelWomensFashion = optInEmailChannelWomensFashion,
                optInEmailChannelMensFashion = optInEmailChannelMensFashion
            )
        ).subscribe(
            emitter::safeOnComplete,
            RegisterForNewsletterOnError(emitter)
        )
    }
}
