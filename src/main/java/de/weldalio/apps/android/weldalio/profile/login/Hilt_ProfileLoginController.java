/*
 * Injects this object's dependencies once, on the first context-available callback registered at
 * construction, by passing itself to its own Hilt component's injector.
 */
package de.weldalio.apps.android.weldalio.profile.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import de.weldalio.apps.android.weldalio.NyActivity;

public abstract class Hilt_ProfileLoginController extends NyActivity {
    private boolean injected = false;

    Hilt_ProfileLoginController() {
        super();

        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // Register the OnContextAvailableListener to inject once a context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            // Set before injecting, so later calls return early even if injection throws; the
            // casts that follow fail with ClassCastException unless this object holds a component
            // implementing the injector interface.
            injected = true;
            ((ProfileLoginController_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectProfileLoginController(UnsafeCasts.<ProfileLoginController>unsafeCast(this));
        }
    }
}
