/*
 * Base class for NavigationActivity that registers a listener in its constructor and injects only
 * once the activity's context is available. inject is guarded by a flag so only the first call
 * assigns members. It reaches the component by casting this to GeneratedComponentManagerHolder,
 * which this class does not declare, so the runtime object must implement it or the cast fails.
 */
package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import de.weldalio.apps.android.weldalio.NyActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationActivity extends NyActivity {
    private boolean injected = false;

    Hilt_NavigationActivity() {
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        // The component lookup needs a context, which an activity does not yet have while it is
        // being constructed, so it waits for this callback.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NavigationActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((NavigationActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectNavigationActivity((NavigationActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
