/*
 * Runs one-shot delayed TimerTasks keyed by a string id so a caller can cancel a pending task by
 * that id later; each task gets its own Timer.
 */
package de.weldalio.apps.android.weldalio.util

import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

object TimerHelper {
    private val timers = mutableMapOf<String, Timer>()

    fun addTaskWithID(id: String, timerTask: TimerTask, delay: Long) {
        // A timer is already registered for this id
        if (timers.containsKey(id)) return
        try {
            val newTimer = Timer()
            newTimer.schedule(timerTask, delay)
            // The id is recorded only after schedule succeeds, so a failed schedule leaves no
            // entry.
            timers[id] = newTimer
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }

    fun cancelTimerWithId(id: String) {
        if (timers.containsKey(id)) {
            try {
                // Removing the entry is the only thing that frees the id: entries stay after their
                // task has run, so addTaskWithID ignores that id until this is called.
                timers.remove(id)?.cancel()
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }
}
