/*
 * Base class for NotificationInterstitialView that injects the view right after InterstitialView's
 * three-argument constructor returns. inject gets the component from generatedComponent, which
 * delegates to a ViewComponentManager that is built on first access, and casts this to
 * NotificationInterstitialView before handing it over. A flag limits injection to the first call.
 */
package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NotificationInterstitialView extends InterstitialView implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            // Built on first access and then reused, so later generatedComponent calls go through
            // the same manager.
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    Hilt_NotificationInterstitialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs after super(), so the view's context is set before the component lookup, but
        // subclass constructor bodies have not run yet.
        inject();
    }

    protected void inject() {
        // Set before injecting, so a second call from a subclass leaves the fields as the first
        // call set them.
        if (!this.injected) {
            this.injected = true;
            ((NotificationInterstitialView_GeneratedInjector) generatedComponent()).injectNotificationInterstitialView((NotificationInterstitialView) UnsafeCasts.unsafeCast(this));
        }
    }
}
