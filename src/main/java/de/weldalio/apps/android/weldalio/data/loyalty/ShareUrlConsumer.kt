/*
 * Turns a referral code and a base link into a shortened share link and stores it in the
 * repository's current loyalty context. The short link is awaited on the calling thread, and any
 * failure is logged, never rethrown.
 */
package de.weldalio.apps.android.weldalio.data.loyalty

import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData
import de.weldalio.apps.android.weldalio.util.CrashReporter
import de.weldalio.apps.android.weldalio.util.LinkShortenerFactory
import io.reactivex.rxjava3.functions.Consumer

class ShareUrlConsumer(
    private val countryCode: String,
    private val loyaltyRepository: LoyaltyRepository,
    private val customerId: String
) : Consumer<Pair<String, String>> {

    override fun accept(pair: Pair<String, String>) {
        val (referralCode, longUrl) = pair
        // An empty code or link leaves nothing to share, so no shortening request is made.
        if (referralCode == "" || longUrl == "") return

        val urlWithReferralCodeAndCountry = longUrl + referralCode + "?country=" + countryCode
        try {
            val shortUrl = LinkShortenerFactory().createShortUrl(urlWithReferralCodeAndCountry).firstOrError().blockingGet()!!
            loyaltyRepository.loyaltyContextSubject.value?.let {
                // Only a context still belonging to this consumer's customer gets the share data;
                // another customer's context is left as is.
                if (it.customerId == customerId) {
                    val newLoyaltyShareData = LoyaltyShareData(
                        referralCode = referralCode,
                        shareLink = shortUrl
                    )
                    val newLoyaltyContext = it.copy(
                        loyaltyShareData = newLoyaltyShareData
                    )
                    loyaltyRepository.loyaltyContextSubject.onNext(newLoyaltyContext)
                }
            }
        } catch (throwable: Throwable) {
            CrashReporter.logException(throwable)
        }
    }
}
