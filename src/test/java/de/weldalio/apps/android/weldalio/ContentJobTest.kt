/*
 * UI tests for the content features, driven through a simulated phone. Each test launches a
 * returning user, moves by tab, drawer, tap and typing, then polls with runUntil until the screen
 * shows texts that the shop server serves. The companion starts the server once per class and
 * keeps it in server, so a test can also check what reached it, such as mails. Tests that leave
 * the app check the intents recorded in opened instead of a screen.
 */
package de.weldalio.apps.android.weldalio

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import de.weldalio.apps.android.weldalio.ui.review.ReviewEditorController
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ShopServer

/** The content jobs (news, competition, rate prompt, radio, social channels, web pages) from a returning user's launch. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the feed's fourth row
class ContentJobTest {

    @Test
    fun newsListsThePostsAndAnArticleShowsItsBlocksAndProducts() {
        val phone = Phone().returning().launch()
        phone.tab("News")
        // posts.json's published posts for XA
        assertTrue(phone.runUntil { texts().containsAll(listOf("Linen season", "Spring competition", "On set", "Club week")) })
        phone.tap("Linen season")
        // its blocks, and the gallery's product sold in XA (products.json's 1007)
        assertTrue(phone.runUntil {
            // The article opens in its own container activity rather than inside the navigation,
            // so the screen type is part of the check.
            screen is FragmentContainerActivity && texts().containsAll(listOf("Light and easy", "Shop the look", "Pleated skirt", "34.99 EUR", "All blouses"))
        })
    }

    @Test
    fun competitionEntryIsConfirmedOnceAndSignsUpForTheNewsletter() {
        val phone = Phone().returning().launch()
        phone.tab("News")
        phone.tap("Spring competition")
        phone.type("Email*", "mara@example.com")
        phone.type("favouriteLook*", "Linen and sandals")
        phone.tap(R.id.life_style_competition_legal_checkbox)
        phone.tap(R.id.life_style_competition_newsletter_checkbox)
        phone.tap("Participate")
        assertTrue(phone.runUntil { "You have entered the competition." in texts() })
        // The mail is polled separately because it can reach the server after the confirmation is
        // shown; a mail to the entrant shows the newsletter sign-up got through.
        assertTrue(phone.runUntil { server.customers.mails.toList().any { it.to == "mara@example.com" } })

        // A second entry with the same data must be refused, which is what makes the confirmation
        // a one-off.
        phone.tap("Participate")
        assertTrue(phone.runUntil { "You have already entered this competition." in texts() })
    }

    @Test
    fun ratePromptAppearsAfterEnoughVisitsAndItsAnswersLeadOn() {
        val phone = Phone().returning().launch()
        // the start and every visit of the news count 4 points each; config.json's limit is 12
        repeat(3) { phone.tab("News"); phone.tab("Home") }
        // By this fourth visit the count is 4 for the start plus 4 × 4 for the visits, 20 points,
        // so the prompt's questions are showing.
        phone.tab("News")
        phone.tap("No")
        phone.tap("Rate")
        assertTrue(phone.runUntil { screen is ReviewEditorController && "Feedback" in texts() })
        // Up returns from the editor to the prompt so its other answer can be tried.
        shadowOf(phone.screen).clickMenuItem(android.R.id.home) // the Up arrow

        phone.tap("Yes")
        phone.tap("Rate")
        // Yes then Rate leaves the app for the store, so the market link is checked among the
        // intents the phone recorded.
        assertTrue(phone.runUntil { opened.any { it.dataString == "market://details?id=de.pilot.weldalio.android" } })
    }

    @Test
    fun radioPlaysAndShowsTheTitleNowPlaying() {
        val phone = Phone().returning("DE").launch()
        phone.drawer("Radio")
        phone.tap(R.id.radio_player_play_pause_button)
        // the button turns to pause once the service's player plays (or buffers to play)
        assertTrue(phone.runUntil {
            // An ImageView exposes no play state, so the check reads which resource Robolectric's
            // shadow built the drawable from.
            shadowOf(screen.findViewById<ImageView>(R.id.radio_player_play_pause_button).drawable).createdFromResId == R.drawable.ic_pause_circle_solid
        })
        // the stand-in's title now playing on radio.json's channel for the country DE (nyir-ger)
        assertTrue(phone.runUntil { texts().any { it in listOf("Morgenlicht", "Stadtfunk", "Sommerwind", "Leise Straßen") } })
    }

    @Test
    fun radioOnWifiOnlyTellsThatThereIsNoWifi() {
        val phone = Phone().returning().launch()
        // Waits for the navigation so the activity exists to get the ConnectivityManager from, and
        // the app's network callbacks are already registered.
        check(phone.runUntil { screen is NavigationActivity })
        // the phone moves from Wi-Fi to a mobile network
        val network = phone.screen.getSystemService(ConnectivityManager::class.java)
        val mobile = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        }
        // Changes only what later capability queries return.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, mobile)
        // Listeners are told by hand, since setting the capabilities does not notify them.
        shadowOf(network).networkCallbacks.forEach { it.onCapabilitiesChanged(network.activeNetwork!!, mobile) }
        phone.drawer("Radio")
        assertTrue(phone.runUntil { "No Wi-Fi" in texts() })
    }

    @Test
    fun socialChannelOpensItsLink() {
        val phone = Phone().returning().launch()
        phone.drawer("Follow us")
        phone.tap("Instagram")
        assertTrue(phone.runUntil { opened.any { it.dataString == "https://www.instagram.com/examplestoreonline" } })
    }

    @Test
    fun helpShowsItsTitleAboveThePage() {
        val phone = Phone().returning().launch()
        phone.drawer("Help")
        assertTrue(phone.runUntil { screen is WebViewActivity && "Help" in texts() })
        val page = phone.screen.findViewById<WebView>(R.id.web_view)
        // The returning user's default country XA appears in lower case as the country parameter
        // of the help URL.
        assertEquals("https://help.fashion-store.example/app?country=xa", shadowOf(page).lastLoadedUrl)
        val title = phone.find("Help")!!
        // The title's bottom edge (its y plus its height) must be at or above the web view's top,
        // so the title sits above the page and does not cover it.
        assertTrue(title.locationOnScreen[1] + title.height <= page.locationOnScreen[1])
    }

    /**
     * Returns a new [x, y] array on each read; index 1 is the vertical position.
     */
    private val View.locationOnScreen get() = IntArray(2).also { getLocationOnScreen(it) }

    companion object {
        /**
         * Reading this before serve has run throws UninitializedPropertyAccessException.
         */
        private lateinit var server: ShopServer
        @BeforeClass @JvmStatic fun serve() { server = Phone.serve() }
    }
}
