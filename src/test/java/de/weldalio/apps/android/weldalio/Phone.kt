package de.weldalio.apps.android.weldalio

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.session.MediaSession
import com.canhub.cropper.BitmapUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.mlkit.common.sdkinternal.MlKitContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.server.ShopServer
import java.time.Duration

/**
 * The part of a start that Android does and Robolectric leaves out: it starts the manifest's content providers
 * (FirebaseInitProvider among them), tells the network callbacks of the network (Wi-Fi, with internet) as they
 * register, creates and binds the services that the app binds to, and keeps
 * the activity stack (an activity started comes on top, one finished goes and the one below resumes). Robolectric
 * itself creates NYApplication from the manifest.
 */
class Phone {
    private val app = RuntimeEnvironment.getApplication()
    private val stack = mutableListOf<ActivityController<out Activity>>()
    private val network = app.getSystemService(ConnectivityManager::class.java)
    private val wifi = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, it)
    }
    private val told = mutableSetOf<ConnectivityManager.NetworkCallback>()
    val screen: Activity get() = stack.last().get()
    /** The window on top: the latest dialog while it shows, else the screen's. */
    val top: View get() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: screen.window.decorView
    /** The screens started so far, in order. */
    val path = mutableListOf<String>()
    /** What was opened in other apps (a browser, a store, a social app), in order: recorded, not started. */
    val opened = mutableListOf<Intent>()

    init {
        // a new process: ML Kit keeps its context in a static field, which an earlier test's app set in this JVM,
        // and AppCompat its activities (for a change of night mode) in a static set, which an earlier test's are in
        MlKitContext::class.java.getDeclaredField("zzb").apply { isAccessible = true }.set(null, null)
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
        // and media3 its sessions in a static map, which an earlier test's radio service put its session in: that
        // process has ended, and its players and sessions with it
        (MediaSession::class.java.getDeclaredField("SESSION_ID_TO_SESSION_MAP").apply { isAccessible = true }.get(null) as MutableMap<*, *>)
            .run { values.forEach { (it as MediaSession).player.stop() }; clear() }
        // a service that the app binds to is created from the manifest and bound, as Android does (the radio's)
        System.setProperty("robolectric.bindRealServices", "true")
        // the app runs in its own process, which Android names after the package when the manifest names none
        // (WorkManager runs work only there)
        app.applicationInfo.processName = app.packageName
        ShadowApplication.setProcessName(app.packageName)
        // Android's process has a handler for uncaught exceptions (Crashlytics hands them on to it, and without one
        // ends the JVM): here it prints them, as the JVM does
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Exception in thread \"${thread.name}\""); e.printStackTrace() }
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        tellNetwork() // the app's own start registered its callbacks
    }

    /** Tells each network callback registered since the last call of the network, as a phone with Wi-Fi does. */
    private fun tellNetwork() = (shadowOf(network).networkCallbacks - told).forEach {
        told += it
        it.onAvailable(network.activeNetwork!!)
        it.onCapabilitiesChanged(network.activeNetwork!!, wifi)
    }

    /** Starts the launcher activity, as a tap on the app's icon does. */
    fun launch() = apply { start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!) }

    /**
     * What an earlier start left: a customer with a [country], the terms accepted. Set through the app's own
     * repositories (from a LaunchActivity that is only created), before the launch.
     */
    fun returning(country: String = "XA") = apply {
        Robolectric.buildActivity(LaunchActivity::class.java).create().apply {
            with(get()) {
                customerRepository.saveCustomer(customerRepository.loadCustomer().blockingFirst().copy(countryCode = country)).blockingAwait()
                sharedPreferencesRepository.saveBooleanValueWithKey("TOS_ACTIVITY_DISPLAYED", true)
            }
        }.destroy()
    }

    private fun start(intent: Intent, forResult: Boolean = false) {
        val activity = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        path += activity.name.substringAfterLast('.')
        // a singleTask activity that runs comes forward: those above it finish, it gets the intent (onNewIntent)
        val running = stack.firstOrNull { it.get().componentName.className == activity.name }
        if (running != null && activity.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            val above = stack.takeLastWhile { it !== running }
            stack.last().pause()
            if (above.isNotEmpty()) stack.last().stop()
            above.forEach { stack.remove(it); it.destroy() }
            running.newIntent(intent)
            if (above.isNotEmpty()) running.restart()
            running.resume()
            return
        }
        stack.lastOrNull()?.pause()
        @Suppress("UNCHECKED_CAST")
        stack += Robolectric.buildActivity(Class.forName(activity.name) as Class<Activity>, intent).setup()
        tellNetwork()
        stack.getOrNull(stack.size - 2)?.stop()
        if (forResult) asked[stack.last()] = stack[stack.size - 2] to intent
    }

    /** Runs the main thread (and the activity stack) until [done] holds; false after 60 s. */
    fun runUntil(done: Phone.() -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            tellNetwork()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Robolectric hands out the started activities newest first, and (in a list of its own) their request codes
            // another app's screen (a browser, the store, the permission prompt) is recorded in [opened], not shown
            generateSequence { shadowOf(app).nextStartedActivity?.to(shadowOf(screen).nextStartedActivityForResult?.requestCode ?: -1) }.toList().asReversed()
                .forEach { (it, code) -> if (it.component?.packageName == app.packageName) start(it, code >= 0) else opened += it }
            stack.filter { it.get().isFinishing }.forEach {
                val top = it === stack.last()
                // a screen started for a result hands it to the screen that asked
                asked.remove(it)?.let { (caller, intent) -> shadowOf(caller.get()).receiveResult(intent, shadowOf(it.get()).resultCode, shadowOf(it.get()).resultIntent) }
                stack.remove(it)
                if (top) it.pause().also { stack.lastOrNull()?.restart()?.resume() }.stop()
                it.destroy()
            }
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * Waits until the screen shows [text], then taps the innermost view that shows it (or its clickable parent, or
     * the entry of a list that holds it).
     */
    fun tap(text: String) {
        check(runUntil { find(text) != null }) { "no \"$text\" on ${screen.javaClass.simpleName}: ${texts()}" }
        var view: View = find(text)!!
        while (!view.isClickable && view.parent is View) {
            (view.parent as? AdapterView<*>)?.let { it.performItemClick(view, it.getPositionForView(view), 0); return }
            view = view.parent as View
        }
        view.performClick()
    }

    /** Lets a second pass, as a finger takes to reach a button (the replies to the taps so far have come in by then). */
    fun settle() = System.currentTimeMillis().let { start -> runUntil { System.currentTimeMillis() - start > 1000 } }

    /** Waits until the screen holds the view [id], shown, then taps it. */
    fun tap(id: Int) {
        check(runUntil { screen.findViewById<View>(id)?.isShown == true }) { "no view $id on ${screen.javaClass.simpleName}" }
        screen.findViewById<View>(id).performClick()
    }

    /** Taps an entry of the toolbar's menu (an action or one in the overflow). */
    fun menu(id: Int) {
        check(runUntil { shadowOf(screen).optionsMenu?.findItem(id)?.isVisible == true }) { "no menu item $id" }
        shadowOf(screen).clickMenuItem(id)
    }

    /** Opens the drawer and taps [entry]. */
    fun drawer(entry: String) {
        check(runUntil { screen.findViewById<DrawerLayout>(R.id.drawer_layout) != null })
        screen.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        check(runUntil { entry in texts(screen.findViewById(R.id.navigation_drawer)) }) { "no \"$entry\" in the drawer" }
        tap(entry)
    }

    /** Taps a tab of the bottom bar by its title. */
    fun tab(title: String) {
        check(runUntil { screen.findViewById<BottomNavigationView>(R.id.bottom_navigation_view) != null })
        val bar = screen.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
        check(runUntil { (0 until bar.menu.size()).any { bar.menu.getItem(it).title == title } }) { "no tab \"$title\"" }
        bar.selectedItemId = (0 until bar.menu.size()).map { bar.menu.getItem(it) }.first { it.title == title }.itemId
    }

    /** The innermost shown view whose text is [text] (on the top window), or null. */
    fun find(text: String, view: View = top): View? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(text, view.getChildAt(it)) }
        else -> null
    }

    /** The texts on the screen (the top window), the visible ones, in layout order. */
    fun texts(view: View = top): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Waits until the screen shows an editable field (or a form field) with the hint [hint], then types [text] into it. */
    fun type(hint: String, text: String) {
        fun field(view: View): EditText? = when {
            !view.isShown -> null
            view is EditText && view.hint?.toString() == hint -> view
            view is TextInputLayout && view.hint?.toString() == hint -> view.editText
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { field(view.getChildAt(it)) }
            else -> null
        }
        check(runUntil { field(top) != null }) { "no field \"$hint\" on ${screen.javaClass.simpleName}: ${texts()}" }
        field(top)!!.setText(text)
    }

    /** Waits until the screen shows [text], then taps the switch or check box in the row that shows it. */
    fun toggle(text: String) {
        fun box(view: View): CompoundButton? = view as? CompoundButton
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { box(group.getChildAt(it)) } }
        check(runUntil { find(text) != null }) { "no \"$text\" on ${screen.javaClass.simpleName}: ${texts()}" }
        var row: View = find(text)!!
        while (box(row) == null && row.parent is View) row = row.parent as View
        box(row)!!.performClick()
    }

    private var answered: ShadowActivity.PermissionsRequest? = null

    /**
     * Answers the screen's permission prompt as the user would: the screen pauses under the prompt, gets the
     * answer ([granted] or not) and resumes.
     */
    fun answerPermissions(granted: Boolean) {
        check(runUntil { shadowOf(screen).lastRequestedPermission.let { it != null && it !== answered } }) { "no permission prompt on ${screen.javaClass.simpleName}" }
        val request = shadowOf(screen).lastRequestedPermission.also { answered = it }
        stack.last().pause()
        request.requestedPermissions.forEach { if (granted) shadowOf(app).grantPermissions(it) else shadowOf(app).denyPermissions(it) }
        val results = IntArray(request.requestedPermissions.size) { if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
        stack.last().resume()
    }

    /** Starts [intent] as another app does (the launcher's shortcut, a browser's link): Android resolves it. */
    fun open(intent: Intent) = apply { start(intent) }

    /** Recreates the screen, as a change of the system's settings does. */
    fun recreate() = stack.last().recreate()

    /** Presses the back button. */
    fun back() = (screen as ComponentActivity).onBackPressedDispatcher.onBackPressed()

    /** Opens [link] as a tap on it in another app does. */
    fun open(link: String) = open(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE))

    /** The screens started for a result, each with the screen that asked and the intent it asked with. */
    private val asked = mutableMapOf<ActivityController<out Activity>, Pair<ActivityController<out Activity>, Intent>>()

    /**
     * Another app answers the latest request of the screen with [action] (a chooser, a gallery): it goes and the screen,
     * paused and stopped under it, gets [resultCode] and [data] and comes back.
     */
    fun answer(action: String, resultCode: Int, data: Intent?) {
        check(runUntil { opened.lastOrNull()?.action == action }) { "no $action opened from ${screen.javaClass.simpleName}: $opened" }
        stack.last().pause().stop()
        shadowOf(screen).receiveResult(opened.last(), resultCode, data)
        stack.last().restart().resume()
    }

    init {
        // the phone's GPU: Robolectric has none (EGLContext, a javax class, loads outside its sandbox and fails to link
        // with an Error that ends the cropper's loading job unseen), so the cropper gets its largest texture at once
        BitmapUtils::class.java.getDeclaredField("mMaxTextureSize").apply { isAccessible = true }.setInt(null, 2048)
    }

    companion object {
        /** Starts the server stand-in and points the app at it; before Robolectric creates the app. */
        fun serve(): ShopServer = ShopServer().also { System.setProperty("weldalio.server", it.start(0)) }
    }
}
