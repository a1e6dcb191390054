package stubs.server

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/**
 * The stand-in's image host: the images that the data names on https://img.example (interstitials, menu and
 * shortcut icons, loyalty and share banners, radio covers), which nothing else serves. The server hands its data out with that
 * host moved onto its own address (/img/...), and answers there with a plain placeholder: a solid PNG, its colour
 * taken from the image's path, so that different images tell apart.
 */
object Images {
    private const val HOST = "https://img.example/"
    private const val SIZE = 256

    /** [text] with the data's image URLs on the server at [base]. */
    fun own(text: String, base: String): String = text.replace(HOST, "$base/img/")

    /** A JSON response with the data's image URLs on the server at [base]; any other as it is. */
    fun own(response: MockResponse, base: String): MockResponse {
        if (response.headers["Content-Type"]?.startsWith("application/json") != true) return response
        val body = response.getBody() ?: return response
        return response.setBody(own(body.readUtf8(), base))
    }

    private fun png(path: String): ByteArray {
        val image = BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color.getHSBColor((path.hashCode() and 0xffff) / 65536f, 0.45f, 0.85f)
        graphics.fillRect(0, 0, SIZE, SIZE)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    fun routes(r: Router) {
        // the data's image paths are one to three segments deep
        listOf("/img/{a}", "/img/{a}/{b}", "/img/{a}/{b}/{c}").forEach { pattern ->
            r.on("GET", pattern) { c ->
                MockResponse().setHeader("Content-Type", "image/png").setBody(Buffer().write(png(c.url.encodedPath)))
            }
        }
    }
}
