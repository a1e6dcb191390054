package stubs.server

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import de.weldalio.apps.android.weldalio.data.config.models.MenuAction
import de.weldalio.apps.android.weldalio.data.config.models.MenuItem
import de.weldalio.apps.android.weldalio.data.doubleOptIn.models.OptInAction
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInService
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryService
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationService
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleService
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionField
import de.weldalio.apps.android.weldalio.data.lifestyle.models.CompetitionParticipationRequest
import de.weldalio.apps.android.weldalio.data.lifestyle.models.FieldType
import de.weldalio.apps.android.weldalio.data.lifestyle.models.LifeStyleCompetitionError
import de.weldalio.apps.android.weldalio.data.like.models.Like
import de.weldalio.apps.android.weldalio.data.like.models.OutfitLike
import de.weldalio.apps.android.weldalio.data.like.models.ProductLike
import de.weldalio.apps.android.weldalio.data.like.remote.LikeRequestBody
import de.weldalio.apps.android.weldalio.data.like.remote.LikeService
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReceiptErrorBody
import de.weldalio.apps.android.weldalio.data.loyalty.model.LoyaltyReceiptErrorType
import de.weldalio.apps.android.weldalio.data.loyalty.remote.AddReceiptBody
import de.weldalio.apps.android.weldalio.data.loyalty.remote.LoyaltyService
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptService
import de.weldalio.apps.android.weldalio.data.user.remote.LoginRequest
import de.weldalio.apps.android.weldalio.data.user.remote.RegisterCustomerRequestBody
import de.weldalio.apps.android.weldalio.data.user.remote.SessionDto
import de.weldalio.apps.android.weldalio.radio.MetadataService
import de.weldalio.apps.android.weldalio.radio.model.RadioMetadata
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** The server's jobs, called through the app's Retrofit services and JSON adapters where they are in the build. */
class ShopServerTest {
    private val server = ShopServer()
    private lateinit var base: String
    private lateinit var retrofit: Retrofit
    private val http = OkHttpClient.Builder().followRedirects(false).build()
    private val moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(PolymorphicJsonAdapterFactory.of(Like::class.java, "type")
            .withSubtype(ProductLike::class.java, "ProductExternal").withSubtype(OutfitLike::class.java, "OutfitExternal"))
        .build()

    @Before fun start() {
        base = server.start(0)
        retrofit = Retrofit.Builder().baseUrl("$base/").client(http)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
    }

    @After fun stop() = server.shutdown()

    private inline fun <reified T> api(): T = retrofit.create(T::class.java)

    private fun call(method: String, path: String, json: String? = null, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url(if (path.startsWith("http")) path else base + path)
            .method(method, json?.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("NY-SESSION-TOKEN", it) } }.build()
        return http.newCall(request).execute().use { it.code to (it.header("Location") ?: it.body!!.string()) }
    }

    private fun obj(text: String): JsonMap = Json.parse(text).asMap()

    private fun login(email: String, password: String): SessionDto {
        val (_, body) = call("POST", "/csp/customers/customer/login", moshi.adapter(LoginRequest::class.java).toJson(LoginRequest(email, password)))
        return moshi.adapter(SessionDto::class.java).fromJsonValue(obj(body)["session"])!!
    }

    @Test fun customerRegistersVerifiesByMailAndLogsOut() {
        val register = RegisterCustomerRequestBody("new@example.com", "secret-123", "Ann", "Lee", "XB", "52100", null, true, true, false, false, false)
        val (status, body) = call("POST", "/csp/customers/customer/register", moshi.adapter(RegisterCustomerRequestBody::class.java).toJson(register))
        assertEquals(200, status)
        val session = moshi.adapter(SessionDto::class.java).fromJsonValue(obj(body)["session"])!!
        val optIn = api<DoubleOptInService>()
        assertEquals(OptInAction.SHOW_VERIFICATION_REMINDER, optIn.loadOptInState(session.customerId, session.token).blockingGet().action)
        val link = Json.parse(call("GET", "/stub/mails?to=new@example.com").second).maps().single().str("link")!!
        assertEquals(200, call("GET", link).first)
        assertEquals(OptInAction.NO_REMINDER, optIn.loadOptInState(session.customerId, session.token).blockingGet().action)
        assertEquals(409, call("POST", "/csp/customers/customer/register", moshi.adapter(RegisterCustomerRequestBody::class.java).toJson(register)).first)
        assertEquals(204, call("POST", "/csp/customers/customer/${session.customerId}/logout", "", session.token).first)
        assertEquals(401, call("GET", "/csp/customers/customer/${session.customerId}", token = session.token).first)
    }

    @Test fun likesAreKeptPerCustomer() {
        val demo = login("demo@example.com", "demo-pass-1")
        val likes = api<LikeService>()
        likes.like(demo.token, demo.customerId, LikeRequestBody("1005_02", "ProductExternal")).blockingAwait()
        likes.dislike(demo.token, demo.customerId, LikeRequestBody("5001", "OutfitExternal")).blockingAwait()
        val ids = likes.loadLikes(demo.token, demo.customerId).blockingGet().map { it.itemId }
        assertEquals(listOf("1001_02", "1005_02"), ids)
        val other = moshi.adapter(SessionDto::class.java).fromJsonValue(obj(call("POST", "/csp/customers/customer/register",
            """{"email":"o@example.com","password":"secret-123","firstName":"O","lastName":"P","countryCode":"XC"}""").second)["session"])!!
        assertTrue(likes.loadLikes(other.token, other.customerId).blockingGet().isEmpty())
        assertEquals(401, (runCatching { likes.loadLikes(other.token, demo.customerId).blockingGet() }.exceptionOrNull() as HttpException).code())
    }

    @Test fun productQueryFiltersPagesAndCounts() {
        val q = "/csp/products/public/query?filters%5Bcountry%5D=xa&filters%5Bgender%5D=MALE&filters%5Bbrand%5D=Ottavine"
        val first = obj(call("GET", "$q&offset=0&limit=2").second)
        assertEquals(3L, (first["totalCount"] as Number).toLong())
        val page2 = obj(call("GET", "$q&offset=2&limit=2").second).objs("items")
        assertEquals(1, page2.size)
        assertFalse(page2[0].str("id") in first.objs("items").map { it.str("id") })
        val count = obj(call("GET", "$q&filters%5Bcolor%5D=black&offset=10000&limit=1").second)
        assertEquals(2, (count["totalCount"] as Number).toInt())
        assertTrue(count.objs("items").isEmpty())
        val tops = obj(call("GET", "/csp/products/public/query?filters%5Bcountry%5D=xb&filters%5Bweb_category%5D=tops&filters%5Bsale%5D=true").second)
        assertEquals(listOf("1003"), tops.objs("items").map { it.str("id") })
        assertEquals("1005", obj(call("GET", "/csp/products/public/product/xa/4000100502030000").second).str("id"))
    }

    @Test fun receiptAddsPointsOnce() {
        val demo = login("demo@example.com", "demo-pass-1")
        val today = SimpleDateFormat("yyyyMMdd", Locale.ROOT).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
        val receipt = AddReceiptBody("0101${today}00070012004550")
        val added = api<ReceiptService>().addReceipt(demo.token, demo.customerId, receipt).blockingGet()
        assertEquals(45, added.pointsForRevenue)
        assertEquals(159, added.totalPoints)
        val again = runCatching { api<ReceiptService>().addReceipt(demo.token, demo.customerId, receipt).blockingGet() }.exceptionOrNull() as HttpException
        val error = moshi.adapter(LoyaltyReceiptErrorBody::class.java).fromJson(again.response()!!.errorBody()!!.string())!!
        assertEquals(LoyaltyReceiptErrorType.ALREADY_ADDED_RECEIPT, error.error)
        val history = api<LoyaltyService>().getHistory(demo.token, demo.customerId).blockingGet()
        assertEquals(1, history.transactions.count { it.points == 45 && it.subTypeCode == "ERM" })
    }

    @Test fun configCountriesAndTranslationsFollowTheCountry() {
        val countries = api<CountryService>().loadCountries().blockingGet()
        assertEquals(listOf("XA", "XB", "XC"), countries.map { it.countryCode })
        val menuItems = moshi.adapter<List<MenuItem>>(Types.newParameterizedType(List::class.java, MenuItem::class.java))
        fun actions(country: String) = menuItems.fromJsonValue(obj(call("GET", "/public/config?os=android&version=3121&country=$country").second)["menuItems"])!!.map { it.action }
        assertTrue(MenuAction.START_LOYALTY_CARD in actions("XA"))
        assertFalse(MenuAction.START_LOYALTY_CARD in actions("XC"))
        val translations = api<TranslationService>().loadTranslations("fr,de").blockingGet()
        assertEquals("Accueil", translations["menu_home"])
        assertEquals("Clubkarte", translations["menu_loyalty_card"])
    }

    @Test fun competitionEntryIsRecordedOnce() {
        val entry = CompetitionParticipationRequest(email = "fan@example.com", fields = listOf(CompetitionField("favouriteLook", FieldType.Text, true, "denim")))
        api<LifeStyleService>().enterCompetition("comp-7", entry).blockingGet()
        val again = runCatching { api<LifeStyleService>().enterCompetition("comp-7", entry).blockingGet() }.exceptionOrNull() as HttpException
        val error = moshi.adapter(LifeStyleCompetitionError::class.java).fromJson(again.response()!!.errorBody()!!.string())!!
        assertEquals(LifeStyleCompetitionError.ErrorAlreadyParticipated, error.code)
        assertEquals(1, server.content.entries.size)
    }

    @Test fun radioMetadataOverHttpAndWebSocket() {
        val current = api<MetadataService>().getCurrentMetadata("nyir-glob").blockingGet()
        val messages = LinkedBlockingQueue<String>()
        val socket = http.newWebSocket(Request.Builder().url("$base/api/stream/nyir-glob/ws").build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) { messages += text }
        })
        val pushed = moshi.adapter(RadioMetadata::class.java).fromJson(messages.poll(5, TimeUnit.SECONDS)!!)!!
        socket.close(1000, null)
        assertEquals("Weldalio Radio", current.stream)
        assertEquals(current.stream, pushed.stream)
        assertTrue(pushed.title!!.isNotEmpty())
    }

    @Test fun shortLinkRedirectsToTheLongUrl() {
        val long = "https://app.fashionstore.example/share/product/1001/02"
        val short = obj(call("POST", "/api/shorten", """{"url":"$long"}""").second).str("shortUrl")!!
        assertTrue(short.startsWith(base))
        assertEquals(302 to long, call("GET", short))
    }
}
