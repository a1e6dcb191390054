/*
 * Pairs a LoyaltyConfirmationView with a text string as a Callback, holding both in final fields.
 */
package de.weldalio.apps.android.weldalio.profile.confirm;

import callback.Callback;

public final class LoyaltyConfirmationHolder implements Callback {
	public final LoyaltyConfirmationView view;

	public final String text;

	public LoyaltyConfirmationHolder (LoyaltyConfirmationView view, String text) {
		this.view = view;
		this.text = text;
	}
}
