/*
 * Shows a URL passed in the launching intent, either in an in-app WebView or in an external app.
 * onCreate checks the URL against trusted hosts from remote config. Untrusted or non-HTTPS links
 * go straight to an external app. Trusted links flagged as external are first tagged with the
 * customer's country. All other links load in the WebView, whose client applies the same trust
 * check to later navigations and whose JavaScript bridge gives the page the loaded customer's id
 * and session token. Rx subscriptions are collected in a list and disposed in onPause.
 */
package de.weldalio.apps.android.weldalio.ui.webView

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.SafeBrowsingResponse
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebStorage
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import de.weldalio.apps.android.weldalio.R
import de.weldalio.apps.android.weldalio.data.IntentFactory
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsEventType
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository
import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.standardSubscription
import de.weldalio.apps.android.weldalio.util.CrashReporter
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import okio.ByteString.Companion.decodeBase64

class WebViewActivity : Hilt_WebViewActivity() {

    companion object {
        const val WEB_VIEW_URL = "WEB_VIEW_URL"
        const val ACTIVITY_TITLE = "ACTIVITY_TITLE"
        const val WEB_VIEW_SHOW_EXTERNAL = "showExternal"
    }

    @Inject
    lateinit var configRepository: ConfigRepository

    @Inject
    lateinit var customerRepository: CustomerRepository

    @Inject
    lateinit var analyticsRepository: AnalyticsRepository
    /**
     * Holds the customer-loading subscriptions started in onCreate; onPause disposes and empties
     * it.
     */
    private val disposables = arrayListOf<Disposable>()

    /**
     * Set only on the in-app path; it stays null on the external paths, so the back callback goes
     * straight to default back handling.
     */
    private var webView: WebView? = null

    /**
     * If no app can handle the URL, the exception is only logged, so callers still finish the
     * activity afterwards.
     */
    fun browseExternally(url: String) {
        val intentFactory = IntentFactory(this)
        val intent = intentFactory.createExternalWebIntent(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            CrashReporter.logException(e)
        }
    }

    /**
     * Overrides the request-based shouldOverrideUrlLoading; the string-based overload is covered
     * by StringUrlNYWebViewClient.
     */
    private fun createWebViewClient(): WebViewClient {
        val trustedHosts = getTrustedHosts()
        return object : NYWebViewClient(trustedHosts) {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return shouldOverrideUrl(request.url.toString(), view)
            }
        }
    }

    /**
     * Reads the comma-separated config value synchronously and trims each entry, so "a.example,
     * b.example" becomes ["a.example", "b.example"]. Any exception, including blockingFirst on an
     * empty stream, falls back to the two fixed hosts.
     */
    private fun getTrustedHosts(): List<String> {
        return try {
            configRepository.getConfigPropertyByNameObservable<String>(ConfigRepository.TRUSTED_HOSTS)
                .blockingFirst()
                .split(",")
                .map { it.trim() }
        } catch (e: Exception) {
            listOf("fashion-store.example", "www.fashion-store.example")
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Without a URL extra nothing below runs: no layout is set and no back callback is
        // registered.
        this.intent?.extras?.getString(WEB_VIEW_URL)?.let { url ->
            val uri = Uri.parse(url)
            val uriBuilder = uri.buildUpon()
            val isInWhiteList = "https".equals(uri.scheme, ignoreCase = true) &&
                getTrustedHosts().contains(uri.host)
            val showExternal = intent?.extras?.getBoolean(WEB_VIEW_SHOW_EXTERNAL)
                ?: false

            if (!isInWhiteList) {
                browseExternally(url)
                finish()
            } else if (showExternal) {
                // On success the lowercase country is added as a query parameter; on failure the
                // original URL opens unchanged. Either way the activity then finishes.
                val disposable =
                    customerRepository.loadCustomerCountryCode().standardSubscription().subscribe({
                        uriBuilder.appendQueryParameter("country", it.lowercase())
                        browseExternally(uriBuilder.build().toString())
                        finish()
                    }, {
                        browseExternally(url)
                        finish()
                    })
                disposables.add(disposable)
            } else {
                setContentView(R.layout.activity_web_view)
                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                intent.extras?.getString(ACTIVITY_TITLE)?.let { title ->
                    supportActionBar?.title = title
                }

                val webView = findViewById<WebView>(R.id.web_view)
                webView.webViewClient = createWebViewClient()
                // JavaScript must be on for the page to call the customer bridge added below.
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                // Downloads are handed to whichever app handles ACTION_VIEW for the file URL.
                webView.setDownloadListener { url, _, _, _, _ ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }
                // Cookies are refused, the cache is skipped and web storage is wiped before
                // loading, so each opening starts without stored web state.
                CookieManager.getInstance().setAcceptCookie(false)
                webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                WebStorage.getInstance().deleteAllData()

                this@WebViewActivity.webView = webView

                // The page loads only after the customer request completes. On success, "DE"
                // becomes country=de when a country code exists, and the bridge is installed. On
                // failure, the original URL loads without the bridge.
                val disposable = customerRepository.loadCustomer().standardSubscription().subscribe({
                    it.countryCode?.let { uriBuilder.appendQueryParameter("country", it.lowercase()) }
                    // Removing first ensures only one bridge object is registered under this name.
                    webView.removeJavascriptInterface("NY_APP_USER_CONTEXT")
                    webView.addJavascriptInterface(CustomerHook(it), "NY_APP_USER_CONTEXT")
                    webView.loadUrl(uriBuilder.build().toString())
                }, {
                    webView.loadUrl(url)
                })

                disposables.add(disposable)
            }
            // Tracked on every path, including the ones that hand off externally.
            analyticsRepository.trackSelectContentEvent(AnalyticsEventType.EX_START_WEB_VIEW, url)

            // Steps back through WebView history first. When there is no history or no WebView,
            // the callback disables itself and re-dispatches, so the next handler, normally
            // finishing the activity, runs.
            onBackPressedDispatcher.addCallback(
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        webView?.run {
                            if (canGoBack()) {
                                goBack()
                                return
                            }
                        }
                        isEnabled = false
                        onBackPressedDispatcher.onBackPressed()
                    }
                })
        }
    }

    /**
     * The up arrow goes through the dispatcher and gets the same history-aware back behaviour.
     */
    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        onBackPressedDispatcher.onBackPressed()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * A customer request still running at this point never delivers its callback, so the page load
     * or external hand-off it would trigger does not happen.
     */
    override fun onPause() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onPause()
    }

    private class CustomerHook(val customer: Customer) {
        @JavascriptInterface
        fun userId() = customer.id

        @JavascriptInterface
        fun sessionToken(): String? = customer.session?.token
    }

    /**
     * Subclasses implement a shouldOverrideUrlLoading overload that delegates to
     * shouldOverrideUrl.
     */
    open class NYWebViewClient(private val trustedHosts: List<String>) : WebViewClient() {

        companion object {
            private const val CONTACT_POSTFIX = "/company/kontakt/"
            private const val APP_LINK_PREFIX = "app."
        }

        /**
         * Plain substring match anywhere in the URL, including its query.
         */
        private fun isContactPage(url: String): Boolean = url.contains(CONTACT_POSTFIX)

        /**
         * For example, a host "app.example.org" matches; a missing host counts as false.
         */
        private fun isAppLink(uri: Uri): Boolean = uri.host?.startsWith(APP_LINK_PREFIX) ?: false

        private fun isSecureUrl(uri: Uri) =
            "https".equals(uri.scheme, ignoreCase = true) && trustedHosts.contains(uri.host)

        private fun openWithIntent(context: Context, uri: Uri) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                // You don't have a corresponding app
                CrashReporter.logException(e)
            }
        }

        /**
         * For hosts containing the fixed domain suffix, proceeds with credentials decoded from the
         * two Base64 constants; any other host gets default handling.
         */
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler,
            host: String,
            realm: String
        ) {
            if (host.contains(".fashion-store.example")) {
                handler.proceed(
                    "c2VjcmV0LWtleQ==".decodeBase64()?.utf8(),
                    "c2VjcmV0LXNlY3JldA==".decodeBase64()?.utf8()
                )
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm)
            }
        }

        override fun onSafeBrowsingHit(
            view: WebView?,
            request: WebResourceRequest?,
            threatType: Int,
            callback: SafeBrowsingResponse?
        ) {
            // Every hit is logged with its URL. On API 27 and later the WebView navigates back to
            // safety, and true asks for the hit to be reported.
            CrashReporter.logException(IllegalStateException("SafeBrowsingHit with url: ${request?.url}"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                callback?.backToSafety(true)
            } else {
                super.onSafeBrowsingHit(view, request, threatType, callback)
            }
        }

        protected fun shouldOverrideUrl(url: String, view: WebView): Boolean {
            val uri = Uri.parse(url)
            return if (!isSecureUrl(uri)) {
                openWithIntent(view.context, uri)
                // always override for urls not in whitelist to open it with the external browser
                true
            } else if (isContactPage(url) || isAppLink(uri)) {
                openWithIntent(view.context, uri)
                true
            } else {
                // regular navigation inside the web view
                false
            }
        }
    }
}
