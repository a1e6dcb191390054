/* Part of the server stand-in (ShopServer.kt): the customers, their sessions, mails and newsletter subscribers. */
package stubs.server

import okhttp3.MultipartReader
import okio.Buffer
import java.io.File
import java.security.MessageDigest
import java.util.Date
import java.util.UUID

/** The six opt-in flags of CustomerPreferences; the last four are the newsletter channels. */
val PREFERENCE_KEYS = listOf(
    "optInConfirmed", "optInEmailAdvertisementConsent", "optInEmailChannelNewsletter",
    "optInEmailChannelLoyalty", "optInEmailChannelWomensFashion", "optInEmailChannelMensFashion",
)
val CHANNELS = PREFERENCE_KEYS.drop(2)

class CustomerRecord(
    val id: String,
    var email: String,
    var passwordHash: String,
    var countryCode: String,
    val createdAt: Date,
    var emailVerified: Boolean,
    val emailToken: String,
    val shareId: String,
) {
    var updatedAt: Date = createdAt
    var loyalty = false
    val profile = LinkedHashMap<String, Any?>()
    val preferences = LinkedHashMap<String, Boolean>().apply { PREFERENCE_KEYS.forEach { put(it, false) } }
    val likes = LinkedHashSet<Pair<String, String>>() // (type, itemId)
    val shares = mutableListOf<JsonMap>()
    var avatar: ByteArray? = null
    var avatarType: String = "image/jpeg"
    var avatarVersion = 0
    var referredBy: String? = null
    var account: LoyaltyAccount? = null

    val wantsMarketing: Boolean
        get() = preferences["optInEmailAdvertisementConsent"] == true || CHANNELS.any { preferences[it] == true }
}

/** Somebody who signed up for the newsletter without an account. */
class Subscriber(var email: String, var countryCode: String, val emailToken: String) {
    var confirmed = false
    val preferences = LinkedHashMap<String, Boolean>().apply { PREFERENCE_KEYS.forEach { put(it, false) } }
}

class Session(val token: String, val customerId: String, var validUntil: Date)

class Mail(val to: String, val subject: String, val link: String, val sentAt: Date)

/**
 * Customers: registration, e-mail verification, login and logout with sessions, profile, avatar,
 * password change and reset, newsletter channels, opt-in state, likes, shares, loyalty sign-up and
 * deletion. Seed customers come from customers.json.
 */
class Customers(dataDir: File, private val catalog: Catalog) {
    val byId = LinkedHashMap<String, CustomerRecord>()
    private val sessions = HashMap<String, Session>()
    private val subscribers = LinkedHashMap<String, Subscriber>() // by emailToken
    private val resetTokens = HashMap<String, Pair<String, Date>>() // token -> (customerId, valid until)
    val mails = mutableListOf<Mail>()
    private var counter = 1000

    /** Set by Loyalty: opens a loyalty account for a customer who joins (welcome points, referral). */
    var onJoinLoyalty: (CustomerRecord) -> Unit = {}
    var seedAccount: (CustomerRecord, JsonMap) -> Unit = { _, _ -> }
    private val seeds = Json.read(File(dataDir, "customers.json")).maps()

    init {
        catalog.likedItems = { c ->
            val token = c.header("NY-SESSION-TOKEN")
            val session = token?.let { sessions[it] }?.takeIf { it.validUntil.after(Date()) }
            session?.let { byId[it.customerId] }?.likes?.map { it.second }?.toSet() ?: emptySet()
        }
    }

    /** Loads customers.json; called once Loyalty has hooked in, so seeded accounts come along. */
    fun loadSeeds() {
        for (s in seeds) {
            val c = CustomerRecord(
                id = s.str("id")!!, email = s.str("email")!!.lowercase(), passwordHash = hash(s.str("password")!!),
                countryCode = s.str("countryCode")!!, createdAt = Dates.parse(s.str("createdAt")) ?: Date(),
                emailVerified = s.bool("emailVerified"), emailToken = s.str("emailToken") ?: newToken(),
                shareId = s.str("shareId") ?: newShareId(),
            )
            c.profile.putAll(s.obj("profile"))
            s.obj("preferences").forEach { (k, v) -> if (k in PREFERENCE_KEYS && v is Boolean) c.preferences[k] = v }
            s.objs("likes").forEach { c.likes += it.str("type")!! to it.str("itemId")!! }
            c.loyalty = s.bool("loyalty")
            byId[c.id] = c
            if (c.loyalty) seedAccount(c, s.obj("loyaltyAccount"))
        }
    }

    // ---------------------------------------------------------------- helpers

    private fun hash(password: String): String =
        MessageDigest.getInstance("SHA-256").digest("weldalio-stub:$password".toByteArray()).joinToString("") { "%02x".format(it) }

    private fun newToken() = UUID.randomUUID().toString()
    private fun newShareId() = UUID.randomUUID().toString().replace("-", "").take(10).uppercase()
    private fun newId() = "c${++counter}"

    fun byEmail(email: String): CustomerRecord? = byId.values.firstOrNull { it.email == email.trim().lowercase() }
    fun byShareId(shareId: String?): CustomerRecord? = shareId?.let { s -> byId.values.firstOrNull { it.shareId == s } }

    private val emailPattern = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
    private fun validEmail(email: String?): String {
        val e = email?.trim()?.lowercase()
        if (e == null || !emailPattern.matches(e)) badRequest("INVALID_EMAIL", "not an e-mail address")
        return e
    }

    private fun validPassword(password: String?): String {
        if (password == null || password.length < 8) badRequest("WEAK_PASSWORD", "a password needs at least 8 characters")
        return password
    }

    /** The customer in the path, if the NY-SESSION-TOKEN header holds a valid session of theirs; else 401. */
    fun authorize(c: Call, customerId: String = c.path("customerId")): CustomerRecord {
        val token = c.header("NY-SESSION-TOKEN") ?: unauthorized()
        val session = sessions[token] ?: unauthorized()
        if (session.validUntil.before(Date())) { sessions.remove(token); unauthorized() }
        if (session.customerId != customerId) unauthorized()
        return byId[customerId] ?: unauthorized()
    }

    /**
     * Nothing is delivered here. The mail is only appended to mails, which the /stub/mails route
     * lists, filtered by recipient.
     */
    private fun sendMail(to: String, subject: String, link: String) {
        mails += Mail(to, subject, link, Date())
    }

    private fun sendConfirmation(c: Call, email: String, emailToken: String) =
        sendMail(email, "Please confirm your e-mail address", "${c.base}/csp/customers/email/confirm/$emailToken")

    fun customerJson(c: CustomerRecord, base: String): JsonMap {
        val p = c.profile
        val address = p.obj("address")
        return mapOf(
            "id" to c.id,
            "createdAt" to Dates.iso(c.createdAt),
            "updatedAt" to Dates.iso(c.updatedAt),
            "countryCode" to c.countryCode,
            "email" to c.email,
            "emailVerified" to c.emailVerified,
            "emailToken" to c.emailToken,
            "loyalty" to c.loyalty,
            "profile" to mapOf(
                "firstName" to p.str("firstName"),
                "lastName" to p.str("lastName"),
                "birthday" to p.str("birthday"),
                "gender" to (p.str("gender") ?: "N_A"),
                "size" to (p.str("size") ?: "N_A"),
                "avatarUrl" to c.avatar?.let { "$base/csp/customers/customer/${c.id}/avatar/image?v=${c.avatarVersion}" },
                "storeId" to (p.str("storeId") ?: ""),
                "phoneNumber" to (p.str("phoneNumber") ?: ""),
                "address" to mapOf(
                    "street" to (address.str("street") ?: ""),
                    "city" to (address.str("city") ?: ""),
                    "country" to (address.str("country") ?: ""),
                    "postalCode" to (address.str("postalCode") ?: ""),
                ),
            ),
            "preferences" to LinkedHashMap(c.preferences),
        )
    }

    private fun sessionResponse(c: Call, customer: CustomerRecord, session: Session) = jsonResponse(
        mapOf(
            "customer" to customerJson(customer, c.base),
            "session" to mapOf("token" to session.token, "customerId" to customer.id, "validUntil" to Dates.iso(session.validUntil)),
            "error" to null,
            "message" to null,
        ),
    )

    private fun sessionError(status: Int, error: String, message: String): Nothing =
        throw HttpError(status, error, message, mapOf("customer" to null, "session" to null, "error" to error, "message" to message))

    private fun openSession(customer: CustomerRecord): Session =
        Session(newToken(), customer.id, Date(System.currentTimeMillis() + SESSION_DAYS * 86_400_000L)).also { sessions[it.token] = it }

    private fun applyPreferences(target: MutableMap<String, Boolean>, body: JsonMap) {
        PREFERENCE_KEYS.drop(1).forEach { key -> (body[key] as? Boolean)?.let { target[key] = it } }
    }

    private fun channelsOf(prefs: Map<String, Boolean>, loyalty: Boolean) =
        CHANNELS.filter { loyalty || it != "optInEmailChannelLoyalty" }.map { mapOf("name" to it, "subscribed" to (prefs[it] == true)) }

    // ---------------------------------------------------------------- handlers

    private fun register(c: Call): okhttp3.mockwebserver.MockResponse {
        val body = c.json()
        val email = try { validEmail(body.str("email")) } catch (e: HttpError) { sessionError(400, e.error, e.message!!) }
        val password = try { validPassword(body.str("password")) } catch (e: HttpError) { sessionError(400, e.error, e.message!!) }
        val firstName = body.str("firstName")?.trim().orEmpty()
        val lastName = body.str("lastName")?.trim().orEmpty()
        if (firstName.isEmpty() || lastName.isEmpty()) sessionError(400, "NAME_MISSING", "first and last name are required")
        val country = catalog.country(body.str("countryCode")) ?: sessionError(400, "UNKNOWN_COUNTRY", "unknown country")
        if (byEmail(email) != null) sessionError(409, "EMAIL_TAKEN", "an account with this e-mail address exists")

        val customer = CustomerRecord(newId(), email, hash(password), country.str("iso_3166")!!, Date(), false, newToken(), newShareId())
        customer.profile["firstName"] = firstName
        customer.profile["lastName"] = lastName
        customer.profile["address"] = mapOf("postalCode" to (body.str("postalCode") ?: ""), "country" to customer.countryCode)
        applyPreferences(customer.preferences, body)
        customer.referredBy = byShareId(body.str("shareId"))?.takeIf { it.loyalty }?.id
        byId[customer.id] = customer
        // In a loyalty country the registration is the club's sign-up.
        if (country.bool("loyalty")) {
            customer.loyalty = true
            onJoinLoyalty(customer)
        }
        sendConfirmation(c, email, customer.emailToken)
        return sessionResponse(c, customer, openSession(customer))
    }

    private fun login(c: Call): okhttp3.mockwebserver.MockResponse {
        val body = c.json()
        val customer = body.str("email")?.let { byEmail(it) }
        if (customer == null || customer.passwordHash != hash(body.str("password") ?: "")) {
            sessionError(401, "INVALID_CREDENTIALS", "e-mail address or password is wrong")
        }
        return sessionResponse(c, customer, openSession(customer))
    }

    /** Restores a session: the token stays, its validity is renewed. */
    private fun verify(c: Call): okhttp3.mockwebserver.MockResponse {
        val customer = try { authorize(c) } catch (e: HttpError) { sessionError(401, "SESSION_INVALID", "session expired or unknown") }
        val session = sessions.getValue(c.header("NY-SESSION-TOKEN")!!)
        session.validUntil = Date(System.currentTimeMillis() + SESSION_DAYS * 86_400_000L)
        return sessionResponse(c, customer, session)
    }

    private fun updateProfile(c: Call): JsonMap {
        val customer = authorize(c)
        val body = c.json()
        val storeId = body.str("storeId")
        if (!storeId.isNullOrEmpty() && catalog.stores.none { it.str("id") == storeId || it.str("external_id") == storeId || it.str("ax_id") == storeId }) {
            badRequest("UNKNOWN_STORE", "no store $storeId")
        }
        for (key in listOf("firstName", "lastName", "birthday", "gender", "size", "storeId", "phoneNumber")) {
            if (body.containsKey(key)) customer.profile[key] = body[key]
        }
        if (body["address"] is Map<*, *>) customer.profile["address"] = customer.profile.obj("address") + body.obj("address")
        customer.updatedAt = Date()
        return customerJson(customer, c.base)
    }

    private fun updateAvatar(c: Call): JsonMap {
        val customer = authorize(c)
        val contentType = c.header("Content-Type") ?: ""
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(contentType)?.groupValues?.get(1)
            ?: badRequest("BAD_REQUEST", "multipart body expected")
        var image: ByteArray? = null
        var type = "image/jpeg"
        MultipartReader(Buffer().write(c.bodyBytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val disposition = part.headers["Content-Disposition"] ?: ""
                if (Regex("name=\"?image\"?").containsMatchIn(disposition)) {
                    image = part.body.readByteArray()
                    part.headers["Content-Type"]?.let { type = it }
                }
            }
        }
        val bytes = image?.takeIf { it.isNotEmpty() } ?: badRequest("BAD_REQUEST", "part \"image\" missing")
        customer.avatar = bytes
        customer.avatarType = type
        customer.avatarVersion++
        customer.updatedAt = Date()
        return customerJson(customer, c.base)
    }

    private fun deleteCustomer(c: Call) {
        val customer = authorize(c)
        byId.remove(customer.id)
        sessions.values.removeIf { it.customerId == customer.id }
        resetTokens.values.removeIf { it.first == customer.id }
    }

    private fun changePassword(c: Call) {
        val customer = authorize(c)
        val body = c.json()
        if (customer.passwordHash != hash(body.str("oldPassword") ?: "")) unauthorized()
        customer.passwordHash = hash(validPassword(body.str("newPassword")))
        customer.updatedAt = Date()
    }

    private fun resetPassword(c: Call) {
        val email = validEmail(c.json().str("email"))
        // Answers the same whether or not the address is known.
        val customer = byEmail(email) ?: return
        val token = newToken()
        resetTokens[token] = customer.id to Date(System.currentTimeMillis() + 3_600_000L)
        sendMail(email, "Reset your password", "${c.base}/csp/customers/customer/password/reset/$token")
    }

    private fun completeReset(c: Call): okhttp3.mockwebserver.MockResponse {
        val token = c.path("token")
        val (customerId, validUntil) = resetTokens[token] ?: notFound("reset link")
        if (validUntil.before(Date())) { resetTokens.remove(token); notFound("reset link") }
        val isForm = c.header("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        val password = validPassword(if (isForm) c.form()["password"] else c.json().str("password"))
        val customer = byId[customerId] ?: notFound("customer")
        customer.passwordHash = hash(password)
        customer.updatedAt = Date()
        resetTokens.remove(token)
        sessions.values.removeIf { it.customerId == customerId }
        return if (isForm) htmlResponse("Password changed", "<p>You can log in with your new password.</p>") else noContent()
    }

    private fun confirmEmail(c: Call): okhttp3.mockwebserver.MockResponse {
        val token = c.path("emailToken")
        val customer = byId.values.firstOrNull { it.emailToken == token }
        val subscriber = subscribers[token]
        when {
            customer != null -> {
                customer.emailVerified = true
                if (customer.wantsMarketing) customer.preferences["optInConfirmed"] = true
                customer.updatedAt = Date()
            }
            subscriber != null -> { subscriber.confirmed = true; subscriber.preferences["optInConfirmed"] = true }
            else -> notFound("confirmation link")
        }
        return htmlResponse("E-mail address confirmed", "<p>Thank you.</p>")
    }

    private fun newsletter(c: Call) {
        val body = c.json()
        val email = validEmail(body.str("email"))
        val country = catalog.country(body.str("countryCode")) ?: badRequest("UNKNOWN_COUNTRY", "unknown country")
        val customer = byEmail(email)
        if (customer != null) {
            applyPreferences(customer.preferences, body)
            customer.updatedAt = Date()
            if (customer.preferences["optInConfirmed"] != true) sendConfirmation(c, email, customer.emailToken)
            return
        }
        val subscriber = subscribers.values.firstOrNull { it.email == email }
            ?: Subscriber(email, country.str("iso_3166")!!, newToken()).also { subscribers[it.emailToken] = it }
        applyPreferences(subscriber.preferences, body)
        if (!subscriber.confirmed) sendConfirmation(c, email, subscriber.emailToken)
    }

    private fun channelHolder(token: String): Triple<String, MutableMap<String, Boolean>, Boolean> {
        byId.values.firstOrNull { it.emailToken == token }?.let { return Triple(it.email, it.preferences, it.loyalty) }
        subscribers[token]?.let { return Triple(it.email, it.preferences, false) }
        notFound("e-mail token")
    }

    private fun setChannels(c: Call): List<JsonMap> {
        val (_, prefs, loyalty) = channelHolder(c.path("emailToken"))
        c.json().forEach { (name, value) ->
            if (name in CHANNELS && value is Boolean && (loyalty || name != "optInEmailChannelLoyalty")) prefs[name] = value
        }
        byId.values.firstOrNull { it.emailToken == c.path("emailToken") }?.updatedAt = Date()
        return channelsOf(prefs, loyalty)
    }

    private fun optOut(c: Call): JsonMap {
        val token = c.path("emailToken")
        val customer = byId.values.firstOrNull { it.emailToken == token } ?: notFound("e-mail token")
        authorize(c, customer.id)
        PREFERENCE_KEYS.drop(1).forEach { customer.preferences[it] = false }
        customer.updatedAt = Date()
        return mapOf("emailToken" to token, "preferences" to LinkedHashMap(customer.preferences))
    }

    private fun optInState(c: Call): JsonMap {
        val customer = authorize(c)
        val action = when {
            !customer.emailVerified -> "SHOW_VERIFICATION_REMINDER"
            customer.wantsMarketing && customer.preferences["optInConfirmed"] != true -> "SHOW_DOI_REMINDER"
            else -> "NO_REMINDER"
        }
        return mapOf(
            "action" to action,
            "emailVerified" to customer.emailVerified,
            "optInConfirmed" to (customer.preferences["optInConfirmed"] == true),
            "advertisementConsent" to (customer.preferences["optInEmailAdvertisementConsent"] == true),
        )
    }

    private fun likeBody(c: Call, mustExist: Boolean = true): Pair<String, String> {
        val body = c.json()
        val itemId = body.str("itemId") ?: badRequest("BAD_REQUEST", "itemId missing")
        val type = body.str("type") ?: badRequest("BAD_REQUEST", "type missing")
        val exists = when (type) {
            "ProductExternal" -> itemId.split('_').let { it.size == 2 && catalog.variantExists(it[0], it[1]) }
            "OutfitExternal" -> catalog.outfit(itemId) != null
            else -> badRequest("BAD_REQUEST", "type is ProductExternal or OutfitExternal")
        }
        if (mustExist && !exists) notFound("$type $itemId")
        return type to itemId
    }

    private fun acceptLoyalty(c: Call): JsonMap {
        val customer = authorize(c)
        val country = catalog.country(customer.countryCode)
        if (country?.bool("loyalty") != true) badRequest("LOYALTY_NOT_AVAILABLE", "no loyalty club in ${customer.countryCode}")
        val body = c.json()
        applyPreferences(customer.preferences, body)
        if (!customer.loyalty) {
            customer.referredBy = customer.referredBy ?: byShareId(body.str("shareId"))?.takeIf { it.loyalty && it.id != customer.id }?.id
            customer.loyalty = true
            onJoinLoyalty(customer)
        }
        customer.updatedAt = Date()
        return customerJson(customer, c.base)
    }

    fun routes(r: Router) {
        val base = "/csp/customers/customer"
        r.on("POST", "$base/register") { register(it) }
        r.on("POST", "$base/login") { login(it) }
        r.on("POST", "$base/{customerId}/verify") { verify(it) }
        r.on("POST", "$base/{customerId}/logout") { c ->
            authorize(c)
            sessions.remove(c.header("NY-SESSION-TOKEN"))
            noContent()
        }
        r.on("GET", "$base/{customerId}") { c -> jsonResponse(customerJson(authorize(c), c.base)) }
        r.on("PUT", "$base/{customerId}") { jsonResponse(updateProfile(it)) }
        r.on("DELETE", "$base/{customerId}") { deleteCustomer(it); noContent() }
        r.on("POST", "$base/{customerId}/avatar") { jsonResponse(updateAvatar(it)) }
        r.on("DELETE", "$base/{customerId}/avatar") { c ->
            val customer = authorize(c)
            customer.avatar = null
            customer.updatedAt = Date()
            noContent()
        }
        r.on("GET", "$base/{customerId}/avatar/image") { c ->
            val customer = byId[c.path("customerId")]?.takeIf { it.avatar != null } ?: notFound("avatar")
            okhttp3.mockwebserver.MockResponse().setHeader("Content-Type", customer.avatarType).setBody(Buffer().write(customer.avatar!!))
        }
        r.on("POST", "$base/{customerId}/password") { changePassword(it); noContent() }
        r.on("POST", "$base/password/reset") { resetPassword(it); noContent() }
        r.on("GET", "$base/password/reset/{token}") { c ->
            if (resetTokens[c.path("token")] == null) notFound("reset link")
            htmlResponse("New password", "<form method=\"post\"><input type=\"password\" name=\"password\" minlength=\"8\"> <button>Save</button></form>")
        }
        r.on("POST", "$base/password/reset/{token}") { completeReset(it) }
        r.on("POST", "$base/{customerId}/verification-email") { c ->
            val customer = authorize(c)
            sendConfirmation(c, customer.email, customer.emailToken)
            noContent()
        }
        r.on("GET", "/csp/customers/email/confirm/{emailToken}") { confirmEmail(it) }
        r.on("POST", "$base/{customerId}/share") { c ->
            val customer = authorize(c)
            val body = c.json()
            val type = body.str("type")?.takeIf { it.isNotBlank() } ?: badRequest("BAD_REQUEST", "type missing")
            val url = body.str("url")?.takeIf { it.isNotBlank() } ?: badRequest("BAD_REQUEST", "url missing")
            customer.shares += mapOf("type" to type, "url" to url, "date" to Dates.iso(Date()))
            noContent()
        }
        r.on("POST", "$base/{customerId}/loyalty") { jsonResponse(acceptLoyalty(it)) }
        r.on("POST", "/csp/customers/newsletter") { newsletter(it); noContent() }
        r.on("GET", "/csp/customers/channels/{emailToken}") { c ->
            val (email, prefs, loyalty) = channelHolder(c.path("emailToken"))
            jsonResponse(mapOf("email" to email, "channels" to channelsOf(prefs, loyalty)))
        }
        r.on("PUT", "/csp/customers/channels/{emailToken}") { jsonResponse(setChannels(it)) }
        r.on("POST", "/csp/customers/channels/{emailToken}/opt-out") { jsonResponse(optOut(it)) }
        r.on("GET", "$base/{customerId}/opt-in-state") { jsonResponse(optInState(it)) }
        // LikeService names the path parameter {id}.
        r.on("GET", "$base/{customerId}/likes") { c ->
            jsonResponse(authorize(c).likes.map { (type, itemId) -> mapOf("type" to type, "itemId" to itemId) })
        }
        r.on("POST", "$base/{customerId}/like") { c -> authorize(c).likes += likeBody(c); noContent() }
        r.on("POST", "$base/{customerId}/dislike") { c -> authorize(c).likes -= likeBody(c, mustExist = false); noContent() }
        r.on("GET", "/stub/mails") { c ->
            val to = c.query("to")?.lowercase()
            jsonResponse(mails.filter { to == null || it.to == to }.map {
                mapOf("to" to it.to, "subject" to it.subject, "link" to it.link, "sentAt" to Dates.iso(it.sentAt))
            })
        }
    }

    companion object {
        const val SESSION_DAYS = 30
    }
}
