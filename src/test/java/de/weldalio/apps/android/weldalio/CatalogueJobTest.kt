package de.weldalio.apps.android.weldalio

import android.Manifest
import android.content.Intent
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.util.Size
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.FragmentActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity
import de.weldalio.apps.android.weldalio.ui.scan.ScanView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/** The catalogue jobs, from a returning user's launch (country XA or FR) against the server stand-in (stubs/server/data). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for a page of products and every drawer entry
class CatalogueJobTest {

    @Test
    fun womenTileOpensTheShopWithWomensAndUnisexProducts() {
        val phone = Phone().returning().launch()
        phone.tab("Shop")
        phone.tap("man")
        assertTrue(phone.runUntil { "Oxford shirt" in texts() && "Wool coat" !in texts() })
        phone.tab("Home")
        phone.tap("female")
        item(phone, R.id.brands_recycler_view, 0) // start_page.json's first tile, "Women" (an image)
        // products.json: XA's FEMALE and UNISEX products, none of the MALE ones
        assertTrue(phone.runUntil {
            texts().containsAll(listOf("Wool coat", "Printed blouse", "Canvas tote bag")) && "Oxford shirt" !in texts()
        })
    }

    @Test
    fun shopFiltersByCategoryAndLoadsTheNextPage() {
        val phone = Phone().returning("FR").launch()
        phone.tab("Shop")
        phone.menu(R.id.products_menu_action_filter)
        val showAll = { phone.texts().firstOrNull { it.startsWith("Show ") } }
        assertTrue(phone.runUntil { showAll() != null })
        val all = showAll()!!
        // a category chosen and left without showing its products is not kept
        phone.tap("Categories")
        phone.tap("Tops")
        phone.settle()
        phone.tap("T-shirts")
        assertTrue(phone.runUntil { "Show 22 products" in texts() })
        phone.back()
        assertTrue(phone.runUntil { screen is NavigationActivity })
        phone.menu(R.id.products_menu_action_filter)
        assertTrue(phone.runUntil { all in texts() })
        phone.tap("Categories")
        phone.tap("Tops")
        phone.settle() // each tap so far asked for a count, and a late reply would outdo the next one's
        phone.tap("T-shirts")
        phone.tap("Show 22 products")
        // products.json: FR's 22 T-shirts, newest first, 19 a page; the Linen shirt is FR's newest product
        assertTrue(phone.runUntil { screen is NavigationActivity && "Muscle T-shirt" in texts() && "Linen shirt" !in texts() })
        val list = phone.screen.findViewById<RecyclerView>(R.id.products_recycler_view)
        assertTrue(phone.runUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); "Basic T-shirt" in texts() })
    }

    @Test
    fun collectionBubbleShowsTheCollectionsProducts() {
        val phone = Phone().returning().launch()
        phone.tab("Shop")
        phone.tap("Spring for her")
        // collections.json: 101's outfits 5001 and 5002 hold 1001, 1004, 1009, 1003 and 1007 (outfits.json)
        assertTrue(phone.runUntil {
            texts().containsAll(listOf("Cotton T-shirt", "Straight jeans", "Canvas tote bag", "Printed blouse", "Pleated skirt")) &&
                "Wool coat" !in texts()
        })
    }

    @Test
    fun productShowsColoursMediaAndMatchingProductsAndOpensTheShownImage() {
        val phone = Phone().returning("FR").launch()
        phone.tab("Shop")
        phone.tap("Linen shirt")
        // products.json: 2001 in white and green, three images and a video each; 1001 matches the white one
        assertTrue(phone.runUntil { texts().containsAll(listOf("Linen shirt", "39.99 EUR", "Colours", "Matching products", "Cotton T-shirt")) })
        val media = phone.screen.findViewById<RecyclerView>(R.id.product_item_product_variant_recycler_view)
        media.scrollToPosition(3)
        phone.tap(R.id.video_play_button)
        assertTrue(phone.runUntil { screen.findViewById<PlayerView>(R.id.video_view).run { isShown && player != null } })

        item(phone, R.id.product_item_matching_products_recycler_view, 1) // the first list of the sheet: the colours
        media.scrollToPosition(0)
        phone.tap(R.id.photo_view)
        assertTrue(phone.runUntil { "p2001-02-cutout-front" in photoViews(top).joinToString() })
    }

    @Test
    fun eprSheetOfAnFRProductShowsWhereItWasMade() {
        val phone = Phone().returning("FR").launch()
        phone.tab("Shop")
        phone.tap("Linen shirt")
        // a user waits for the page: the matching products, when they come in, lay the sheet out again with its sections closed
        assertTrue(phone.runUntil { "Matching products" in texts() })
        phone.tap("Product information")
        phone.tap("Origin and materials")
        // products.json: 2001's origin
        assertTrue(phone.runUntil {
            texts().containsAll(listOf("• Fabric made in Arvenia", "• Dyed and finished in Belmora", "• Assembled in Corvalia"))
        })
    }

    @Test
    fun likeCountsInTheFavouritesAndUnlikeTakesItOut() {
        val phone = Phone().returning().launch()
        phone.tab("Shop")
        phone.tap(R.id.product_like_button)
        phone.tap("Log in")
        assertTrue(phone.runUntil { screen is ProfileLoginController })
        phone.type("Email", "demo@example.com")
        phone.type("Password", "demo-pass-1")
        phone.tap(R.id.user_profile_login_login_button)
        // customers.json: the demo customer likes two products, not the first one shown
        val favourites = { phone.screen.findViewById<View>(R.id.action_badge)?.let { phone.texts(it) } }
        assertTrue(phone.runUntil { screen is NavigationActivity && favourites() == listOf("2") })
        phone.tap(R.id.product_like_button)
        assertTrue(phone.runUntil { favourites() == listOf("3") })
        phone.tap(R.id.product_like_button)
        assertTrue(phone.runUntil { favourites() == listOf("2") })
    }

    @Test
    fun shareHandsOnTheProductColourAndAShortLinkToIt() {
        val phone = Phone().returning().launch()
        phone.tab("Shop")
        phone.tap("Cotton T-shirt")
        phone.tap("Share")
        assertTrue(phone.runUntil { opened.isNotEmpty() })
        val text = phone.opened.last().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!.lines()
        assertEquals("Cotton T-shirt | White | FASHION STORE", text[0])
        val link = OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(text[1]).build()).execute()
        assertEquals("https://app.fashionstore.example/share/product/1001/01?country=xa", link.header("Location"))
    }

    @Test
    fun springCollectionShowsItsOutfitsProductsWithPrices() {
        val phone = Phone().returning().launch()
        phone.drawer("Spring collection")
        // collections.json: 101's first outfit 5001 holds 1001, 1004 and 1009 (outfits.json, products.json)
        assertTrue(phone.runUntil {
            texts().containsAll(listOf("Cotton T-shirt", "19.99 EUR", "Straight jeans", "49.99 EUR", "Canvas tote bag", "14.99 EUR"))
        })
    }

    @Test
    fun outfitFeedLinksOpenTheWomensAndTheMensFeed() {
        val phone = Phone().returning().open("https://app.shop.example/share/instafashion/women")
        // config.json's instafashionId.women is collection 101, whose first outfit holds 1001
        item(phone, R.id.outfitFeedRecyclerView, 1)
        assertTrue(phone.runUntil { "Cotton T-shirt" in texts() })
        phone.open("https://app.shop.example/share/instafashion/men")
        // instafashionId.men is 102, whose first outfit holds 1002
        item(phone, R.id.outfitFeedRecyclerView, 1)
        assertTrue(phone.runUntil { "Oxford shirt" in texts() })
    }

    @Test
    fun scannedLabelOpensItsProductAndAnUnknownOneIsNotFound() {
        val app = RuntimeEnvironment.getApplication()
        // the phone's back camera, and the user's yes to the camera
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED)
        shadowOf(camera).set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21 /* BLOB, JPEG's internal format */))
            listOf(Size(640, 480), Size(320, 240)).forEach { sizes.addOutputSize(format, it) }
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", camera)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        val phone = Phone().returning().launch()
        phone.drawer("Scan a label")
        val cameras = ProcessCameraProvider.getInstance(app)
        assertTrue(phone.runUntil { cameras.isDone && cameras.get().availableCameraInfos.single().cameraState.value?.type == CameraState.Type.OPEN })
        // what the camera's analyser hands over for a label no product has, then for one of 1001 white (products.json)
        scanner(phone).barcodeObservable.onNext(listOf("4000999901010000"))
        assertTrue(phone.runUntil { "Product not found." in texts() })
        phone.tap("OK")
        assertTrue(phone.runUntil { "Product not found." !in texts() })
        scanner(phone).barcodeObservable.onNext(listOf("4000100101010000"))
        assertTrue(phone.runUntil { screen is FragmentContainerActivity && texts().containsAll(listOf("Cotton T-shirt", "19.99 EUR")) })
    }

    /** Taps the item at [position] of the list [id] (an item that shows no word), scrolling it into view. */
    private fun item(phone: Phone, id: Int, position: Int) {
        check(phone.runUntil { screen.findViewById<RecyclerView>(id)?.adapter?.itemCount?.let { it > position } == true })
        val list = phone.screen.findViewById<RecyclerView>(id)
        list.scrollToPosition(position)
        check(phone.runUntil { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The full-size image views shown, by the image each shows. */
    private fun photoViews(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view.javaClass.simpleName == "PhotoView" -> listOf(view.transitionName)
        view is ViewGroup -> (0 until view.childCount).flatMap { photoViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun scanner(phone: Phone) = (phone.screen as FragmentActivity).supportFragmentManager.fragments
        .flatMap { it.childFragmentManager.fragments }.filterIsInstance<ScanView>().single()

    companion object {
        @BeforeClass @JvmStatic fun serve() { Phone.serve() }
    }
}
