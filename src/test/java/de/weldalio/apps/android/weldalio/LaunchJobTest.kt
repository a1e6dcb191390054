package de.weldalio.apps.android.weldalio

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.RemoteMessage
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.push.MessagingService
import de.weldalio.apps.android.weldalio.settings.SettingsActivity
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity
import de.weldalio.apps.android.weldalio.ui.tos.TosDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ShopServer

/** The launch job, from NYApplication and LaunchActivity against the server stand-in (stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every drawer entry
class LaunchJobTest {
    private val countries = listOf("Arvenia", "Belmora", "Corvalie", "Dravenland", "Ferranie")
    private val app = RuntimeEnvironment.getApplication()

    // config.json's menu items: the first five "main" ones in the bar; in the drawer the "main" and "ifRoom" ones but
    // the profile, then the "never" ones for a customer not logged in and not in the club ("Rate the app" is iOS only)
    private val bottomBar = listOf("Home", "Shop", "Stores", "News", "Profile")
    private val drawer = listOf(
        "Home", "Shop", "Stores", "News", "Radio", "Join the club", "Scan a label", "Spring collection", "Follow us",
        "Log in or register", "Help", "Contact", "Settings"
    )

    @Test
    fun firstStartChoosesCountryAcceptsTermsAndShowsTheMenus() {
        val phone = Phone().launch()
        assertTrue(phone.runUntil { screen is SelectCountryActivity && texts() == listOf("OK") + countries })
        assertFalse(phone.screen.findViewById<View>(R.id.select_country_button).isEnabled) // none picked yet
        phone.tap("Belmora")
        phone.tap("OK")

        // the terms, once their links have loaded: next shows once both switches are on; crash reports are switched on as well
        assertTrue(phone.runUntil { screen is TosActivity && "* Mandatory" in texts() })
        assertTrue("* Mandatory field" in phone.texts())
        assertFalse(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled) // not before the user agrees
        phone.tap(R.id.tos_privacy_switch)
        assertFalse("Next" in phone.texts())
        phone.tap(R.id.tos_terms_switch)
        phone.tap(R.id.crashlytics_switch)
        phone.tap("Next")

        showsTheMenus(phone)
        assertEquals(listOf("LaunchActivity", "SelectCountryActivity", "TosActivity", "NavigationActivity"), phone.path)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)

        // Firebase hands the messaging service a push token: it is registered for the chosen country
        Robolectric.buildService(MessagingService::class.java).create().get().onNewToken("token-first-start")
        assertTrue(phone.runUntil { server.content.pushTargets["token-first-start"]?.get("country") == "XB" })
    }

    @Test
    fun termsThatNeedBothConfirmationsAndTheirDetailsAfterARecreation() {
        // config.json: Dravenland needs the terms-only confirmation as well; the privacy one still has to be given
        val phone = Phone().launch()
        phone.tap("Dravenland")
        phone.tap("OK")
        assertTrue(phone.runUntil { screen is TosActivity && "* Mandatory" in texts() })
        phone.tap(R.id.tos_privacy_switch)
        phone.tap(R.id.tos_terms_switch)

        // the crash reports' details, recreated (the system's settings changed) after their switch was turned on
        phone.tap(R.id.crashlytics_switch_info_image_view)
        assertTrue(phone.runUntil { screen is TosDetailActivity })
        phone.tap(R.id.tos_detail_switch)
        phone.recreate()
        phone.tap(R.id.tos_detail_button)
        assertTrue(phone.runUntil { screen is TosActivity && screen.findViewById<CompoundButton>(R.id.crashlytics_switch).isChecked })
        phone.tap("Next")
        assertTrue(phone.runUntil { screen is NavigationActivity })
    }

    @Test
    fun returningUserGoesStraightToTheNavigation() {
        val phone = Phone().returning("XB").launch()

        showsTheMenus(phone)
        assertEquals(listOf("LaunchActivity", "NavigationActivity"), phone.path)
    }

    @Test
    fun settingsChangeTheCountryAndTheMenuAndPricesFollow() {
        val phone = Phone().returning("XA").launch()
        phone.drawer("Settings")
        assertTrue(phone.runUntil { screen is SettingsActivity && "Arvenia" in texts() })
        phone.tap("Arvenia")
        phone.tap("Corvalie")
        assertTrue(phone.runUntil { "Corvalie" in texts() && "Arvenia" !in texts() })
        phone.back()

        // Corvalie has no club, and its prices are in CHF
        assertTrue(phone.runUntil { screen is NavigationActivity })
        phone.screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        assertTrue(phone.runUntil { texts(screen.findViewById(R.id.navigation_drawer)).let { "Settings" in it && "Join the club" !in it } })
        phone.tab("Shop")
        assertTrue(phone.runUntil { texts().any { it.endsWith(" CHF") } })
    }

    @Test
    fun settingsSwitchDarkModeAnalyticsAndCrashReports() {
        val phone = Phone().returning("XA").launch()
        phone.drawer("Settings")
        phone.tap("Always dark")
        assertTrue(phone.runUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES })
        phone.tap("Analytics")
        phone.tap("Crash reports")
        assertTrue(phone.runUntil { FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled })
        phone.tap("Follow the system setting")
        assertTrue(phone.runUntil { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM })
    }

    @Test
    fun updateOffersTheNewerVersionOfTheConfig() {
        // config.json: the store's current version is newer than the app's
        assertTrue(updateFlowStarts("XA") { isConfirmationDialogVisible })
    }

    @Test
    fun updateIsForcedForAnExpiredVersion() {
        // config.json: Corvalie's expired version is the app's own
        assertTrue(updateFlowStarts("XC") { isImmediateFlowVisible })
    }

    /** The store (Play's fake) has an update; [shows] once the app comes back to the front. */
    private fun updateFlowStarts(country: String, shows: FakeAppUpdateManager.() -> Boolean): Boolean {
        val phone = Phone().returning(country).launch()
        assertTrue(phone.runUntil { screen is NavigationActivity })
        val store = FakeAppUpdateManager(app).apply { setUpdateAvailable(3200) }
        (phone.screen as UpdateActivity).updateManager = store
        phone.drawer("Settings")
        assertTrue(phone.runUntil { screen is SettingsActivity })
        phone.back()
        return phone.runUntil { store.shows() }
    }

    @Test
    fun shopShowsTheFilterAndTheLikeCoachMarksOnTheirButtons() {
        val phone = Phone().returning("XA").launch()
        phone.tab("Shop")
        assertTrue(phone.runUntil { coachMark(this)?.second?.id == R.id.products_menu_action_filter })
        assertEquals("Filter by size, colour and more.", coachMark(phone)!!.first)
        assertTrue(phone.runUntil { screen.findViewById<View>(R.id.product_like_button)?.isShown == true })
        // a tap beside the mark dismisses it; the next one points at a product's like button
        val mark = coachMark(phone)!!.third
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, mark.height - 1f, 0))
        mark.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, mark.height - 1f, 0))
        assertTrue(phone.runUntil { coachMark(this)?.second?.id == R.id.product_like_button })
        assertEquals("Tap the heart to keep a product.", coachMark(phone)!!.first)
    }

    /** The coach mark showing: its text, the view it points at, and itself. */
    private fun coachMark(phone: Phone): Triple<String, View, TapTargetView>? {
        val decor = phone.screen.window.decorView as ViewGroup
        val mark = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TapTargetView>()
            .lastOrNull() ?: return null
        fun Any.field(name: String): Any? = generateSequence<Class<*>>(javaClass) { it.superclass }
            .firstNotNullOf { c -> c.declaredFields.firstOrNull { it.name == name } }.apply { isAccessible = true }.get(this)
        return Triple(mark.field("title").toString(), mark.field("target")!!.field("view") as View, mark)
    }

    @Test
    fun startAndHomeShowTheirInterstitials() {
        val phone = Phone().returning("XA").launch()
        // config.json: the start's pop-up for guests, then the home's notification once a customer group is chosen
        assertTrue(phone.runUntil { texts().containsAll(listOf("Welcome!", "Register", "Later")) })
        phone.tap("Later")
        phone.tap("female")
        assertTrue(phone.runUntil { texts().containsAll(listOf("Mid-season sale", "Up to 30% off selected styles.")) })
        // a tap on it opens the shop with the sale's filter: products.json's women's sale product
        phone.tap("Mid-season sale")
        assertTrue(phone.runUntil { "Printed blouse" in texts() && "Cotton T-shirt" !in texts() })
    }

    @Test
    fun pushShowsItsNotificationAndOpensItsScreen() {
        val phone = Phone().returning("XA").launch()
        assertTrue(phone.runUntil { screen is NavigationActivity })
        val navigation = phone.screen

        // Firebase hands a message to the messaging service
        val data = """{"title": "New in", "alert": "Linen for spring", "custom_data": {"action": "START_NEWS",
            "message_id": "m-42", "country": "XA", "gender": "FEMALE"}}"""
        val message = RemoteMessage(Bundle().apply { putString("push_id", "p-42"); putString("data", data) })
        Robolectric.buildService(MessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(phone.runUntil {
            notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == "New in" }
        })

        // a tap on it: the news, in the navigation that was open, and the open statistic
        notifications.allNotifications.single().contentIntent.send()
        assertTrue(phone.runUntil { screen is NavigationActivity && "Linen season" in texts() })
        assertSame(navigation, phone.screen)
        assertTrue(phone.runUntil { server.content.pushOpens["m-42"]?.single()?.get("country") == "XA" })
    }

    @Test
    fun launchCreatesTheShortcuts() {
        val phone = Phone().returning("XA").launch()
        // config.json's items for the profile, the stores, the radio and the news
        assertTrue(phone.runUntil { ShortcutManagerCompat.getDynamicShortcuts(app).size == 4 })
        assertEquals(
            setOf("START_PROFILE", "START_STORE_LOCATOR", "START_RADIO", "START_NEWS"),
            ShortcutManagerCompat.getDynamicShortcuts(app).map { it.id }.toSet()
        )
    }

    @Test
    fun appLinksOpenTheProductAndTheShopWithTheirFilters() {
        val phone = Phone().returning("XA")
        phone.open(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.shop.example/share/product/1001/01"))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // products.json: product 1001, variant 01
        check(phone.runUntil { texts().containsAll(listOf("Cotton T-shirt", "19.99 EUR")) }) { phone.texts() }
        // products.json: XA's women's blouse, no T-shirts
        phone.open("https://app.shop.example/cmd/products?gender=FEMALE&categories=blouses")
        check(phone.runUntil { "Printed blouse" in texts() && "Cotton T-shirt" !in texts() }) { phone.texts() }
    }

    private fun showsTheMenus(phone: Phone) {
        assertTrue(phone.runUntil { screen is NavigationActivity })
        phone.screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        assertTrue(phone.runUntil { texts(screen.findViewById(R.id.nav_menu_recycler_view)) == drawer })
        val bar = phone.screen.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
        assertEquals(bottomBar, (0 until bar.size()).map { bar.getItem(it).title.toString() })
    }

    companion object {
        lateinit var server: ShopServer

        @BeforeClass @JvmStatic fun serve() { server = Phone.serve() }
    }
}
