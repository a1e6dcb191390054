/*
 * Names the three categories of privacy information.
 */
package de.weldalio.apps.android.weldalio.profile.viewModels

enum class PrivacyInfoType {
  ABOUT_YOU,
  LOGIN_DATA,
  ADDRESS;
}
