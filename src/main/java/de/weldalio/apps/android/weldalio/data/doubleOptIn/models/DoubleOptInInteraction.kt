/*
 * Double opt-in interactions for analytics tracking; each reports its constant name as its
 * identifier.
 */
package de.weldalio.apps.android.weldalio.data.doubleOptIn.models

import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsDataSource

enum class DoubleOptInInteraction: AnalyticsDataSource.Traceable {
  DOI_CANCEL, DOI_RESEND;

  override val trackingIdentifier: String get() = name
}
