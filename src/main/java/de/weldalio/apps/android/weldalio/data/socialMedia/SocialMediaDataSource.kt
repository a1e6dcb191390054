package de.weldalio.apps.android.weldalio.data.socialMedia

import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaChannel

/**
 * Supplies every social media channel at once; the call takes no filter or paging arguments.
 */
interface SocialMediaDataSource {
    /**
     * Get all social media channels
     */
    fun getAllChannels(): List<SocialMediaChannel>
}
