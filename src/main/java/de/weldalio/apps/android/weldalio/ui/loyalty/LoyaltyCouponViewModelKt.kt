/*
 * Declares an empty class that has no properties, constructor parameters or methods.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty

class LoyaltyCouponViewModelKt
