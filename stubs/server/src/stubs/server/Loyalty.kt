/* Part of the server stand-in (ShopServer.kt): the loyalty club's accounts, campaigns and receipts. */
package stubs.server

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.File
import java.util.Date
import java.util.UUID

class LoyaltyAccount(val p4mId: String, val cardNumber: String) {
    var collected = 0
    var used = 0
    val transactions = mutableListOf<JsonMap>()
    val receipts = HashSet<String>()
    val promotionCodes = HashMap<String, String>() // externalCode -> code
    val consumed = HashSet<String>()
    var walletToken: String? = null
    var cardUrl: String? = null
    val total: Int get() = collected - used
}

/**
 * The loyalty club: accounts with points and history, coupons and rewards from loyalty.json,
 * partner promotion codes, the wallet token, the card URL, and receipts that add points once.
 *
 * A receipt number is 24 or more digits: store number (4, a store's ax_id), date (8, yyyyMMdd),
 * till (4), receipt (4), then the amount in cents. Its first 20 digits are the receipt id; a
 * receipt earns one point per full currency unit, once.
 */
class Loyalty(dataDir: File, private val customers: Customers, private val catalog: Catalog) {
    private val data: JsonMap = Json.read(File(dataDir, "loyalty.json")).asMap()
    private var transactionCounter = 5000
    private var numberCounter = 1

    init {
        customers.onJoinLoyalty = { open(it) }
        customers.seedAccount = { customer, seed ->
            val account = LoyaltyAccount(seed.str("p4mId") ?: newP4mId(), seed.str("cardNumber") ?: newCardNumber())
            customer.account = account
            seed.objs("transactions").forEach { addTransaction(account, it.str("typeCode")!!, it.str("subTypeCode")!!, it.int("points")!!, it.str("description") ?: "", it.str("storeId") ?: "", it.str("storeName") ?: "", Dates.parse(it.str("date")) ?: Date()) }
        }
        customers.loadSeeds()
    }

    private fun newP4mId(): String {
        while (true) {
            val id = "P4M" + (100000 + numberCounter++)
            if (customers.byId.values.none { it.account?.p4mId == id }) return id
        }
    }
    private fun newCardNumber() = "9276" + UUID.randomUUID().mostSignificantBits.let { Math.floorMod(it, 1_000_000_000_000L) }.toString().padStart(12, '0')

    private fun addTransaction(account: LoyaltyAccount, type: String, subType: String, points: Int, description: String, storeId: String, storeName: String, date: Date = Date()) {
        if (type == "BURN") account.used += points else account.collected += points
        account.transactions += mapOf(
            "code" to "T${++transactionCounter}", "date" to Dates.iso(date), "typeCode" to type, "subTypeCode" to subType,
            "description" to description, "points" to points, "storeId" to storeId, "storeName" to storeName,
        )
    }

    /** A new member gets the welcome points; whoever invited them gets the referral points. */
    private fun open(customer: CustomerRecord) {
        if (customer.account != null) return
        val account = LoyaltyAccount(newP4mId(), newCardNumber())
        customer.account = account
        addTransaction(account, "EARN", "WLC", data.int("welcomePoints") ?: 0, "Welcome to the club", "", "")
        customer.referredBy?.let { customers.byId[it] }?.account?.let {
            addTransaction(it, "EARN", "FRI", data.int("referralPoints") ?: 0, "A friend joined the club", "", "")
        }
    }

    private fun member(c: Call): Pair<CustomerRecord, LoyaltyAccount> {
        val customer = customers.authorize(c, c.path("userId"))
        val account = customer.account?.takeIf { customer.loyalty } ?: throw HttpError(404, "NOT_A_MEMBER", "customer is not in the loyalty club")
        return customer to account
    }

    private fun campaigns(kind: String, customer: CustomerRecord, account: LoyaltyAccount): List<JsonMap> {
        val now = Date()
        return data.objs(kind)
            .filter { c -> c.strings("_countries").let { it.isEmpty() || customer.countryCode in it } }
            .filter { Dates.parse(it.str("validTo"))?.before(now) != true }
            .map { c ->
                val points = c.int("points")
                public(c).asMap() + mapOf("partnerPromotionUrl" to account.promotionCodes[c.str("externalCode")]?.let { promotionUrl(c.str("externalCode")!!, it) }) +
                    (if (points != null) mapOf("pointsNeeded" to maxOf(0, points - account.total)) else emptyMap())
            }
    }

    /** The partner's page for a promotion code: the partner's address from loyalty.json with the code. */
    private fun promotionUrl(promotionId: String, code: String) = "${data.obj("partnerUrls").str(promotionId)}?code=$code"

    private fun details(customer: CustomerRecord, account: LoyaltyAccount): JsonMap = mapOf(
        "timestamp" to Dates.iso(Date()),
        "p4mId" to account.p4mId,
        "id" to customer.id,
        "statusCode" to "ACTIVE",
        "totalPoints" to account.total,
        "totalPointsCollected" to account.collected,
        "totalPointsUsed" to account.used,
        "coupons" to campaigns("coupons", customer, account),
        "rewards" to campaigns("rewards", customer, account),
        "cards" to listOf(mapOf("number" to account.cardNumber, "qrCode" to account.cardNumber, "type" to "DIGITAL", "active" to true, "primary" to true)),
    )

    private fun receiptError(status: Int, error: String, message: String): Nothing =
        throw HttpError(status, error, message, mapOf("error" to error, "message" to message))

    private fun addReceipt(c: Call): JsonMap {
        val (customer, account) = try { member(c) } catch (e: HttpError) {
            if (e.status == 401) throw e else receiptError(400, "VALIDATION_ERROR", e.message!!)
        }
        val number = c.json().str("receiptNumber")?.trim() ?: ""
        if (!Regex("^[0-9]{24,}$").matches(number)) receiptError(400, "VALIDATION_ERROR", "a receipt number has 24 or more digits")
        val store = catalog.store(number.substring(0, 4)) ?: receiptError(400, "VALIDATION_ERROR", "unknown store ${number.substring(0, 4)}")
        val date = Dates.parse(number.substring(4, 12).let { "${it.substring(0, 4)}-${it.substring(4, 6)}-${it.substring(6, 8)}" })
        if (date == null || date.after(Date())) receiptError(400, "VALIDATION_ERROR", "receipt date is not valid")
        val receiptId = number.substring(0, 20)
        if (receiptId in account.receipts) receiptError(400, "ALREADY_ADDED_RECEIPT", "this receipt was added before")
        val points = (number.substring(20).toLong() / 100).toInt()
        account.receipts += receiptId
        addTransaction(account, "EARN", "ERM", points, "Receipt $receiptId", store.str("ax_id")!!, store.obj("address").str("city") ?: "", date)
        customer.updatedAt = Date()
        return mapOf(
            "p4mId" to account.p4mId, "totalPoints" to account.total, "totalPointsCollected" to account.collected,
            "pointsForRevenue" to points, "receiptId" to receiptId, "receiptDate" to Dates.iso(date),
        )
    }

    /** The customer's code for a partner promotion, taken from the promotion's pool on first use. */
    private fun promotionCode(c: Call, consume: Boolean): JsonMap {
        val (customer, account) = member(c)
        val promotionId = c.path("promotionId")
        val offered = (campaigns("coupons", customer, account) + campaigns("rewards", customer, account))
            .any { it.str("externalCode") == promotionId && promotionId.startsWith("pa_") }
        if (!offered) notFound("partner promotion $promotionId")
        val code = account.promotionCodes[promotionId] ?: run {
            val taken = customers.byId.values.mapNotNull { it.account?.promotionCodes?.get(promotionId) }.toSet()
            val free = data.obj("partnerCodes").strings(promotionId).firstOrNull { it !in taken }
                ?: throw HttpError(410, "NO_CODES_LEFT", "no codes left for $promotionId")
            account.promotionCodes[promotionId] = free
            free
        }
        if (consume) account.consumed += promotionId
        return mapOf("code" to promotionUrl(promotionId, code))
    }

    private fun cardUrl(c: Call) {
        val (_, account) = member(c)
        val qr = c.json().str("qr") ?: badRequest("BAD_REQUEST", "qr missing")
        val url = qr.toHttpUrlOrNull() ?: badRequest("BAD_REQUEST", "qr is not a URL")
        val segments = url.pathSegments
        if (segments.size < 2 || segments[segments.size - 2] != "loyalty" || segments.last() != account.cardNumber) {
            badRequest("CARD_MISMATCH", "the URL names another card")
        }
        account.cardUrl = qr
    }

    fun routes(r: Router) {
        val base = "/csp/loyalty/{userId}"
        r.on("GET", "$base/details") { c -> val (customer, account) = member(c); jsonResponse(details(customer, account)) }
        r.on("GET", "$base/history") { c ->
            val (_, account) = member(c)
            jsonResponse(mapOf("p4mId" to account.p4mId, "transactions" to account.transactions.sortedByDescending { it.str("date") }))
        }
        r.on("GET", "$base/shareId") { c -> val (customer, account) = member(c); jsonResponse(mapOf("shareId" to customer.shareId, "p4mId" to account.p4mId)) }
        r.on("GET", "$base/googleWalletToken") { c ->
            val (_, account) = member(c)
            val token = account.walletToken ?: UUID.randomUUID().toString().also { account.walletToken = it }
            jsonResponse(mapOf("url" to "${c.base}/csp/loyalty/wallet/$token", "token" to token))
        }
        r.on("GET", "/csp/loyalty/wallet/{token}") { c ->
            val holder = customers.byId.values.firstOrNull { it.account?.walletToken == c.path("token") } ?: notFound("wallet pass")
            val account = holder.account!!
            jsonResponse(mapOf("cardNumber" to account.cardNumber, "p4mId" to account.p4mId, "totalPoints" to account.total))
        }
        r.on("POST", "$base/loyaltyCardUrl") { cardUrl(it); noContent() }
        r.on("GET", "$base/partnerPromotion/{promotionId}/code") { jsonResponse(promotionCode(it, consume = false)) }
        r.on("POST", "$base/partnerPromotion/{promotionId}/consume") { jsonResponse(promotionCode(it, consume = true)) }
        r.on("POST", "$base/addReceipt") { jsonResponse(addReceipt(it)) }
    }
}
