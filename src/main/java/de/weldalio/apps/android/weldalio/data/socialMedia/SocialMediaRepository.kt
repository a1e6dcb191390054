/*
 * Singleton source listing every SocialMediaChannel constant in declaration order, as a new list
 * each call.
 */
package de.weldalio.apps.android.weldalio.data.socialMedia

import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaChannel

object SocialMediaRepository:
    SocialMediaDataSource {
    override fun getAllChannels(): List<SocialMediaChannel> = SocialMediaChannel.values().toList()
}
