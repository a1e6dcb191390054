/*
 * Describes a customer record for Moshi in which only countryCode must be supplied and every other
 * constructor field has a default.
 */
package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Customer(
    val id: String = DEFAULT_ID,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val countryCode: String?,
    val email: String? = null,
    val emailVerified: Boolean = false,
    val emailToken: String? = null,
    val loyalty: Boolean = false,
    val profile: Profile? = null,
    val preferences: CustomerPreferences? = null,
    val session: Session? = null,
) {
    /**
     * An id still equal to "0", as createDefaultCustomer leaves it, makes isRegistered false, and
     * any other id makes it true.
     */
    @Transient
    val isRegistered = id != DEFAULT_ID

    companion object {
        private const val DEFAULT_ID = "0"

        fun createDefaultCustomer(countryCode: String?): Customer =
            Customer(
                countryCode = countryCode,
            )
    }
}
