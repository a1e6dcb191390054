/*
 * Sends the older string-based URL callback through the shared trusted-host check, so both
 * overloads decide navigation the same way.
 */
package de.weldalio.apps.android.weldalio.ui.webView

import android.webkit.WebView
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity.NYWebViewClient

class StringUrlNYWebViewClient internal constructor(trustedUrls: List<String>) : NYWebViewClient(trustedUrls) {
    override fun shouldOverrideUrlLoading(view: WebView, url: String) =
        shouldOverrideUrl(url, view)
}
