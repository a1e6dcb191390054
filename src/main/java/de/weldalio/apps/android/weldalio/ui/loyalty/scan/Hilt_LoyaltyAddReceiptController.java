/*
 * Base fragment that gives LoyaltyAddReceiptController its Hilt injection. On attach it wraps the
 * host context, then asks a lazily built FragmentComponentManager for the component and casts it
 * to LoyaltyAddReceiptController_GeneratedInjector to fill the subclass's fields. getContext and
 * onGetLayoutInflater hand out contexts wrapped with this fragment. The component manager is
 * created once under a lock, and injection runs at most once per instance, so a second attach does
 * not inject again.
 */
package de.weldalio.apps.android.weldalio.ui.loyalty.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoyaltyAddReceiptController extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper componentContext;
    /**
     * Read from the flag only when the wrapper is first built. When true, getContext keeps
     * returning the wrapper even after the base fragment has lost its context.
     */
    private boolean disableGetContextFix;
    /**
     * Volatile so the unlocked null check in fragmentComponentManager sees a manager that another
     * thread has fully published.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Makes inject idempotent: both onAttach overloads call it, and a reattach must not overwrite
     * fields already set.
     */
    private boolean injected = false;

    Hilt_LoyaltyAddReceiptController() {
        super();
    }

    Hilt_LoyaltyAddReceiptController(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // A null wrapper means this is the first attach. Otherwise the wrapper is reused, so it
        // must still point at the same activity; a different one fails the check below.
        boolean expectWrappedActivity = componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity;
        Preconditions.checkState(expectWrappedActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            // Runs only on the first call, so the wrapper and the flag stay fixed for the
            // fragment's lifetime.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled, a detached fragment reports null like a plain Fragment instead of
        // handing out a stale wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // The base inflater is cloned onto a context wrapped with this fragment, so inflated views
        // get that wrapper as their context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    public GeneratedComponentManager componentManager() {
        return fragmentComponentManager();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before the component call, so a nested or repeated call cannot
            // inject twice.
            injected = true;
            ((LoyaltyAddReceiptController_GeneratedInjector) generatedComponent()).injectLoyaltyAddReceiptController((LoyaltyAddReceiptController) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models created for this fragment go through Hilt's
        // fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager fragmentComponentManager() {
        // Double-checked locking: the second check inside the lock stops two threads from each
        // creating a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
}
