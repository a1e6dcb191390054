/*
 * Base class for NavigationDrawer, a LinearLayout, that injects the drawer's members from a view
 * component. Each of the four constructors calls the matching LinearLayout constructor and then
 * inject, so injection happens whichever constructor inflation or code uses. inject resolves the
 * component through componentManager, which builds a ViewComponentManager on first use and keeps
 * it for later calls.
 */
package de.weldalio.apps.android.weldalio.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_NavigationDrawer extends LinearLayout implements GeneratedComponentManagerHolder {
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
        // false tells ViewComponentManager the drawer has no fragment bindings.
        return new ViewComponentManager(this, false);
    }

    Hilt_NavigationDrawer(Context context) {
        super(context);
        inject();
    }

    protected void inject() {
        // Repeat calls, including from subclasses through this protected method, return without
        // injecting again.
        if (!this.injected) {
            this.injected = true;
            ((NavigationDrawer_GeneratedInjector) generatedComponent()).injectNavigationDrawer((NavigationDrawer) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_NavigationDrawer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inject();
    }

    Hilt_NavigationDrawer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        inject();
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, so this constructor is
     * marked for that level.
     */
    @TargetApi(21)
    Hilt_NavigationDrawer(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        inject();
    }
}
