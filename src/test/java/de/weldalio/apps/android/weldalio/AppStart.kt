package de.weldalio.apps.android.weldalio

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start (README, "Start"): prints the screen that the launch reaches and its texts. */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val phone = Phone().launch()
        var last = ""
        var same = 0
        // until the screen after LaunchActivity has shown the same texts for 40 rounds (about 2 s)
        phone.runUntil {
            val now = "${screen.javaClass.simpleName} ${texts()}"
            same = if (now == last && screen !is LaunchActivity) same + 1 else 0
            last = now
            same > 40
        }
        println("Screen: ${phone.screen.javaClass.simpleName}")
        phone.texts().forEach { println("  $it") }
    }

    companion object {
        @BeforeClass @JvmStatic fun serve() { Phone.serve() }
    }
}
