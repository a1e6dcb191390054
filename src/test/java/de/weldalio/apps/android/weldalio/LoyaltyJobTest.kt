/*
 * Runs the loyalty club's screens end to end on a Robolectric Phone against a ShopServer that the
 * companion starts once for the whole class, so every test here sees the same server data,
 * including points added by another test. Each test either stays a guest or goes through logIn,
 * then navigates by tab, drawer and visible text. It checks either what the top window shows or
 * what the server has stored. The private helpers wrap Phone.runUntil in check calls whose failure
 * message is dump(), so a stalled step reports the screen, the path and the visible texts.
 */
package de.weldalio.apps.android.weldalio

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.ShopServer

/**
 * The loyalty club's jobs, from a returning user's launch (country XA) against the server stand-in
 * (stubs/server/data): the demo customer is a member, nina@example.com is not.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the profile's header and the drawer
class LoyaltyJobTest {
    @Test
    fun guestsProfileShowsTheLandingPageWhoseButtonsLeadToLoginAndRegistration() {
        val phone = Phone().returning().launch()
        phone.tab("Profile")
        phone.waitFor("Become a member", "Log in", "Register")
        // A guest gets the landing page without the button that accepts the club's terms.
        assertFalse(phone.screen.findViewById<View>(R.id.profile_accept_loyalty_button).isShown)
        phone.tap("Log in")
        assertTrue(phone.runUntil { path.last() == "ProfileLoginController" })
        // Finishing the opened screen lets the runUntil inside the next tap remove it from the
        // stack and resume the profile below, where "Register" is found.
        phone.screen.finish()
        phone.tap("Register")
        assertTrue(phone.runUntil { path.last() == "CreateProfileController" })
        phone.screen.finish()
        // the drawer's "Join the club" offers a guest the same page
        phone.drawer("Join the club")
        phone.tap("Log in")
        assertTrue(phone.runUntil { path.last() == "ProfileLoginController" })
    }

    @Test
    fun customerOutsideTheClubJoinsOnlyAfterAcceptingTheTerms() {
        val phone = logIn("nina@example.com", "nina-pass-1")
        phone.tab("Profile")
        phone.waitFor("Become a member")
        phone.tap("Join the club")
        // The "Join the club" text exists on the profile too, so the screen's class tells the join
        // page apart from the profile.
        check(phone.runUntil { screen is FragmentContainerActivity && find("Join the club") != null }) { phone.dump() }
        // the page works on after a rotation
        phone.recreate()
        check(phone.runUntil { screen is FragmentContainerActivity && find("Join the club") != null }) { phone.dump() }
        // The button stays disabled until the legal switch is on, and this holds after the
        // recreate above.
        assertFalse(phone.find("Join the club")!!.isEnabled)
        phone.tap(R.id.legal_switch)
        assertTrue(phone.find("Join the club")!!.isEnabled)
        phone.tap("Join the club")
        // the club's welcome points
        check(phone.runUntil { screen is NavigationActivity && "100" in texts() && "Free alteration" in texts() }) { phone.dump() }
    }

    @Test
    fun profileShowsPointsHistoryCouponsRewardsAndPromotions() {
        val phone = logIn("demo@example.com", "demo-pass-1")
        phone.tab("Profile")
        // the points (receipts of another test may have added some), as the server counts them
        phone.waitFor("Dana Demo", server.customers.byEmail("demo@example.com")!!.account!!.total.toString())
        // rewards, partner promotions, coupons, and the history's latest transactions
        for (shown in listOf("Canvas tote bag", "Cinema night", "15 voucher", "Sunsplash pool day", "10% off", "Purchase")) {
            // scrollTo starts from the top each time, so the listed entries may appear in any
            // order.
            phone.scrollTo(shown)
        }
    }

    @Test
    fun activatedCouponAndRewardStayActivatedAndRideInTheCard() {
        val phone = logIn("demo@example.com", "demo-pass-1")
        phone.tab("Profile")
        phone.scrollTo("10% off")
        phone.tap("10% off")
        phone.waitFor("ACTIVATE")
        // settle runs the looper for more than 1000 ms, so the page's replies have come in before
        // the button is tapped.
        phone.settle()
        phone.tap("ACTIVATE")
        phone.waitFor("ACTIVATED")
        (phone.screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        phone.scrollTo("Free alteration")
        phone.tap("Free alteration")
        phone.waitFor("Costs 100 points")
        phone.settle()
        phone.tap("REDEEM\nfor 100 points")
        phone.waitFor("ACTIVATED")
        (phone.screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // both stay activated in the profile after its reload
        phone.scrollTo("ACTIVATED")
        // find compares text exactly, so "ACTIVATED" and "Activated" are two different labels and
        // both must be present.
        phone.scrollTo("Activated")

        // the drawer's card header opens the card
        phone.screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        phone.tap(R.id.nav_header_main)
        phone.tap(R.id.nav_card_loyalty_profile_container)
        phone.waitFor("Card number: 9276000000000001", "10% off", "Free alteration")
        assertFalse(phone.screen.findViewById<View>(R.id.add_to_wallet).isShown) // the Pay client says not available
        val qr = (phone.screen.findViewById<ImageView>(R.id.loyalty_card_qr_image).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // The pixels are copied out of the card's bitmap and decoded as a pure barcode, meaning an
        // image that holds only the code.
        val code = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))), mapOf(DecodeHintType.PURE_BARCODE to true)).text
        assertEquals("https://www.fashion-store.example/loyalty/9276000000000001?coupons=C-301&rewards=R-404", code)
        // The server's cardUrl differs from the code in its host and in the ids' suffixes, so the
        // card does not show that field unchanged.
        assertEquals("https://www.store.example/loyalty/9276000000000001?coupons=C-301-C&rewards=R-404-R", server.customers.byEmail("demo@example.com")!!.account!!.cardUrl)
    }

    @Test
    fun shareBannerHandsTheShareIdAndItsLinkToTheShareSheet() {
        val phone = logIn("demo@example.com", "demo-pass-1")
        phone.tab("Profile")
        val banner = { phone.screen.findViewById<View>(R.id.loyalty_share_referral_button) }
        // Each pass either finds the banner shown or scrolls the list 300 px and yields false
        // through false.also, so the loop scrolls until the banner appears or 60 s pass.
        check(phone.runUntil { banner()?.isShown == true || false.also { screen.findViewById<RecyclerView>(R.id.user_profile_recycler_view)?.scrollBy(0, 300) } }) { phone.dump() }
        banner().performClick()
        // The chooser belongs to another package, so Phone records it in opened instead of
        // starting it.
        check(phone.runUntil { opened.any { it.action == Intent.ACTION_CHOOSER } }) { phone.dump() }
        // The chooser carries the actual share intent in EXTRA_INTENT, and the text sits in that
        // inner intent.
        val text = phone.opened.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // config.json's loyaltyShareBasePath, the country and the customer's share id (customers.json)
        assertEquals("Dana invites you to the club. Share ID: DEMO1SHARE https://app.shop.example/share/get-more-club/XA/DEMO1SHARE", text)
    }

    @Test
    fun typedReceiptsAddTheirPointsOnceAndAnInvalidNumberShowsTheFieldError() {
        val phone = logIn("demo@example.com", "demo-pass-1")
        // The number is a store (0102), a date, two more four-digit groups and an amount. 4250
        // yields 42 points, as 1999 yields 19 and 1250 yields 12.
        val receipt = "0102" + "20250301" + "0003" + "0007" + "4250"
        addReceipt(phone, receipt)
        phone.waitFor("Receipt added", "You received 42 points.")
        phone.tap("OK")
        addReceipt(phone, "0101" + "20250302" + "0001" + "0002" + "1999")
        phone.waitFor("You received 19 points.")
        phone.tap("OK")
        // a mistyped store (stores.json has no 9999), then the right number in the same field
        addReceipt(phone, "9999" + "20250303" + "0001" + "0003" + "1250")
        phone.settle() // the server's answer: no message on this path
        // The number field is still shown after the unknown store, so the next number goes into it
        // without reopening the page.
        addReceipt(phone, "0101" + "20250303" + "0001" + "0003" + "1250", open = false)
        phone.waitFor("You received 12 points.")
        phone.tap("OK")
        // Adding the first receipt again gets the daily-limit message and no points.
        addReceipt(phone, receipt)
        phone.waitFor("Receipt limit reached", "You cannot add more receipts today.")
        phone.tap("OK")
        // A ten-digit number gets "Scan failed" instead of a server reply.
        addReceipt(phone, "0102202503", open = false)
        phone.waitFor("Scan failed")
    }

    @Test
    fun clubCouponFromTheDrawerOpensTheCouponPage() {
        val phone = logIn("demo@example.com", "demo-pass-1")
        phone.drawer("Club coupon")
        phone.waitFor("15% off shoes", "Show this coupon at the till.")
    }

    /**
     * Each login starts a fresh Phone as a returning user and waits for NavigationActivity, which
     * the receipt and profile steps rely on.
     */
    private fun logIn(email: String, password: String): Phone {
        val phone = Phone().returning().launch()
        phone.drawer("Log in or register")
        phone.type("Email", email)
        phone.type("Password", password)
        phone.tap("Log in")
        check(phone.runUntil { screen is NavigationActivity }) { phone.dump() }
        return phone
    }

    /** Opens "Add a receipt", answers the camera permission with no (which leads to the typed number) and types [number]. */
    private fun addReceipt(phone: Phone, number: String, open: Boolean = true) {
        if (open) {
            check(phone.runUntil { screen is NavigationActivity }) { phone.dump() }
            phone.drawer("Add a receipt")
            // The page asks for the camera first; only after that request exists can it be
            // answered.
            check(phone.runUntil { shadowOf(screen).lastRequestedPermission != null }) { phone.dump() }
            val request = shadowOf(phone.screen).lastRequestedPermission
            // The denial is delivered straight to the screen. Unlike Phone.answerPermissions, this
            // neither pauses the screen nor records the permission as denied in the app.
            @Suppress("DEPRECATION")
            (phone.screen as ComponentActivity).onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        // the number's field has no hint of its own: the text above it asks for the number
        check(phone.runUntil { screen.findViewById<View>(R.id.manual_input_edit_text)?.isShown == true }) { phone.dump() }
        // The field has no hint, so Phone.type cannot find it and it is addressed by id.
        phone.screen.findViewById<EditText>(R.id.manual_input_edit_text).setText(number)
        phone.tap("OK")
    }

    private fun Phone.dump() = "${screen.javaClass.simpleName} $path: ${texts()}"

    /**
     * All given texts must be visible in the same pass, in any order.
     */
    private fun Phone.waitFor(vararg shown: String) = check(runUntil { texts().containsAll(shown.toList()) }) { dump() }

    /** Scrolls the profile's list from the top, as a finger does, until it shows [text]. */
    private fun Phone.scrollTo(text: String) {
        // The lambda looks the list up again on every call because the profile may rebuild its
        // views between passes.
        val list = { screen.findViewById<RecyclerView>(R.id.user_profile_recycler_view) }
        check(runUntil { list() != null }) { dump() }
        // Starting from the top keeps an earlier scroll from leaving the wanted entry above the
        // visible part.
        list().scrollToPosition(0)
        check(runUntil { find(text) != null || false.also { list()?.scrollBy(0, 300) } }) { dump() }
    }

    companion object {
        lateinit var server: ShopServer
        @BeforeClass @JvmStatic fun serve() { server = Phone.serve() }
    }
}
