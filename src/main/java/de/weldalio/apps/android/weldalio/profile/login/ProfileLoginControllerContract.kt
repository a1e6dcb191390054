/*
 * Callbacks the login screens use to switch screens, close login, or show a message.
 */
package de.weldalio.apps.android.weldalio.profile.login

interface ProfileLoginControllerContract {

    interface NavigationListener {

        fun showPasswordReset()

        fun showLoginView()

        fun dismissLogin()
    }

    interface MessageListener {

        fun showMessage(message: String)
    }
}
