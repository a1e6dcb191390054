package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;
import android.util.AttributeSet;

import pe.i_2;

import re.c_2;
import re.e_2;

public abstract class Hilt_PopUpInterstitialView extends InterstitialView implements c_2 {
    private i_2 componentManager;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final i_2 componentManager() {
        // Built on first use and reused, so every caller sees the same manager.
        if (this.componentManager == null) {
            this.componentManager = createComponentManager();
        }
        return this.componentManager;
    }

    protected i_2 createComponentManager() {
        return new i_2(this, false);
    }

    Hilt_PopUpInterstitialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs right after super(), so the subclass constructor body already sees its injected
        // fields.
        inject();
    }

    protected void inject() {
        // The flag makes injection happen at most once per view.
        if (!this.injected) {
            this.injected = true;
            ((PopUpInterstitialView_GeneratedInjector) generatedComponent()).injectPopUpInterstitialView((PopUpInterstitialView) e_2.a(this));
        }
    }
}
