// Stand-in for Google Pay / Wallet's entry point (com.google.android.gms.pay.Pay), which no registry
// here serves and which is not rebuilt: the client it hands out reports that the Google Wallet API is
// not available (see PayClient).
package com.google.android.gms.pay;

import android.app.Activity;

public final class Pay {
    private Pay() {
    }

    /** The client for the given activity. */
    public static PayClient getClient(Activity activity) {
        return new PayClient() {
        };
    }
}
