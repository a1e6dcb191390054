/* Part of the server stand-in (ShopServer.kt): reading JSON and dates, error answers, and routing requests to handlers. */
package stubs.server

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** A JSON object as Moshi's generic adapter reads it: numbers are Doubles. */
typealias JsonMap = Map<String, Any?>

object Json {
    private val any: JsonAdapter<Any> = Moshi.Builder().build().adapter(Any::class.java).serializeNulls()

    fun parse(text: String): Any? = if (text.isBlank()) null else any.fromJson(text)
    fun write(value: Any?): String = any.toJson(value)
    /** A data file, with whole numbers as Longs so that they are written back without ".0". */
    fun read(file: File): Any? = wholeNumbers(parse(file.readText()))

    private fun wholeNumbers(value: Any?): Any? = when (value) {
        is Map<*, *> -> value.entries.associate { it.key as String to wholeNumbers(it.value) }
        is List<*> -> value.map { wholeNumbers(it) }
        is Double -> if (value == Math.rint(value) && Math.abs(value) < 1e15) value.toLong() else value
        else -> value
    }
}

@Suppress("UNCHECKED_CAST")
fun Any?.asMap(): JsonMap = this as? Map<String, Any?> ?: emptyMap()
@Suppress("UNCHECKED_CAST")
fun Any?.asList(): List<Any?> = this as? List<Any?> ?: emptyList()
fun Any?.maps(): List<JsonMap> = asList().map { it.asMap() }
fun JsonMap.str(key: String): String? = this[key] as? String
fun JsonMap.bool(key: String): Boolean = this[key] as? Boolean ?: false
fun JsonMap.int(key: String): Int? = (this[key] as? Number)?.toInt()
fun JsonMap.dbl(key: String): Double? = (this[key] as? Number)?.toDouble()
fun JsonMap.obj(key: String): JsonMap = this[key].asMap()
fun JsonMap.objs(key: String): List<JsonMap> = this[key].maps()
fun JsonMap.strings(key: String): List<String> = this[key].asList().mapNotNull { it as? String }

/** Drops the keys that start with "_" (the server's own bookkeeping in the data files), at every depth. */
fun public(value: Any?): Any? = when (value) {
    is Map<*, *> -> value.entries.filter { !(it.key as String).startsWith("_") }
        .associate { it.key as String to public(it.value) }
    is List<*> -> value.map { public(it) }
    else -> value
}

object Dates {
    private val utc = TimeZone.getTimeZone("UTC")
    private fun format(pattern: String) = SimpleDateFormat(pattern, Locale.ROOT).apply { timeZone = utc; isLenient = false }

    /** RFC 3339 with milliseconds in UTC, the form Moshi's Rfc3339DateJsonAdapter reads. */
    fun iso(date: Date): String = format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(date)

    fun parse(text: String?): Date? {
        if (text == null) return null
        for (p in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd")) {
            try { return format(p).parse(text) } catch (_: ParseException) { }
        }
        return null
    }

    fun day(date: Date): String = format("yyyy-MM-dd").format(date)
}

/** Thrown by a handler to answer with an error status and a JSON body. */
class HttpError(val status: Int, val error: String, message: String, val body: Any? = null) : RuntimeException(message)

fun badRequest(error: String, message: String): Nothing = throw HttpError(400, error, message)
fun notFound(what: String): Nothing = throw HttpError(404, "NOT_FOUND", "$what not found")
fun unauthorized(): Nothing = throw HttpError(401, "UNAUTHORIZED", "missing or invalid NY-SESSION-TOKEN")

fun jsonResponse(value: Any?, status: Int = 200): MockResponse = MockResponse()
    .setResponseCode(status)
    .setHeader("Content-Type", "application/json; charset=utf-8")
    .setBody(Json.write(value))

fun noContent(): MockResponse = MockResponse().setResponseCode(204)

fun htmlResponse(title: String, body: String, status: Int = 200): MockResponse = MockResponse()
    .setResponseCode(status)
    .setHeader("Content-Type", "text/html; charset=utf-8")
    .setBody("<!doctype html><html><head><title>$title</title></head><body><h1>$title</h1>$body</body></html>")

/** One request as a handler sees it: path parameters, query, headers and body. */
class Call(val request: RecordedRequest, private val pathParams: Map<String, String>, val base: String) {
    val url: HttpUrl = request.requestUrl!!
    val method: String = request.method ?: "GET"
    val bodyBytes: ByteArray by lazy { request.body.clone().readByteArray() }
    val bodyText: String get() = String(bodyBytes, Charsets.UTF_8)

    fun path(name: String): String = pathParams.getValue(name)
    fun query(name: String): String? = url.queryParameter(name)?.takeIf { it.isNotEmpty() }
    fun queryList(name: String): List<String> =
        query(name)?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
    fun header(name: String): String? = request.getHeader(name)

    fun json(): JsonMap {
        val parsed = try { Json.parse(bodyText) } catch (e: Exception) { badRequest("BAD_REQUEST", "body is not JSON") }
        return parsed as? Map<String, Any?> ?: badRequest("BAD_REQUEST", "body is not a JSON object")
    }

    /** A form-encoded body (a browser's form post) as a map. */
    fun form(): Map<String, String> = bodyText.split('&').filter { '=' in it }.associate {
        val (k, v) = it.split('=', limit = 2)
        java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(v, "UTF-8")
    }
}

/** Routes by method and path pattern ("{name}" segments capture); the most literal pattern wins. */
class Router {
    private class Route(val method: String, val parts: List<String>, val handler: (Call) -> MockResponse) {
        val literals = parts.count { !it.startsWith("{") }
    }

    private val routes = mutableListOf<Route>()
    val patterns: List<String> get() = routes.map { "${it.method} /${it.parts.joinToString("/")}" }

    fun on(method: String, pattern: String, handler: (Call) -> MockResponse) {
        routes += Route(method, pattern.trim('/').split('/'), handler)
    }

    private fun match(parts: List<String>, segments: List<String>): Map<String, String>? {
        if (parts.size != segments.size) return null
        val params = HashMap<String, String>()
        for (i in parts.indices) {
            val p = parts[i]
            if (p.startsWith("{")) params[p.trim('{', '}')] = segments[i]
            else if (p != segments[i]) return null
        }
        return params
    }

    fun route(request: RecordedRequest, base: String): MockResponse {
        val url = request.requestUrl ?: return jsonResponse(mapOf("error" to "BAD_REQUEST"), 400)
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val candidates = routes.mapNotNull { r -> match(r.parts, segments)?.let { r to it } }
        if (candidates.isEmpty()) return errorResponse(HttpError(404, "NOT_FOUND", "no such path: ${url.encodedPath}"))
        val (route, params) = candidates.filter { it.first.method == request.method }.maxByOrNull { it.first.literals }
            ?: return errorResponse(HttpError(405, "METHOD_NOT_ALLOWED", "${request.method} not allowed on ${url.encodedPath}"))
        return try {
            route.handler(Call(request, params, base))
        } catch (e: HttpError) {
            errorResponse(e)
        }
    }

    private fun errorResponse(e: HttpError): MockResponse =
        jsonResponse(e.body ?: mapOf("code" to e.status, "error" to e.error, "message" to e.message), e.status)
}
