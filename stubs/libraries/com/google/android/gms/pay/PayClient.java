// Stand-in for Google Pay / Wallet (com.google.android.gms:play-services-pay, PayClient), which no
// registry here serves and which is not rebuilt: the availability call always reports that the
// Google Wallet API is not available. Pay.getClient hands it out.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public interface PayClient {
    /** Status reported by the stand-in: anything but 0 (available) means not available. */
    int STATUS_NOT_AVAILABLE_IN_STAND_IN = 1;

    /** Kinds of request whose availability is asked for. */
    final class RequestType {
        public static final int SAVE_PASSES_JWT = 3;

        private RequestType() {
        }
    }

    /** Completes at once with "not available": this build has no Google Wallet service. */
    default Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(STATUS_NOT_AVAILABLE_IN_STAND_IN);
    }

    /**
     * Would hand the pass to the Wallet app, which answers the activity under requestCode. There is no
     * Wallet service here, so nothing is saved and no answer comes (the app offers this only when the
     * availability call above says available, which it never does).
     */
    default void savePassesJwt(String jwt, Activity activity, int requestCode) {
    }
}
