package de.weldalio.apps.android.weldalio.data.user.models

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.data.moshi.SerializeNulls
import java.util.Date

/*
{
  "firstName": ...,
  "lastName": ...,
  "birthday": "yyyy-MM-dd",
  "gender": "m",
  "size": "M",
  "avatarUrl": null,
  "storeId": "CT240",
  "phoneNumber": ...,
  "address": {
    "address": ...,
    "address2": "",
    "address3": "",
    "zipCode": ...,
    "city": ...,
    "state": "DE.16",
    "country": "DE"
  }
}
 */
@JsonClass(generateAdapter = true)
data class Profile(
  val firstName: String? = null,
  val lastName: String? = null,
  @SerializeNulls val birthday: Date? = null,
  val gender: Sex = Sex.N_A,
  val size: Size = Size.N_A,
  val avatarUrl: String? = null,
  val storeId: String = "",
  val phoneNumber: String = "",
  val address: Address = Address(),
) {
  /**
   * This is computed once at construction and kept out of JSON. Null parts are dropped, so "Ann"
   * with no lastName gives "Ann", and two nulls give "".
   */
  @Transient
  val fullName: String =
      mutableListOf<String>().apply {
        firstName?.let { add(it) }
        lastName?.let { add(it) }
      }.joinToString(" ")
}
