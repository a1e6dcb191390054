/*
 * Base class for PopUpInterstitialView that injects the view once InterstitialView's
 * three-argument constructor has run. inject reaches the component through generatedComponent and
 * the lazily built ViewComponentManager, then casts this to PopUpInterstitialView and passes it
 * in. The cast holds only when the runtime object is that subclass.
 */
package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_PopUpInterstitialView extends InterstitialView implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected ViewComponentManager createComponentManager() {
        // false tells ViewComponentManager the view has no fragment bindings.
        return new ViewComponentManager(this, false);
    }

    Hilt_PopUpInterstitialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }

    protected void inject() {
        // Without this check a second call would assign every member again from fresh provider
        // values.
        if (!this.injected) {
            this.injected = true;
            ((PopUpInterstitialView_GeneratedInjector) generatedComponent()).injectPopUpInterstitialView((PopUpInterstitialView) UnsafeCasts.unsafeCast(this));
        }
    }
}
