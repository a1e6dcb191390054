/*
 * Base fragment that hooks Hilt dependency injection into LoyaltyLandingPageView. On attach it
 * wraps the host context in a component context and then injects the fragment once. To inject, it
 * asks the lazily built FragmentComponentManager for its component and casts that component to
 * LoyaltyLandingPageView_GeneratedInjector. getContext returns the wrapped context, and
 * onGetLayoutInflater builds its own wrapper around the inflater. The component manager is created
 * under a lock on first use. The context wrapper and the injected flag are set at the first attach
 * and kept afterwards.
 */
package de.weldalio.apps.android.weldalio.profile.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoyaltyLandingPageView extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once by initializeComponentContext. onAttach(Activity) compares any later attach
     * against the activity behind it.
     */
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is built. When true, getContext keeps returning
     * the wrapper even while super.getContext() is null.
     */
    private boolean disableGetContextFix;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps members from being set more than
     * once.
     */
    private boolean injected = false;

    Hilt_LoyaltyLandingPageView() {}

    Hilt_LoyaltyLandingPageView(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void initializeComponentContext() {
        // Only the first call that finds a null field does any work. The wrapper and flag
        // therefore reflect the context seen at the first attach, which must be non-null at that
        // point.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Returns null while detached unless the get-context fix is disabled.
    @Override
    @Nullable
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Reached when attached, or when the fix is disabled. In both cases it returns the wrapper
        // built at the first attach.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return fragmentComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return fragmentComponentManager();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the fragment's default factory to Hilt's factory lookup, so ViewModels are created
        // through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The wrapper is built before inject, because the fragment is attached by then and
        // super.getContext() is available.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Re-attaching to a different activity fails with this message. A wrapper left from an
        // earlier attach must resolve to the same activity passed in now.
        Preconditions.checkState(
        componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! " +
            "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so a nested call during injection does nothing.
            injected = true;
            ((LoyaltyLandingPageView_GeneratedInjector) generatedComponent()).injectLoyaltyLandingPageView(UnsafeCasts.<LoyaltyLandingPageView>unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        // Clones the inflater into the Hilt context wrapper of this fragment.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager fragmentComponentManager()  {
        // Double-checked locking. The volatile field lets readers skip the lock once it is set.
        // The second null check inside the lock stops two threads from each building a manager.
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
