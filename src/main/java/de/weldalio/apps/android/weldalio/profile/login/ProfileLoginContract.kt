/*
 * Defines the login screen's presenter and view roles, the parcelable entry context the screen is
 * opened with, and the immutable state object that the presenter builds and hands to the view
 * through setup.
 */
package de.weldalio.apps.android.weldalio.profile.login

import android.os.Parcel
import android.os.Parcelable
import de.weldalio.apps.android.weldalio.BaseRXPresenter
import de.weldalio.apps.android.weldalio.LoadingBaseView
import de.weldalio.apps.android.weldalio.profile.viewModels.StringHolder

interface ProfileLoginContract {


    interface Presenter : BaseRXPresenter {
        fun onForgotPassword()
        fun login(userName: String, password: String)
        fun onInputChange(userName: String, password: String)
        fun onPasswordReset(email: String)
        fun onRegister()
    }


    interface View : LoadingBaseView<Presenter> {
        fun showPasswordReset()
        fun setup(state: LoginViewModel)
        fun dismissLogin()
        fun navigateToRegistration()
    }

    /**
     * Parcels itself as its key string; since each key equals its constant's name, valueOf on the
     * read string restores the same constant.
     */
    enum class EntryContext(val key : String) : Parcelable{
        None("None"),
        Like("Like"),
        Drawer("Drawer");

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(key)

        }

        companion object CREATOR : Parcelable.Creator<EntryContext> {

            /**
             * A null string falls back to Drawer; a string that matches no constant makes valueOf
             * throw IllegalArgumentException.
             */
            override fun createFromParcel(parcel: Parcel): EntryContext =
                    parcel.readString()?.let { EntryContext.valueOf(it) } ?: Drawer

            override fun newArray(size: Int): Array<EntryContext?> {
                return arrayOfNulls(size)
            }
        }
    }


    companion object {
        const val ENTRY_CONTEXT_KEY = "EntryContextKey"
    }

    /**
     * Immutable snapshot of the screen; the presenter changes it only through copy or a new
     * instance. registerButtonVisible and titleVisible have no defaults, so every construction
     * must set them.
     */
    data class LoginViewModel(
            val text: StringHolder,
            val showLoyaltyViews: Boolean = false,
            val message: StringHolder? = null,
            val userNameErrorMessage: StringHolder? = null,
            val passwordErrorMessage: StringHolder? = null,
            val loginErrorMessage: StringHolder? = null,
            val buttonActive: Boolean = false,
            val defaultEmail: String? = null,
            val registerButtonVisible: Boolean,
            val titleVisible: Boolean)
}
