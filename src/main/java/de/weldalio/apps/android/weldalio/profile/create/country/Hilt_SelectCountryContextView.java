/*
 * Base class for a fragment whose members are injected through Hilt. On the first attach it wraps
 * the host context, gets the component from a lazily built FragmentComponentManager, and passes
 * itself to that component's injectSelectCountryContextView. The wrapped context is what
 * getContext and the layout inflater hand out. The component manager, the context wrapper and the
 * injected flag are each set once and then reused, and both onAttach overloads follow the same
 * path.
 */
package de.weldalio.apps.android.weldalio.profile.create.country;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_SelectCountryContextView extends Fragment implements
        GeneratedComponentManagerHolder {
    /**
     * Wrapper around the host context, built on the first attach and kept afterwards;
     * onAttach(Activity) checks a later activity against it.
     */
    private ContextWrapper componentContext;

    /**
     * Read from the host context when the wrapper is built; it stays false until then, so an
     * unattached fragment's getContext returns null.
     */
    private boolean disableGetContextFix;

    /**
     * volatile so the unlocked null check in componentManagerInternal sees a manager fully built
     * by another thread.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Set before the injector runs, so inject does its work at most once even though both onAttach
     * overloads call it.
     */
    private boolean injected = false;

    Hilt_SelectCountryContextView() {
    }

    Hilt_SelectCountryContextView(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * The null guard keeps the first wrapper, so a later attach reuses it instead of wrapping the
     * new context.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    /**
     * @return A new component manager for this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public Context getContext() {
        // With no host context and disableGetContextFix unset, this returns null, the same value
        // super.getContext() gave, instead of a wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        // Otherwise the wrapper is built on demand; once it exists it is returned even after the
        // host context is gone, if disableGetContextFix is set.
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to Hilt as the delegate, so view models for this fragment
        // can be supplied from the component.
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag goes up before injecting, so if the injector throws, a later attach does
            // not try again.
            injected = true;
            // The cast fails at runtime if the component does not implement this fragment's
            // injector interface.
            SelectCountryContextView_GeneratedInjector injector = ((SelectCountryContextView_GeneratedInjector) generatedComponent());

            // Unchecked cast to the concrete subclass, valid only when this object is a
            // SelectCountryContextView.
            SelectCountryContextView view = UnsafeCasts.unsafeCast(this);
            injector.injectSelectCountryContextView(view);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Builds the wrapper from the attached host context, then injects; on a repeated attach
        // both steps do nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before initializeComponentContext, so the check sees the wrapper from an earlier
        // attach, or null on the first one.
        ContextWrapper wrappedActivity = componentContext;
        // A second attach to a different activity fails here, because the kept wrapper would still
        // point at the first activity.
        Preconditions.checkState(
                wrappedActivity == null
                        || FragmentComponentManager.findActivity(wrappedActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a context wrapper, so views inflated for this fragment get a
        // context tied to its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Returns the fragment component manager, creating it lazily under the lock.
     */
    public final FragmentComponentManager componentManagerInternal() {
        // The lock is taken only while the field is still null, and the second check inside it
        // stops two threads from each creating a manager.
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
