/*
 * Reminder choices for the opt-in state; UNKNOWN is the action used by the default state.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.models

enum class OptInAction {
  NO_REMINDER, SHOW_DOI_REMINDER, SHOW_VERIFICATION_REMINDER, UNKNOWN
}
