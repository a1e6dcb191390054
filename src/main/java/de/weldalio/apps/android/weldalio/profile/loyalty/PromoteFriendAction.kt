/*
 * Builds a plain-text ACTION_SEND intent that carries a referral subject and message, and hands it
 * to the presenter's view to start sharing. Only after that does it track LO_FRIENDS_PROMOTE
 * through the presenter's analytics repository, so the event is recorded once per invocation.
 */
package de.weldalio.apps.android.weldalio.profile.loyalty

import android.content.Context
import android.content.Intent
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyShareData

internal class PromoteFriendAction(
    private val context: Context,
    private val presenter: LoyaltyPresenter,
    private val shareData: LoyaltyShareData
) : () -> Unit {
    override fun invoke() {
        val share = Intent().apply {
            action = Intent.ACTION_SEND

            val resources = context.resources
            val subject = resources.getString(R.string.loyalty_share_referral_message_subject)
            // A missing customer, profile or first name falls back to an empty string, so the
            // message is still formatted, just without a name.
            val firstName = presenter.customer?.profile?.firstName ?: ""
            val text = resources.getString(
                R.string.loyalty_share_referral_message_text,
                firstName, shareData.shareId, shareData.shareUrl
            )

            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }

        presenter.view.startShareIntent(share)
        presenter.analyticsRepository.trackEvent(AnalyticsEventType.LO_FRIENDS_PROMOTE)
    }
}
