package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;
import android.util.AttributeSet;

import pe.i_2;

import re.c_2;
import re.e_2;

public abstract class Hilt_FullscreenInterstitialView extends InterstitialView implements c_2 {
    private i_2 componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final i_2 componentManager() {
        // Built on first use and reused afterwards, so every generatedComponent() call sees the
        // same manager.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    Hilt_FullscreenInterstitialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs right after super(), so translationRepository is set before any subclass
        // constructor body runs.
        inject();
    }

    protected void inject() {
        // The flag turns repeated calls into no-ops, so an override that calls inject() again
        // still injects only once.
        if (!this.injected) {
            this.injected = true;
            ((FullscreenInterstitialView_GeneratedInjector) generatedComponent()).injectFullscreenInterstitialView((FullscreenInterstitialView) e_2.a(this));
        }
    }
}
