package de.weldalio.apps.android.weldalio

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ShopServer
import java.io.File

/**
 * The store and profile jobs, from a returning user's launch (country XA) against the server stand-in
 * (stubs/server/data: stores.json, customers.json). Each test that changes a customer has one of its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the drawer's cards and the forms
class ProfileJobTest {

    @Test
    fun storeSearchListsTheMatchesWithTheirAddressesAndOpensTheDetail() {
        val phone = Phone().returning().launch()
        phone.tab("Stores")
        search(phone, "arvenport")
        assertTrue(phone.runUntil { texts().containsAll(listOf(HARBOUR, STATION)) })

        phone.tap(STATION)
        // opening hours, address (with the country's name) and phone of stores.json's st-0103
        assertTrue(phone.runUntil {
            texts().containsAll(listOf("Monday", "09:00 - 19:00", "Station Mall, Level 1\n4011 Arvenport\nArvenia", "+000 101 3000"))
        })
    }

    @Test
    fun guestKeepsTheFavouriteStoreOnThePhone() {
        val phone = Phone().returning().launch()
        phone.tab("Stores")
        search(phone, "lindmoor")
        phone.tap(LINDMOOR)
        phone.tap(R.id.button_fav)
        phone.settle()
        phone.tap(R.id.image_view_close)

        search(phone, "lindmoor")
        assertTrue(phone.runUntil { find(LINDMOOR)?.let { (it.parent as View).findViewById<View>(R.id.image_view_fav_store).isShown } == true })
    }

    @Test
    fun demoCustomersFavouriteStoreIsSavedOnTheServerAndItsCardAndRowOpenIt() {
        val phone = Phone().returning().launch()
        logIn(phone, DEMO, DEMO_PASSWORD)
        phone.tab("Stores")
        phone.answerPermissions(false) // no location
        search(phone, "lindmoor")
        phone.tap(LINDMOOR)
        phone.tap(R.id.button_fav)
        phone.tap("Yes") // the demo customer's favourite was Harbour Street
        assertTrue(phone.runUntil { server.customers.byEmail(DEMO)!!.profile["storeId"] == "st-0102" })

        phone.tab("Home")
        openDrawer(phone)
        phone.tap(R.id.nav_header_main) // shows the profile cards
        // the profile card's address ends with the name of its country
        check(phone.runUntil { "Harbour Street 9\n4010 Arvenport\nArvenia" in texts() }) { phone.texts() }
        phone.tap(R.id.nav_card_store_container)
        phone.answerPermissions(false)
        check(phone.runUntil { "Market Square 12\n4120 Lindmoor\nArvenia" in texts() }) { phone.texts() }
        // and so does the store row of "My data"
        phone.drawer("My data")
        phone.tap("Market Square 12")
        phone.answerPermissions(false)
        check(phone.runUntil { "Market Square 12\n4120 Lindmoor\nArvenia" in texts() }) { phone.texts() }
    }

    @Test
    fun demoCustomerLogsInAfterAWrongPassword() {
        val phone = Phone().returning().launch()
        phone.drawer("Log in or register")
        phone.type("Email", DEMO)
        phone.type("Password", "wrong-pass-9")
        phone.tap("Log in")
        assertTrue(phone.runUntil { "Invalid email or password." in texts() })

        phone.type("Password", DEMO_PASSWORD)
        phone.tap("Log in")
        assertTrue(phone.runUntil { screen is NavigationActivity })
        assertTrue(drawerShows(phone, "Dana Demo", "My data", "Log out"))
    }

    @Test
    fun registrationSendsTheVerificationMailOnceTheEmailIsValid() {
        val phone = Phone().returning().launch()
        phone.drawer("Log in or register")
        phone.tap("Register")
        phone.tap("Next")
        phone.type("First name", "Mila")
        phone.type("Last name", "Moss")
        phone.type("Email", "mila.moss@example")
        phone.type("Password", "mila-pass-1")
        phone.type("Confirm password", "mila-pass-1")
        phone.toggle("I accept the terms of the club.*")
        phone.tap("Register")
        assertTrue(phone.runUntil { "Not a valid email address." in texts() })

        phone.type("Email", "mila.moss@example.com")
        phone.tap("Register")
        assertTrue(phone.runUntil { links("mila.moss@example.com").size == 1 })
        assertEquals("Mila", server.customers.byEmail("mila.moss@example.com")!!.profile["firstName"])
    }

    @Test
    fun resetMailIsSentAndItsNewPasswordLogsIn() {
        val phone = Phone().returning().launch()
        phone.drawer("Log in or register")
        phone.tap("Forgot password?")
        phone.type("Email", RALF)
        phone.tap("Send reset mail")
        // the login screen comes back at once with the message and the address
        assertTrue(phone.runUntil { "We have sent you an email to reset your password." in texts() && find("Send reset mail") == null })

        // the mail's link, opened in a browser: its form sets the new password
        val link = links(RALF).single()
        OkHttpClient().newCall(Request.Builder().url(link).post(FormBody.Builder().add("password", "ralf-pass-2").build()).build()).execute().close()
        phone.type("Password", "ralf-pass-2")
        phone.tap("Log in")
        assertTrue(phone.runUntil { screen is NavigationActivity })
        assertTrue(drawerShows(phone, "Log out"))
    }

    @Test
    fun logOutAsksFirstAndLeavesAGuest() {
        val phone = Phone().returning().launch()
        logIn(phone, DEMO, DEMO_PASSWORD)
        phone.drawer("Log out")
        assertTrue(phone.runUntil { "Do you really want to log out?" in texts() })
        phone.tap("Log out") // the prompt's button
        assertTrue(phone.runUntil { screen is NavigationActivity })
        assertTrue(drawerShows(phone, "Log in or register"))
    }

    @Test
    fun customerWhoLogsInAfterALogOutStaysLoggedIn() {
        val phone = Phone().returning().launch()
        logIn(phone, NINA, "nina-pass-1")
        openDrawer(phone)
        phone.tap(R.id.nav_header_main) // the cards: nina's store card holds her store, so no hint
        assertTrue(phone.runUntil { screen.findViewById<View>(R.id.nav_card_store_container)?.isShown == true && STORE_HINT !in texts() })
        phone.drawer("Log out")
        phone.tap("Log out")
        logIn(phone, OTTO, "otto-pass-1")
        // the opt-in state is polled every 10 s, the new customer's and no longer the one logged out (whose session
        // the server has ended: a 401 there would log out whoever is current)
        val start = System.currentTimeMillis()
        phone.runUntil { System.currentTimeMillis() - start > 11_000 }
        // otto has no favourite store: his card asks for one and holds no store of nina's
        assertTrue(drawerShows(phone, "Otto Olsen", "Log out", STORE_HINT))
    }

    @Test
    @Config(qualifiers = "h5000dp") // the whole form on one screen
    fun myDataSavesNameChannelsAndPasswordUnsubscribesAndDeletesTheAccount() {
        val phone = Phone().returning().launch()
        logIn(phone, NORA, "nora-pass-1")
        phone.drawer("My data")
        phone.type("First name*", "Noreen")
        phone.tap("Save")
        assertTrue(phone.runUntil { server.customers.byEmail(NORA)!!.profile["firstName"] == "Noreen" && find("Save") == null }) // the reply hides the section's buttons

        openNewsletter(phone)
        phone.toggle("Women's fashion")
        phone.tap("Save")
        assertTrue(phone.runUntil { server.customers.byEmail(NORA)!!.preferences["optInEmailChannelWomensFashion"] == true && find("Save") == null })

        phone.tap("Change password")
        phone.type("Current password", "wrong-pass-9")
        phone.type("Password", "nora-pass-2")
        phone.type("Confirm password", "nora-pass-2")
        phone.tap("Save")
        assertTrue(phone.runUntil { "The current password is wrong." in texts() })
        phone.type("Current password", "nora-pass-1")
        phone.tap("Save")
        assertTrue(phone.runUntil { find("Current password") == null && "The current password is wrong." !in texts() })

        openNewsletter(phone)
        phone.tap("Unsubscribe")
        phone.tap("Unsubscribe") // the overlay's confirmation
        assertTrue(phone.runUntil { server.customers.byEmail(NORA)!!.preferences.filterKeys { it != "optInConfirmed" }.values.none { it } })
        // and every channel shows off
        assertTrue(phone.runUntil { "Women's fashion" in texts() && switches(this).none { it } })

        phone.tap("Delete account")
        phone.tap("Delete account") // the confirmation
        assertTrue(phone.runUntil { server.customers.byEmail(NORA) == null })
    }

    @Test
    fun optInReminderResendsItsMailAndGoesAwayAfterTheLink() {
        val phone = Phone().returning().launch()
        logIn(phone, OTTO, "otto-pass-1")
        assertTrue(drawerShows(phone, "Please verify your account."))
        phone.tap(R.id.nav_header_main) // shows the cards, the reminder's among them
        phone.tap("Verify")
        assertTrue(phone.runUntil { "We have sent you the email again." in texts() })

        assertEquals(200, OkHttpClient().newCall(Request.Builder().url(links(OTTO).single()).build()).execute().use { it.code })
        phone.tap(R.id.nav_header_main)
        assertTrue(phone.runUntil { "Please verify your account." !in texts(screen.findViewById(R.id.navigation_drawer)) })
    }

    @Test
    fun avatarIsUploadedAndDeleted() {
        val phone = Phone().returning().launch()
        logIn(phone, DEMO, DEMO_PASSWORD)
        val picture = galleryPicture(phone)
        phone.drawer("My data")
        phone.tap(R.id.form_avatar_button) // no avatar yet: the picker opens at once
        phone.answerPermissions(true) // the camera's
        phone.answer(Intent.ACTION_CHOOSER, Activity.RESULT_OK, Intent().setData(picture))
        assertTrue(phone.runUntil { (screen.findViewById<ImageView>(R.id.ImageView_image)?.drawable as? BitmapDrawable)?.bitmap != null })
        phone.tap(R.id.pick_image_save) // the action bar's Save (an icon)
        assertTrue(phone.runUntil { server.customers.byEmail(DEMO)!!.avatar?.isNotEmpty() == true })

        phone.tap(R.id.form_avatar_button) // an avatar now: change or delete it
        phone.tap("Delete")
        assertTrue(phone.runUntil { server.customers.byEmail(DEMO)!!.avatar == null })
    }

    /** A made-up gallery app that answers "choose a picture" with a small PNG of its own. */
    private fun galleryPicture(phone: Phone): Uri {
        val gallery = ComponentName("com.example.gallery", "com.example.gallery.PickActivity")
        shadowOf(phone.screen.packageManager).addActivityIfNotPresent(gallery)
        shadowOf(phone.screen.packageManager).addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply { addDataType("image/*") })
        val file = File(phone.screen.cacheDir, "gallery.png")
        file.outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    /** Opens the newsletter section of "My data" (a refresh of the form closes it again, so the user taps again). */
    private fun openNewsletter(phone: Phone) {
        check(phone.runUntil { find("Women's fashion") != null || false.also { tap("Newsletter") } }) { phone.texts() }
    }

    private fun search(phone: Phone, text: String) {
        assertTrue(phone.runUntil { screen.findViewById<View>(R.id.edit_text_store_search)?.isShown == true })
        phone.screen.findViewById<EditText>(R.id.edit_text_store_search).setText(text)
    }

    private fun logIn(phone: Phone, email: String, password: String) {
        phone.drawer("Log in or register")
        phone.type("Email", email)
        phone.type("Password", password)
        phone.tap("Log in")
        assertTrue(phone.runUntil { screen is NavigationActivity })
    }

    private fun openDrawer(phone: Phone) {
        assertTrue(phone.runUntil { screen.findViewById<DrawerLayout>(R.id.drawer_layout) != null })
        phone.screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
    }

    private fun drawerShows(phone: Phone, vararg wanted: String): Boolean {
        openDrawer(phone)
        return phone.runUntil { texts(screen.findViewById(R.id.navigation_drawer)).containsAll(wanted.toList()) }
    }

    /** The states of the switches on the screen. */
    private fun switches(phone: Phone, view: View = phone.top): List<Boolean> = when {
        !view.isShown -> emptyList()
        view is android.widget.CompoundButton -> listOf(view.isChecked)
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { switches(phone, view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The links in the mails the stand-in "sent" to [to] (GET /stub/mails), oldest first. */
    private fun links(to: String): List<String> {
        val body = OkHttpClient().newCall(Request.Builder().url("${server.baseUrl}/stub/mails?to=$to").build()).execute().use { it.body!!.string() }
        return JSONArray(body).let { mails -> (0 until mails.length()).map { mails.getJSONObject(it).getString("link") } }
    }

    companion object {
        // customers.json: the demo customer, and one customer each for the jobs that change them
        private const val DEMO = "demo@example.com"
        private const val DEMO_PASSWORD = "demo-pass-1"
        private const val NORA = "nora@example.com"
        private const val RALF = "ralf@example.com"
        private const val OTTO = "otto@example.com"
        private const val NINA = "nina@example.com" // outside the club

        // stores.json's search rows: address lines 1 and 2
        private const val HARBOUR = "Harbour Street 4, 4010 Arvenport"
        private const val STATION = "Station Mall, Level 1, 4011 Arvenport"
        private const val LINDMOOR = "Market Square 12, 4120 Lindmoor"

        // the drawer's store card without a favourite store
        private const val STORE_HINT = "Choose your favourite store."

        private lateinit var server: ShopServer

        @BeforeClass @JvmStatic fun serve() { server = Phone.serve() }
    }
}
