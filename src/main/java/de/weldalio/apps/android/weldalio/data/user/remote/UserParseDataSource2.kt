/*
 * Implements UserDataSource against the Parse user service and keeps the current ParseUser in
 * parseUserSubject, which starts from the constructor's user. Every value pushed there is
 * converted to a User and forwarded to userSubject, which loadUser returns. Each operation passes
 * a matching *Source object to h.a.b.a or q.a. Helpers such as DeleteCurrentUserAction reach back
 * through the internal members userService, parseUserSubject and handleInvalidSessionToken to call
 * the service and replace the stored user. Private extension functions convert the models in both
 * directions between the Parse layer and the app layer.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import android.net.Uri

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl
import de.weldalio.apps.android.weldalio.data.user.UserDataSource
import de.weldalio.apps.android.weldalio.data.user.models.ChannelSetting
import de.weldalio.apps.android.weldalio.data.user.models.CustomerAddress
import de.weldalio.apps.android.weldalio.data.user.models.CustomerProfile
import de.weldalio.apps.android.weldalio.data.user.models.ParseCustomerAddress
import de.weldalio.apps.android.weldalio.data.user.models.ParseCustomerProfile
import de.weldalio.apps.android.weldalio.data.user.models.ParseDate
import de.weldalio.apps.android.weldalio.data.user.models.getParseError
import de.weldalio.apps.android.weldalio.data.user.models.ParseFile
import de.weldalio.apps.android.weldalio.data.user.models.ParseUser
import de.weldalio.apps.android.weldalio.data.user.models.ParseUserPreferences
import de.weldalio.apps.android.weldalio.data.user.models.Preferences
import de.weldalio.apps.android.weldalio.data.user.models.Sex
import de.weldalio.apps.android.weldalio.data.user.models.User

import h.a.d0.a
import h.a.k_2
import h.a.q
import h.a.w.b

import java.util.Locale

import retrofit2.HttpException

class UserParseDataSource2(user: User) : UserDataSource {

    /**
     * The service is built by userServiceInit only when it is first used, not when the data source
     * is constructed.
     */
    internal val userService by lazy { userServiceInit() }
    /**
     * Computed once, on the first call to normalizeUserName.
     */
    private val forceLowerCaseUserName by lazy { forceLowerCaseUserNameInit() }

    private val userSubject = a.m<User>()
    /**
     * This is the single place where the current ParseUser is written; it is internal so that
     * actions in this package can replace it after deleting the account or on a session error.
     */
    internal val parseUserSubject = a.f<ParseUser>(user.toParseUser())
    /**
     * Holds the handle from the latest refresh, so that refreshUser can call i() on the earlier
     * one before it starts another.
     */
    private var refreshDisposable: b? = null


    /**
     * Each ParseUser pushed to parseUserSubject, including the first one from the constructor, is
     * converted with toUser and pushed to userSubject.
     */
    init {
        parseUserSubject
                .b(h.a.c0.a.b())
                .b {
                    userSubject.a(it.toUser())
                }
    }

    override fun login(
            userName: String,
            password: String
    ): h.a.b =
            h.a.b.a(loginSource(userName, password))


    override fun registerUser(
            user: User,
            password: String,
            shareId: String?,
            optInNewsletter: Boolean,
            optInLoyalty: Boolean,
            optInAdvertisement: Boolean
    ): h.a.b =
            h.a.b.a(
                    registerUserSource(
                            user,
                            password,
                            shareId,
                            optInNewsletter,
                            optInLoyalty,
                            optInAdvertisement
                    )
            )


    override fun registerForNewsletter(
            email: String,
            countryCode: String,
            settings: List<ChannelSetting>?
    ): h.a.b =
            h.a.b.a(
                    registerNewsletterSource(settings, email, countryCode)
            )


    override fun resendVerificationEmail(): h.a.b =
            h.a.b.a(resendVerificationSource())


    override fun resetPassword(email: String): h.a.b =
            h.a.b.a(resetPasswordSource(email))


    /**
     * Both branches return the same userSubject; the branch only decides whether a refresh starts
     * first. No refresh starts when there is no stored user or its sessionToken is null.
     */
    override fun loadUser(): k_2<User> =
            if (parseUserSubject.j()?.sessionToken != null) {
                refreshUser()
                userSubject
            } else {
                userSubject
            }


    override fun refreshUser() {
        // Calls i() on the previous handle before replacing it, so that two refreshes started one
        // after the other don't both deliver to refreshSuccess and refreshError.
        refreshDisposable?.i()

        refreshDisposable = refreshUserCompletable()
                .b(h.a.c0.a.b())
                .a(
                        refreshSuccess,
                        refreshError
                )
    }

    internal fun refreshUserCompletable() =
            h.a.b.a(refreshUserSource())

    /**
     * Passes onConnection to connectionConsumer, which receives the ConnectionMonitorImpl events
     * after connectionEventMapper has mapped them.
     */
    internal fun subscribeOnConnection(onConnection: () -> Unit) =
            ConnectionMonitorImpl.subscribeForEvents()
                    .a(connectionEventMapper)
                    .c(1)
                    .b(h.a.c0.a.b())
                    .a(h.a.c0.a.b())
                    .b(connectionConsumer(onConnection))

    override fun logoutCurrentUser(): h.a.b =
            h.a.b.a(logoutSource())


    override fun deleteCurrentUser(): h.a.b =
            h.a.b.a(deleteCurrentUserSource())


    override fun saveImage(path: String): q<ParseFile> =
            q.a(saveImageSource(path))


    /**
     * Converts the user to a ParseUser, then hands it to the private overload, which wraps
     * saveUserSource.
     */
    override fun saveUser(user: User): h.a.b = saveUser(user.toParseUser())

    private fun saveUser(
            user: ParseUser
    ): h.a.b =
            h.a.b.a(saveUserSource(user))

    /**
     * With the flag set, "Max.Muster" becomes "max.muster". Locale.ROOT keeps the result the same
     * on devices with a Turkish locale, where a default-locale conversion would map "I" to a
     * dotless i.
     */
    internal fun normalizeUserName(userName: String): String =
            when (forceLowerCaseUserName) {
                true -> userName.toLowerCase(Locale.ROOT)
                false -> userName
            }


    private fun ParseCustomerAddress.toCustomerAddress(): CustomerAddress =
            CustomerAddress(
                    // from Parse
                    objectId,
                    // address
                    street,
                    city,
                    country,
                    postalCode
            )


    /**
     * A null sex becomes Sex.N_A, and only the image's url is kept.
     */
    private fun ParseCustomerProfile.toCustomerProfile(): CustomerProfile =
            CustomerProfile(
                    objectId = objectId,
                    size = size,
                    storeId = storeId,
                    lastName = lastName,
                    sex = sex ?: Sex.N_A,
                    image = image?.url,
                    // address
                    customerAddress = customerAddress?.toCustomerAddress(),
                    firstName = firstName,
                    email = email,
                    birthday = birthday?.toDate(),
                    modelProfile = modelProfile,
                    phoneNumber = phoneNumber
            )


    private fun CustomerAddress.toParseCustomerAddress(): ParseCustomerAddress =
            ParseCustomerAddress(
                    // from Parse
                    objectId = objectId,
                    // address
                    street = street,
                    city = city,
                    country = country,
                    postalCode = postalCode
            )


    /**
     * A null id is sent as "0". The image string becomes a ParseFile named after its last path
     * segment, so "a/b/photo.jpg" gives "photo.jpg", or "" when there is no segment.
     */
    private fun CustomerProfile.toParseCustomerProfile(): ParseCustomerProfile =
            ParseCustomerProfile(
                    id ?: "0",
                    size,
                    storeId,
                    lastName,
                    sex,
                    image?.let { ParseFile(it, Uri.parse(it).lastPathSegment ?: "") },
                    // address
                    customerAddress?.toParseCustomerAddress(),
                    firstName,
                    email,
                    birthday?.let { ParseDate(it) },
                    modelProfile,
                    phoneNumber
            )


    /**
     * Returns true only when the error is an HttpException carrying Parse error code 209 and a
     * stored ParseUser exists. In that case it replaces the stored user with one that keeps only
     * the country code. Every other case returns false and leaves the state as it is.
     */
    internal fun handleInvalidSessionToken(e: Throwable): Boolean {
        if (e !is HttpException) {
            return false
        }

        val error = getParseError(e)
        if (error != null && error.code == 209) {
            parseUserSubject.j()?.let {
                parseUserSubject.a(
                        ParseUser(countryCode = it.countryCode)
                )
                return true
            }
        }

        return false
    }


    /**
     * A null isEmailVerified is stored as false. The customer profile is converted through
     * toParseCustomerProfile, where a null profile id becomes "0".
     */
    internal fun User.toParseUser(): ParseUser = ParseUser(
            objectId = id,
            email = email,
            loyalty = isAttendingLoyalty,
            countryCode = countryCode,
            emailVerified = isEmailVerified ?: false,
            sessionToken = sessionToken,
            customerProfile = customerProfile?.toParseCustomerProfile(),
            username = username,
            emailToken = emailToken
    )


    /**
     * The fifth argument is true exactly when sessionToken is non-null. The sixth is true when
     * objectId is "0" or email is null, so a user with objectId "0" and an email still gets true.
     * A null loyalty becomes false.
     */
    private fun ParseUser.toUser(): User {
        return User(objectId,
                sessionToken,
                username,
                email,
                sessionToken != null,
                objectId == "0" || email == null,
                emailVerified,
                customerProfile?.toCustomerProfile(),
                countryCode,
                loyalty ?: false,
                emailToken,
                preferences?.toPreferences())
    }

    /**
     * Copies the two opt-in fields in order, so a null preferences object gives a null Preferences
     * in toUser.
     */
    private fun ParseUserPreferences.toPreferences(): Preferences =
            Preferences(
                    // from Parse
                    optInConfirmed,
                    optInEmailAdvertisementConsent
            )


}
