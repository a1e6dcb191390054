/*
 * Adds Hilt wiring to a BaseScanController for ProductLabelScanController: each attach builds a
 * context wrapper tied to this fragment, then obtains the component from a
 * FragmentComponentManager created on first use and casts it to
 * ProductLabelScanController_GeneratedInjector to fill the subclass's fields. getContext, the
 * layout inflater and the default view-model factory all go through this fragment.
 * componentManager and generatedComponent both delegate to fragmentComponentManager, which holds
 * the only creation path for the manager.
 */
package de.weldalio.apps.android.weldalio.ui.scan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * BaseScanController base that creates its component manager lazily, wraps the host context so lookups
 * resolve through this fragment, and injects ProductLabelScanController on attach.
 */
public abstract class Hilt_ProductLabelScanController extends BaseScanController implements GeneratedComponentManagerHolder {
  /**
   * Set once on the first initialisation and never reset, which lets onAttach(Activity) detect a
   * reattach to a different activity.
   */
  private ContextWrapper componentContext;

  /**
   * volatile so that a reader which skips the lock in fragmentComponentManager sees a fully
   * constructed manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * False until the first initialisation, so a detached getContext before then returns null.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  Hilt_ProductLabelScanController() {
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fail when attached again to another activity than the one the component context wraps.
    Preconditions.checkState(componentContext == null
          || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! "
          + "Hilt Fragments should not be retained.");
    // Runs before inject, and both calls are no-ops if onAttach(Context) has already done them.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // Only the first call creates the wrapper and reads the flag; later calls keep what is already
    // there.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /*fragment=*/ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Report no context while detached, unless the fix is disabled
    if (!disableGetContextFix && super.getContext() == null) {
      return null;
    }
    initializeComponentContext();
    // Builds the wrapper on demand if getContext is called before attach has initialised it, so
    // callers always receive the fragment-bound wrapper.
    return componentContext;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    // Not final, unlike fragmentComponentManager; it returns the same manager under the broader
    // GeneratedComponentManager type.
    return fragmentComponentManager();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/*fragment=*/ this);
  }

  @Override
  public final Object generatedComponent() {
    // Calls fragmentComponentManager directly, so overriding componentManager does not change
    // which component inject uses.
    return fragmentComponentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injector call, so no nested or later call injects a second
      // time.
      injected = true;
      ((ProductLabelScanController_GeneratedInjector) generatedComponent()).injectProductLabelScanController(UnsafeCasts.<ProductLabelScanController>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Repeats the Activity overload's steps; each one checks its own field, so nothing is done
    // twice.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone carries a wrapper tied to this fragment, so views inflated with it receive that
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The inherited factory stays the fallback for view models that Hilt does not supply.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * @return The ComponentManager for this context, creating one if necessary.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking: once the manager exists no lock is taken, and the check repeated
    // under the lock lets only one thread call createComponentManager.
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
