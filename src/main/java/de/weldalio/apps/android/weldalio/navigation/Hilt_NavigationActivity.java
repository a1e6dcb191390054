package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;

import d.b_2;

import de.weldalio.apps.android.weldalio.NyActivity;

import re.c_2;
import re.e_2;

public abstract class Hilt_NavigationActivity extends NyActivity {
    private boolean injected = false;

    Hilt_NavigationActivity() {
        // Injection waits for the context-available callback, so the injected fields are still
        // null while constructors run.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new b_2() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_NavigationActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // The flag stops a second context-available callback from injecting the fields again.
        if (!this.injected) {
            this.injected = true;
            ((NavigationActivity_GeneratedInjector) ((c_2) e_2.a(this)).generatedComponent()).injectNavigationActivity((NavigationActivity) e_2.a(this));
        }
    }
}
