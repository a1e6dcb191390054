/*
 * The stand-in for the app's server, which can't be had here.
 *
 * The app talks to four hosts: https://api.shop.example (almost every service),
 * https://streamwatch.shop.example (radio metadata), wss://metadata.example (the radio metadata
 * websocket) and https://s.fashion-store.example (the link shortener). This one server answers all
 * of them on a single local port, under the same paths:
 *
 *   http://localhost:PORT/public/..., /translations/..., /csp/...   the API
 *   http://localhost:PORT/api/stream/{channel}/current              radio metadata (HTTP)
 *   ws://localhost:PORT/api/stream/{channel}/ws                     radio metadata (websocket)
 *   http://localhost:PORT/api/shorten, /s/{code}                    link shortener and its redirects
 *   http://localhost:PORT/stub/mails                                the mails the server "sent"
 *   http://localhost:PORT/img/...                                   the images the data names (Images.kt)
 *
 * It keeps its state in memory, loaded at start from the JSON files in stubs/server/data/, and
 * changes it as the app calls it (customers, sessions, likes, loyalty points, receipts, push
 * targets, competition entries, short links). The JSON names follow the app's Moshi adapters.
 *
 * Start: mvn -q -o test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.server.ShopServerKt -Dshop.server.port=8080
 * Tests: ShopServer().start(0) returns the base URL of a free local port.
 */
package stubs.server

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class ShopServer(dataDir: File = defaultDataDir()) {
    private val server = MockWebServer()
    private val router = Router()
    private val lock = Any()

    val catalog = Catalog(dataDir)
    val customers = Customers(dataDir, catalog)
    val loyalty = Loyalty(dataDir, customers, catalog)
    val content = Content(dataDir, catalog, customers)
    val radio = Radio(dataDir)

    init {
        catalog.routes(router)
        customers.routes(router)
        loyalty.routes(router)
        content.routes(router)
        radio.routes(router)
        Images.routes(router)
    }

    /** The endpoints served, as "VERB /path" lines. */
    val endpoints: List<String> get() = router.patterns

    /** Starts on the loopback address; port 0 picks a free one. Returns the base URL. */
    fun start(port: Int = 0): String {
        mockWebServerLog.level = java.util.logging.Level.WARNING
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // MockWebServer keeps every request for takeRequest(); a long-running server drops them.
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) Unit
                val host = request.getHeader("Host")
                val base = if (host.isNullOrBlank()) baseUrl else "http://$host"
                return Images.own(synchronized(lock) { router.route(request, base) }, base)
            }
        }
        server.start(InetAddress.getLoopbackAddress(), port)
        radio.start(baseUrl)
        return baseUrl
    }

    val baseUrl: String get() = server.url("/").toString().trimEnd('/')

    fun shutdown() {
        radio.stop()
        server.shutdown()
    }

    companion object {
        /** MockWebServer logs every request at INFO; kept here so the level sticks. */
        private val mockWebServerLog = java.util.logging.Logger.getLogger(MockWebServer::class.java.name)
            .apply { level = java.util.logging.Level.WARNING }

        /** stubs/server/data below the working directory (the project root), or -Dshop.server.data. */
        fun defaultDataDir(): File {
            System.getProperty("shop.server.data")?.let { return File(it) }
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val candidate = File(dir, "stubs/server/data")
                if (candidate.isDirectory) return candidate
                dir = dir.parentFile
            }
            error("stubs/server/data not found; run from the project root or set -Dshop.server.data")
        }
    }
}

/**
 * Starts the server on the port given as the first argument, or by -Dshop.server.port (default 8080),
 * and runs until killed. (Under Maven the property is the way: -Dexec.args would also reach the
 * build's own exec:exec step.)
 */
fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toIntOrNull() ?: System.getProperty("shop.server.port")?.toIntOrNull() ?: 8080
    val server = ShopServer()
    val url = server.start(port)
    println("Shop server (stand-in for the app's server) listening on $url")
    server.endpoints.forEach { println("  $it") }
    Runtime.getRuntime().addShutdownHook(Thread { server.shutdown() })
    CountDownLatch(1).await()
}
