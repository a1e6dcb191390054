package de.weldalio.apps.android.weldalio

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ShopServer
import java.time.Duration

/**
 * The part of a start that Android does and Robolectric leaves out: it starts the manifest's content providers
 * (FirebaseInitProvider among them), tells the network callbacks of the network (Wi-Fi, with internet), and keeps
 * the activity stack (an activity started comes on top, one finished goes and the one below resumes). Robolectric
 * itself creates NYApplication from the manifest.
 */
class Phone {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val network = app.getSystemService(ConnectivityManager::class.java)
    private val wifi = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, it)
    }
    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
    val screen: Activity get() = stack.last().get()
    /** The screens started so far, in order. */
    val path = mutableListOf<String>()

    init {
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    fun launch() = apply { start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    private fun start(intent: Intent) {
        path += intent.component!!.shortClassName.substringAfterLast('.')
        stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        stack.getOrNull(stack.size - 2)?.stop()
    }

    /** Runs the main thread (and the activity stack) until [done] holds; false after 60 s. */
    fun runUntil(done: Phone.() -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            (shadowOf(network).networkCallbacks - told).forEach {
                told += it
                it.onAvailable(network.activeNetwork!!)
                it.onCapabilitiesChanged(network.activeNetwork!!, wifi)
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric hands out the started activities newest first
            generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed().forEach { start(it) }
            stack.filter { it.get().isFinishing }.forEach {
                val top = it === stack.last()
                stack.remove(it)
                if (top) it.pause().also { stack.lastOrNull()?.restart()?.resume() }.stop()
                it.destroy()
            }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The texts on the screen, the visible ones, in layout order. */
    fun texts(view: View = screen.window.decorView): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        /** Starts the server stand-in and points the app at it; before Robolectric creates the app. */
        fun serve(): ShopServer = ShopServer().also { System.setProperty("weldalio.server", it.start(0)) }
    }
}
