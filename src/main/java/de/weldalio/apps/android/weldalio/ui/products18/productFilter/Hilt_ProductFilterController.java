/*
 * Gives ProductFilterController its Hilt fragment wiring: each attach builds a context wrapper
 * tied to this fragment, then takes the component from a FragmentComponentManager made on first
 * use and casts it to ProductFilterController_GeneratedInjector to set the subclass's fields.
 * getContext, the layout inflater and the default view-model factory all route through this
 * fragment in the same way. Because both onAttach overloads repeat the same steps, each step
 * guards itself with a field.
 */
package de.weldalio.apps.android.weldalio.ui.products18.productFilter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import de.weldalio.apps.android.weldalio.BaseFragment;

/**
 * Base of ProductFilterController. On attach it builds the component context and injects the fragment once per
 * instance.
 */
public abstract class Hilt_ProductFilterController extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first initialisation and never cleared afterwards; onAttach(Activity) compares
   * its activity with that of a new host.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so that a non-null value read without the lock refers to a fully constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * False until the first initialisation, so before that a detached getContext reports null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The first attach always passes since wrapper is null; a later attach to a different activity
    // throws IllegalStateException.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Repeats the Activity overload's steps, which the field guards reduce to no-ops if they have
    // already run.
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call creates the wrapper and reads the flag; every later call keeps both.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so inflated views get that
    // context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public Context getContext() {
    // While detached, report no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    // Builds the wrapper lazily if getContext is asked for it before onAttach has initialised it,
    // then always returns that wrapper.
    return componentContext;
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag before calling the injector means a nested or later call cannot inject
      // again.
      injected = true;
      ((ProductFilterController_GeneratedInjector) generatedComponent()).injectProductFilterController(UnsafeCasts.<ProductFilterController>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: no lock once the manager exists, and a second check inside the lock
    // so only one thread creates it.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per instance, inside componentManager's lock.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Keeps the inherited factory as the fallback for view models that Hilt does not provide.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
