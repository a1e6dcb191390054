package de.weldalio.apps.android.weldalio

import android.view.View
import android.widget.CompoundButton
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The launch job, from NYApplication and LaunchActivity against the server stand-in (stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for every drawer entry
class LaunchJobTest {
    private val countries = listOf("Arvenia", "Belmora", "Corvalie", "Ferranie")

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
        assertTrue(phone.runUntil { screen is SelectCountryActivity && texts() == countries })
        phone.screen.findViewById<RecyclerView>(R.id.select_country_recycler_view)
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        phone.screen.findViewById<View>(R.id.select_country_button).performClick()

        assertTrue(phone.runUntil { screen is TosActivity && screen.findViewById<View>(R.id.tos_terms_switch).isShown })
        phone.screen.findViewById<CompoundButton>(R.id.tos_privacy_switch).isChecked = true
        phone.screen.findViewById<CompoundButton>(R.id.tos_terms_switch).isChecked = true
        phone.screen.findViewById<View>(R.id.next_button_on).performClick()

        showsTheMenus(phone)
        assertEquals(listOf("LaunchActivity", "SelectCountryActivity", "TosActivity", "NavigationActivity"), phone.path)
    }

    @Test
    fun returningUserGoesStraightToTheNavigation() {
        val phone = Phone().returning("XB").launch()

        showsTheMenus(phone)
        assertEquals(listOf("LaunchActivity", "NavigationActivity"), phone.path)
    }

    private fun showsTheMenus(phone: Phone) {
        assertTrue(phone.runUntil { screen is NavigationActivity })
        phone.screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        assertTrue(phone.runUntil { texts(screen.findViewById(R.id.navigation_drawer)) == drawer })
        val bar = phone.screen.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
        assertEquals(bottomBar, (0 until bar.size()).map { bar.getItem(it).title.toString() })
    }

    companion object {
        @BeforeClass @JvmStatic fun serve() { Phone.serve() }
    }
}
