/*
 * Lists the social media channels the app links to, with an icon and a display name for each. Each
 * channel also gets two view intents: a primary one that targets the channel's app through a
 * custom URI scheme or an explicit package, and a fallback one that only carries a web URI. The
 * Instagram account depends on the user's sex. The enum name serves as the analytics tracking
 * identifier.
 */
package de.weldalio.apps.android.weldalio.ui.socialMedia

import android.content.Intent
import android.net.Uri
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource
import de.weldalio.apps.android.weldalio.data.user.models.Sex

enum class SocialMediaChannel : AnalyticsDataSource.Traceable {
    /**
     * Every `when` below is an exhaustive expression over these constants, so adding a constant
     * forces each mapping to be extended.
     */
    FACEBOOK, INSTAGRAM, YOUTUBE, THREADS, PINTEREST, TIKTOK;

    @DrawableRes
    fun getImageRes(): Int {
        return when (this) {
            FACEBOOK -> R.drawable.ic_social_media_facebook
            INSTAGRAM -> R.drawable.ic_social_media_instagram
            YOUTUBE -> R.drawable.ic_social_media_youtube
            THREADS -> R.drawable.ic_social_media_threads
            PINTEREST -> R.drawable.ic_social_media_pinterest
            TIKTOK -> R.drawable.ic_social_media_tiktok
        }
    }

    @StringRes
    fun getNameRes(): Int {
        return when (this) {
            FACEBOOK -> R.string.social_media_channel_facebook
            INSTAGRAM -> R.string.social_media_channel_instagram
            YOUTUBE -> R.string.social_media_channel_youtube
            THREADS -> R.string.social_media_channel_threads
            PINTEREST -> R.string.social_media_channel_pinterest
            TIKTOK -> R.string.social_media_channel_tiktok
        }
    }

    /**
     * Facebook, Threads and Pinterest use app URI schemes, which resolve only when an app handles
     * them. Instagram, YouTube and TikTok use https URIs restricted by `package`, so starting
     * these intents fails with ActivityNotFoundException when that app is missing.
     */
    fun getIntent(sex: Sex?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        return when (this) {
            FACEBOOK -> intent.apply {
                data = Uri.parse("fb://page/123456789012")
            }
            INSTAGRAM -> intent.apply {
                data = Uri.parse(getInstagramUrl(sex))
                `package` = "com.instagram.android"
            }
            YOUTUBE -> intent.apply {
                data = Uri.parse("https://www.youtube.com/user/examplestoretv/")
                `package` = "com.google.android.youtube"
            }
            THREADS -> intent.apply {
                data = Uri.parse("threadsapp://@examplestoreonline")
            }
            PINTEREST -> intent.apply {
                data = Uri.parse("pinterest://www.pinterest.com/examplestoreonline")
            }
            TIKTOK -> intent.apply {
                data = Uri.parse("https://www.tiktok.com/@examplestoreonline")
                `package` = "com.zhiliaoapp.musically"
            }
        }
    }

    /**
     * No package is set here, so any handler of the web URI, such as a browser, can open it.
     */
    fun getFallbackIntent(sex: Sex?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        return intent.apply {
            // `this@SocialMediaChannel` is required because inside `apply` plain `this` is the
            // Intent.
            data = when (this@SocialMediaChannel) {
                FACEBOOK -> Uri.parse("https://www.facebook.com/ExampleStore.Fashion/")
                INSTAGRAM -> Uri.parse(getInstagramUrl(sex))
                YOUTUBE -> Uri.parse("https://www.youtube.com/user/examplestoretv/")
                THREADS -> Uri.parse("https://www.threads.net/@examplestoreonline")
                PINTEREST -> Uri.parse("https://www.pinterest.de/examplestoreonline/")
                TIKTOK -> Uri.parse("https://www.tiktok.com/@examplestoreonline")
            }
        }
    }

    /**
     * Sex.MALE selects the men's account; null and every other value select the default account.
     */
    private fun getInstagramUrl(sex: Sex?): String {
        return if (sex == Sex.MALE) {
            "https://www.instagram.com/examplestoreman"
        } else {
            "https://www.instagram.com/examplestoreonline"
        }
    }

    /**
     * Returns the constant name, for example "TIKTOK", so renaming a constant changes the tracked
     * value.
     */
    override val trackingIdentifier: String get() {
        return name
    }
}
