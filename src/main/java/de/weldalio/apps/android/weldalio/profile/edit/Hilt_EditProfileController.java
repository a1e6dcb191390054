/*
 * Gives EditProfileController, through BaseFragment, a Hilt fragment component and field
 * injection. On attach the host context is wrapped with this fragment once, then the fields are
 * injected once. The component manager is created lazily by componentManager(), and the inflater
 * and view model factory are tied to this fragment.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import de.weldalio.apps.android.weldalio.BaseFragment;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base class for EditProfileController. It injects the fields when the fragment attaches.
 */
public abstract class Hilt_EditProfileController extends BaseFragment implements GeneratedComponentManagerHolder {
  /**
   * Kept after detach; onAttach(Activity) checks it against the new activity before it is reused.
   */
  private ContextWrapper componentContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean disableGetContextFix;

  /**
   * Guards inject(): it is true from the first call on, so fields are injected only once.
   */
  private boolean injected = false;

  Hilt_EditProfileController() {
    super();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A first attach always passes; later attaches pass only for the activity the kept wrapper was
    // made from.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // The flag comes from the host context at the time the wrapper is built and is not read
      // again.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((EditProfileController_GeneratedInjector) this.generatedComponent()).injectEditProfileController(UnsafeCasts.<EditProfileController>unsafeCast(this));
    }
  }

  @Override
  public Context getContext() {
    // With no host and disableGetContextFix false, null is returned. Otherwise the wrapper is
    // returned, built first if this is the first call with a host.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Called only from componentManager(), inside the lock, when no manager exists yet.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
