package stubs.server

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * The radio's "now playing": each channel of radio.json loops through its playlist from the
 * schedule's start, so the current track follows the clock. Served over HTTP
 * (/api/stream/{channel}/current) and over a websocket (/api/stream/{channel}/ws), which sends a
 * RadioMetadata message on connect and whenever the track changes. The stream itself
 * (/stream/{name}, the host STREAM_HOST of the config's radioStream128* URLs) is ten minutes of
 * silence as MP3.
 */
class Radio(dataDir: File) {
    companion object {
        const val STREAM_HOST = "https://radio.example"
    }

    private val data: JsonMap = Json.read(File(dataDir, "radio.json")).asMap()
    private val start: Long = Dates.parse(data.str("scheduleStart"))?.time ?: 0L
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArraySet<WebSocket>>()
    private val lastSent = ConcurrentHashMap<String, String>()
    private var timer: ScheduledExecutorService? = null
    private var base = ""

    /** MPEG-2 layer III frames, 8 kbit/s, 16 kHz, mono, 36 bytes (36 ms) each: header and a silent body. */
    private val silence: ByteArray = ByteArray(36 * 16_667).also {
        for (i in it.indices step 36) {
            it[i] = 0xFF.toByte(); it[i + 1] = 0xF3.toByte(); it[i + 2] = 0x18; it[i + 3] = 0xC0.toByte()
        }
    }

    private fun channel(id: String): JsonMap = data.obj("channels").obj(id).takeIf { it.isNotEmpty() } ?: notFound("channel $id")

    fun current(id: String, now: Long = System.currentTimeMillis()): JsonMap {
        val channel = channel(id)
        val tracks = channel.objs("tracks")
        val total = tracks.sumOf { (it.int("seconds") ?: 0) * 1000L }.coerceAtLeast(1)
        var t = Math.floorMod(now - start, total)
        val track = tracks.first { track ->
            val length = (track.int("seconds") ?: 0) * 1000L
            (t < length).also { if (!it) t -= length }
        }
        return mapOf(
            "stream" to channel.str("stream"), "title" to track.str("title"), "artist" to track.str("artist"),
            "coverUrl" to track.str("coverUrl"), "itunesUrl" to track.str("itunesUrl"),
        )
    }

    /** Starts the websocket's updates; [base] is the server's address, where its images are (Images.kt). */
    fun start(base: String) {
        this.base = base
        timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "radio-metadata").apply { isDaemon = true } }.also {
            it.scheduleAtFixedRate({ broadcast() }, 1, 1, TimeUnit.SECONDS)
        }
    }

    fun stop() {
        timer?.shutdownNow()
        listeners.values.flatten().forEach { it.close(1001, "server stops") }
    }

    private fun broadcast() {
        for ((id, sockets) in listeners) {
            if (sockets.isEmpty()) continue
            val message = Images.own(Json.write(current(id)), base)
            if (lastSent.put(id, message) != message) sockets.forEach { it.send(message) }
        }
    }

    private fun listener(id: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            listeners.getOrPut(id) { CopyOnWriteArraySet() } += webSocket
            webSocket.send(Images.own(Json.write(current(id)), base))
        }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            listeners[id]?.remove(webSocket)
            webSocket.close(1000, null)
        }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            listeners[id]?.remove(webSocket)
        }
    }

    fun routes(r: Router) {
        r.on("GET", "/stream/{name}") { MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(Buffer().write(silence)) }
        r.on("GET", "/api/stream/{channel}/current") { c -> jsonResponse(current(c.path("channel"))) }
        r.on("GET", "/api/stream/{channel}/ws") { c ->
            val id = c.path("channel")
            channel(id)
            MockResponse().withWebSocketUpgrade(listener(id))
        }
    }
}
