package de.weldalio.apps.android.weldalio

/**
 * A presenter that subscribes to its sources while its view is shown.
 */
interface BaseRXPresenter {
    fun subscribe()
    fun unsubscribe()
}
