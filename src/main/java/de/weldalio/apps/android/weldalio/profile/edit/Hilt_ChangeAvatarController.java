/*
 * Injects a ChangeAvatarController once its context is ready. inject runs one time, asks the
 * component for the controller's injector and passes the activity to it.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.weldalio.apps.android.weldalio.NyActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The listener is registered in the constructor, so injection happens when the context becomes
 * available. The cast in inject requires the runtime object to implement GeneratedComponentManagerHolder.
 */
public abstract class Hilt_ChangeAvatarController extends NyActivity {
    /**
     * Set before injecting, so any further call, from the listener or through the overridden
     * inject, does nothing.
     */
    private boolean injected = false;

    Hilt_ChangeAvatarController() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            // The component is reached through the holder interface and then cast to this
            // controller's injector interface.
            ChangeAvatarController_GeneratedInjector injector = ((ChangeAvatarController_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<NyActivity>unsafeCast(this)).generatedComponent());

            ChangeAvatarController activity = UnsafeCasts.unsafeCast(this);
            injector.injectChangeAvatarController(activity);
        }
    }
}
