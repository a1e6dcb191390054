/*
 * Works out four email channel opt-in flags from an optional settings list and passes them, with
 * the emitter, to a NewsletterOptInConnection that the data source subscribes on its connection.
 * The connection also receives this object as serviceCall, so the email and countryCode held here
 * travel with it. Emitting completion or error is left to that connection.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

import java.util.Locale

internal class NewsletterOptInSubscribe(
    val dataSource: UserParseDataSource2,
    val settings: List<ChannelSetting>?,
    val email: String,
    val countryCode: String
) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {

        // A null settings list, or a list with no entry for a channel, leaves that channel opted
        // in.
        val defaultChannelState = true

        // Both names are lowercased with Locale.ROOT, so matching ignores case and the device
        // locale. If several entries share a name, find returns the first, so later duplicates are
        // ignored.
        val newsletterEnabled = settings
            ?.find { it.name.toLowerCase(Locale.ROOT) == ParseUserService.EmailBody2.OPT_IN_EMAIL_CHANNEL_NEWSLETTER_KEY.toLowerCase(Locale.ROOT) }
            ?.enabled
            ?: defaultChannelState

        val loyaltyEnabled = settings
            ?.find { it.name.toLowerCase(Locale.ROOT) == ParseUserService.EmailBody2.OPT_IN_EMAIL_CHANNEL_LOYALTY_KEY.toLowerCase(Locale.ROOT) }
            ?.enabled
            ?: defaultChannelState

        val womensFashionEnabled = settings
            ?.find { it.name.toLowerCase(Locale.ROOT) == ParseUserService.EmailBody2.OPT_IN_EMAIL_CHANNEL_WOMENS_FASHION_KEY.toLowerCase(Locale.ROOT) }
            ?.enabled
            ?: defaultChannelState

        val mensFashionEnabled = settings
            ?.find { it.name.toLowerCase(Locale.ROOT) == ParseUserService.EmailBody2.OPT_IN_EMAIL_CHANNEL_MENS_FASHION_KEY.toLowerCase(Locale.ROOT) }
            ?.enabled
            ?: defaultChannelState


        // Nothing is sent from here. The flags are computed synchronously before the connection is
        // subscribed.
        dataSource.subscribeOnConnection(
            NewsletterOptInConnection(
                serviceCall = this,
                newsletterEnabled = newsletterEnabled,
                loyaltyEnabled = loyaltyEnabled,
                womensFashionEnabled = womensFashionEnabled,
                mensFashionEnabled = mensFashionEnabled,
                emitter = emitter
            )
        )

    }

}
