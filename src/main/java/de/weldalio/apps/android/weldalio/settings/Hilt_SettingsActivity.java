package de.weldalio.apps.android.weldalio.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import d.b_2;

import de.weldalio.apps.android.weldalio.NYBaseActivity;

import re.c_2;

public abstract class Hilt_SettingsActivity extends NYBaseActivity
    implements c_2 {
  /**
   * Volatile is what makes the double-checked locking in getComponentManager sound; without it
   * another thread could see a half-built manager.
   */
  private volatile pe.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting so a repeat call to inject() does nothing.
   */
  private boolean injected = false;

  private pe.g_2 savedStateHandleHolder;

  Hilt_SettingsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits until the activity has a context instead of running in the constructor.
    addOnContextAvailableListener(new b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Other applications get no holder, so savedStateHandleHolder stays null and onDestroy skips
    // it.
    if (getApplication() instanceof re.b_2) {
      savedStateHandleHolder = getComponentManager().b();
      // Creation extras are handed over only when b() reports true.
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  // Lazily creates the component manager using double-checked locking.
  public final pe.a_2 getComponentManager() {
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
  protected pe.a_2 createComponentManager() {
    return new pe.a_2(this);
  }

  public re.b_2 componentManager() {
    return getComponentManager();
  }

  protected void inject() {
    // Members are injected at most once; the cast requires this object to be a SettingsActivity.
    if (!injected) {
      injected = true;
      ((SettingsActivity_GeneratedInjector) this.generatedComponent()).injectSettingsActivity((SettingsActivity) re.e_2.a(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Null when the application check in initSavedStateHandleHolder did not pass.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.a();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return oe.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
