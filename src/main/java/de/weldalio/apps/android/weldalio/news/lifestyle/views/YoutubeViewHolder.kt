package de.weldalio.apps.android.weldalio.news.lifestyle.views

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleVideo
import de.weldalio.apps.android.weldalio.databinding.RvItemLifestyleYoutubeBinding
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleBaseViewHolder
import de.weldalio.apps.android.weldalio.util.CrashReporter

/**
 * Shows a LifeStyleVideo that is not an asset (a YouTube video) in a web view that loads the
 * video's url. A tap that leads away from that page (e.g. onto the YouTube logo) is tracked and
 * opened outside the app.
 */
@SuppressLint("SetJavaScriptEnabled")
class YoutubeViewHolder(
    binding: RvItemLifestyleYoutubeBinding,
    private val configRepository: ConfigRepository,
    private val analyticsRepository: AnalyticsRepository
) : LifeStyleBaseViewHolder(binding.root) {

    private val webView: WebView = binding.lifestyleYoutubeWebview
    private var currentUrl: String? = null

    init {
        // The embedded player needs JavaScript; scrolling is left to the enclosing list.
        webView.settings.javaScriptEnabled = true
        webView.isNestedScrollingEnabled = false
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                // Navigation inside the player's frames stays in the web view.
                if (!request.isForMainFrame) {
                    return false
                }
                val url = request.url.toString()
                analyticsRepository.trackEvent(AnalyticsEventType.LS_SELECT_CONTENT, url)
                try {
                    view.context.startActivity(IntentFactory(view.context).createExternalWebIntent(url))
                } catch (e: ActivityNotFoundException) {
                    CrashReporter.logException(e)
                }
                return true
            }
        }
    }

    override fun bind(context: Context, item: Any, onClickContent: ((Any) -> Unit)?, onRequestLike: () -> Boolean) {
        val lifeStyleVideo = item as LifeStyleVideo
        val url = lifeStyleVideo.url
        // Rebinding the same video keeps the page, so a playing video is not restarted.
        if (url != null && url != currentUrl) {
            currentUrl = url
            webView.loadUrl(url)
        }
    }
}
