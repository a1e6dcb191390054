package de.weldalio.apps.android.weldalio.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import androidx.preference.h_2;

import le.a_2;

import pe.f_2;

import re.b_2;
import re.c_2;
import re.d_2;
import re.e_2;

/**
 * Preference fragment base that wraps its context and injects SettingsFragment's members on
 * attach.
 */
public abstract class Hilt_SettingsFragment extends h_2
    implements c_2 {
  private final Object componentManagerLock = new Object();

  /**
   * Volatile keeps the double-checked locking in getComponentManager from exposing a partly built
   * manager.
   */
  private volatile f_2 componentManager;

  private ContextWrapper componentContext;

  /**
   * When false, getContext() returns null once the fragment is detached, as the plain fragment
   * would.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  private void initializeComponentContext() {
    // The wrapper is built once, on first use, and reused after that.
    if (componentContext == null) {
      componentContext = f_2.b(super.getContext(), this);
      disableGetContextFix = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment reports no context unless the flag is set, in which case the cached
    // wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // A second attach must come from the same activity the wrapper was built on; a fragment
    // retained across activities fails this check.
    d_2.c(wrappedContext == null || f_2.d(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Both attach overloads call inject(), which ignores every call after the first.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views are inflated through a clone bound to the context from f_2.c, not the host's own
    // context.
    return inflater.cloneInContext(f_2.c(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Lazily creates the component manager using double-checked locking.
  public final f_2 getComponentManager() {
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
   * Creates a new component manager. Override this method to provide a custom one.
   */
  protected f_2 createComponentManager() {
    return new f_2(this);
  }

  public b_2 componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((SettingsFragment_GeneratedInjector) this.generatedComponent()).injectSettingsFragment((SettingsFragment) e_2.a(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return oe.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }
}
