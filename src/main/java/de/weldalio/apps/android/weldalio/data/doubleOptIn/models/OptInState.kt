/*
 * Opt-in status, read and written by Moshi through a generated adapter.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OptInState(
  val action: OptInAction, val emailVerified: Boolean,
  val optInConfirmed: Boolean, val advertisementConsent: Boolean
) {
  companion object {
    /**
     * The getter builds a new instance on each access, with the UNKNOWN action and every flag
     * false.
     */
    val defaultOptInState get() = OptInState(OptInAction.UNKNOWN, false, false, false)
  }
}
