/*
 * Holds a customer-and-session reply in which every part may be null, and turns it into the
 * Customer model.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import com.squareup.moshi.JsonClass

import de.weldalio.apps.android.weldalio.data.user.models.Customer
import de.weldalio.apps.android.weldalio.data.user.models.Session

@JsonClass(generateAdapter = true)
data class CustomerSessionResponse(
  val customer: CustomerDto?,

  val session: SessionDto?,

  val error: String?,

  val message: String?,
) {
  /**
   * Both customer and session must be non-null, or an IllegalStateException with no message is
   * thrown; error and message are not consulted. Fields are copied one to one, with the session
   * nested inside the Customer.
   */
  fun toCustomer(): Customer {
    if (customer == null || session == null) {
      throw IllegalStateException()
    }

    return Customer(
      id = customer.id,
      createdAt = customer.createdAt,
      updatedAt = customer.updatedAt,
      countryCode = customer.countryCode,
      email = customer.email,
      emailVerified = customer.emailVerified,
      emailToken = customer.emailToken,
      loyalty = customer.loyalty,
      profile = customer.profile,
      preferences = customer.preferences,
      session = Session(
        token = session.token,
        customerId = session.customerId,
        validUntil = session.validUntil,
      ),
    )
  }
}
