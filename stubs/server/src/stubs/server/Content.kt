/*
 * Serves app config, translations, start page, coach marks, posts, competitions, push registration
 * and short links. Fixed data comes from JSON files read at construction. The entries,
 * pushTargets, pushOpens and shortLinks fields are held only in memory and grow with each request.
 * Config lays the country's properties over the defaults and rewrites Radio.STREAM_HOST to the
 * caller's base. Translations layer the requested languages so earlier ones win, with English
 * filling the gaps. A short code is toBase62 of the link count plus 4097, so the first link gets
 * "145" (1·3844 + 4·62 + 5). The same long URL reuses its code, and /s/{code} answers with a 302
 * redirect to it.
 */
package stubs.server

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.mockwebserver.MockResponse
import java.io.File
import java.util.Date

/**
 * Config (menu items and properties, per country and OS), countries, translations, start page,
 * coach marks, lifestyle posts, competitions with their entries, push targets and statistics, and
 * the link shortener. Read from config.json, translations.json, start_page.json, coachmarks.json,
 * posts.json and competitions.json.
 */
class Content(dataDir: File, private val catalog: Catalog, private val customers: Customers) {
    private val config: JsonMap = Json.read(File(dataDir, "config.json")).asMap()
    private val translations: JsonMap = Json.read(File(dataDir, "translations.json")).asMap()
    private val startPage: JsonMap = Json.read(File(dataDir, "start_page.json")).asMap()
    private val coachmarks: Any? = Json.read(File(dataDir, "coachmarks.json"))
    private val posts: List<JsonMap> = Json.read(File(dataDir, "posts.json")).maps()
    private val competitions: List<JsonMap> = Json.read(File(dataDir, "competitions.json")).maps()

    val entries = mutableListOf<JsonMap>() // competition entries
    val pushTargets = LinkedHashMap<String, JsonMap>() // by device token
    val pushOpens = LinkedHashMap<String, MutableList<JsonMap>>() // by message id
    private val shortLinks = LinkedHashMap<String, String>() // code -> long URL

    private fun forCountry(item: JsonMap, country: String?): Boolean {
        val allowed = item.strings("_countries")
        return allowed.isEmpty() || (country != null && allowed.any { it.equals(country, ignoreCase = true) })
    }

    // ---------------------------------------------------------------- config

    /** Drops what is only for the other OS or for other countries, at every level of the menu. */
    private fun menu(items: List<JsonMap>, os: String, country: String?): List<JsonMap> = items
        .filter { forCountry(it, country) }
        .filter { it.str("accessType") != (if (os == "android") "ios" else "android") }
        .map { item ->
            val children = item["menuItems"]?.let { menu(it.maps(), os, country) }
            public(item).asMap() + mapOf("menuItems" to children)
        }

    private fun configFor(c: Call): JsonMap {
        val os = (c.query("os") ?: "android").lowercase()
        val country = c.query("country")?.uppercase()?.takeIf { catalog.country(it) != null }
        val properties = LinkedHashMap(config.obj("properties"))
        country?.let { properties.putAll(config.obj("_countryProperties").obj(it)) }
        // the radio stream's host is this server too
        properties.replaceAll { _, v -> (v as? String)?.replace(Radio.STREAM_HOST, c.base) ?: v }
        return mapOf(
            "version" to config.str("version"),
            "menuItems" to menu(config.objs("menuItems"), os, country),
            "properties" to properties,
            "interstitials" to config.objs("interstitials").filter { forCountry(it, country) }.map { public(it) },
        )
    }

    /** The first language of the list that has a key wins; English fills the rest. */
    private fun translationsFor(c: Call): Map<String, String> {
        val languages = c.queryList("languages").map { it.substringBefore('-').substringBefore('_').lowercase() } + "en"
        val result = LinkedHashMap<String, String>()
        for (language in languages.reversed()) {
            translations.obj(language).forEach { (k, v) -> if (v is String) result[k] = v }
        }
        return result
    }

    // ---------------------------------------------------------------- lifestyle and competitions

    private fun publishedPosts(country: String?): List<JsonMap> {
        val now = Date()
        return posts.filter { forCountry(it, country) && Dates.parse(it.str("_publishedAt"))?.after(now) != true }
            .sortedByDescending { it.str("_publishedAt") }
    }

    private fun competition(id: String): JsonMap = competitions.firstOrNull { it.str("id") == id } ?: notFound("competition $id")

    private fun isOpen(competition: JsonMap): Boolean {
        val now = Date()
        return competition.bool("active") &&
            Dates.parse(competition.str("start"))?.after(now) != true &&
            Dates.parse(competition.str("end"))?.before(now) != true
    }

    private fun competitionError(status: Int, code: Int, message: String): Nothing =
        throw HttpError(status, "COMPETITION", message, mapOf("code" to code, "message" to message))

    private fun participate(c: Call): JsonMap {
        val competition = competition(c.path("competitionId"))
        if (!isOpen(competition)) competitionError(400, 100, "the competition is closed")
        val body = c.json()
        val email = body.str("email")?.trim()?.lowercase()
        if (email == null || !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email)) competitionError(400, 100, "e-mail address missing")
        val given = body.objs("fields").associate { it.str("name") to it.str("value") }
        competition.objs("fields").filter { it.bool("required") }.forEach { field ->
            if (given[field.str("name")].isNullOrBlank()) competitionError(400, 100, "field ${field.str("name")} is required")
        }
        val today = Dates.day(Date())
        val before = entries.filter { it["competitionId"] == competition.str("id") && it["email"] == email }
        val again = if (competition.str("type") == "DAILY") before.any { it["day"] == today } else before.isNotEmpty()
        if (again) competitionError(409, 200, "already participated")
        val entry = mapOf(
            "id" to "E${entries.size + 1}", "competitionId" to competition.str("id"), "email" to email, "day" to today,
            "customerId" to body.str("customerId"), "text" to body.str("text"), "fields" to body["fields"], "date" to Dates.iso(Date()),
        )
        entries += entry
        return mapOf("participationId" to entry["id"], "competitionId" to competition.str("id"))
    }

    // ---------------------------------------------------------------- push

    private fun pushTarget(c: Call): JsonMap {
        val body = c.json()
        val platform = body.str("platform")
        if (platform != "ANDROID" && platform != "ANDROID_HUAWEI") badRequest("BAD_REQUEST", "platform is ANDROID or ANDROID_HUAWEI")
        val token = body.str("deviceToken")?.takeIf { it.isNotBlank() } ?: badRequest("BAD_REQUEST", "deviceToken missing")
        val customerId = body.str("customerId")?.takeIf { it.isNotBlank() && it != "0" }
        if (customerId != null && customers.byId[customerId] == null) badRequest("UNKNOWN_CUSTOMER", "no customer $customerId")
        val target = mapOf(
            "platform" to platform, "deviceToken" to token, "customerId" to customerId,
            "country" to (body.str("country") ?: ""), "gender" to (body.str("gender") ?: "N_A"),
        )
        pushTargets[token] = target
        return target
    }

    private fun pushOpened(c: Call) {
        val body = c.json()
        pushOpens.getOrPut(c.path("id")) { mutableListOf() } += mapOf(
            "country" to body.str("country"), "platform" to body.str("platform"), "gender" to body.str("gender"), "date" to Dates.iso(Date()),
        )
    }

    // ---------------------------------------------------------------- short links

    private fun shorten(c: Call): JsonMap {
        val url = c.json().str("url")
        val parsed = url?.toHttpUrlOrNull() ?: badRequest("BAD_REQUEST", "url must be an http(s) URL")
        val long = parsed.toString()
        val code = shortLinks.entries.firstOrNull { it.value == long }?.key ?: toBase62(shortLinks.size + 1L + 4096).also { shortLinks[it] = long }
        return mapOf("shortUrl" to "${c.base}/s/$code")
    }

    private fun toBase62(n: Long): String {
        val digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        var x = n
        val sb = StringBuilder()
        while (x > 0) { sb.append(digits[(x % 62).toInt()]); x /= 62 }
        return sb.reverse().toString()
    }

    fun routes(r: Router) {
        r.on("GET", "/public/config") { jsonResponse(configFor(it)) }
        r.on("GET", "/public/countries") { jsonResponse(catalog.countries.map { public(it) }) }
        r.on("GET", "/translations/app") { jsonResponse(translationsFor(it)) }
        r.on("GET", "/public/start_page") { c ->
            val country = c.query("country")
            jsonResponse(public(startPage + mapOf("items" to startPage.objs("items").filter { forCountry(it, country) })))
        }
        r.on("GET", "/public/coachmarks") { jsonResponse(coachmarks) }
        r.on("GET", "/csp/cms/post/published") { c -> jsonResponse(publishedPosts(c.query("country")).map { public(it) }) }
        r.on("GET", "/csp/cms/post/published/{objectId}") { c ->
            jsonResponse(public(publishedPosts(c.query("country")).firstOrNull { it.str("id") == c.path("objectId") } ?: notFound("post")))
        }
        r.on("GET", "/csp/competitions/competition/{competitionId}") { c ->
            val competition = competition(c.path("competitionId"))
            jsonResponse(public(competition).asMap() + mapOf("active" to isOpen(competition)))
        }
        r.on("POST", "/csp/competitions/competition/{competitionId}/participate") { jsonResponse(participate(it)) }
        r.on("POST", "/csp/push/target") { jsonResponse(pushTarget(it)) }
        r.on("PUT", "/csp/push/statistics/{id}/open") { pushOpened(it); noContent() }
        r.on("POST", "/csp/push/statistics/{id}/open") { pushOpened(it); noContent() }
        r.on("GET", "/stub/push") { jsonResponse(mapOf("targets" to pushTargets.values.toList(), "opens" to pushOpens)) }
        r.on("POST", "/api/shorten") { jsonResponse(shorten(it)) }
        r.on("GET", "/s/{code}") { c ->
            val target = shortLinks[c.path("code")] ?: notFound("short link")
            MockResponse().setResponseCode(302).setHeader("Location", target)
        }
    }
}
