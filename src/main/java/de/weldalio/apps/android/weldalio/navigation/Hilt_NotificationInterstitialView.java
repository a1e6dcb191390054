package de.weldalio.apps.android.weldalio.navigation;

import android.content.Context;
import android.util.AttributeSet;

import pe.i_2;

import re.c_2;
import re.e_2;

public abstract class Hilt_NotificationInterstitialView extends InterstitialView implements c_2 {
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

    Hilt_NotificationInterstitialView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Runs right after super(), so translationRepository is set before the subclass
        // constructor body runs.
        inject();
    }

    protected void inject() {
        // The flag turns repeated calls into no-ops.
        if (!this.injected) {
            this.injected = true;
            ((NotificationInterstitialView_GeneratedInjector) generatedComponent()).injectNotificationInterstitialView((NotificationInterstitialView) e_2.a(this));
        }
    }
}
