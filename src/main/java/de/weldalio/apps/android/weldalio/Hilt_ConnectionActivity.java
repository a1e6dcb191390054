/*
 * Wires field injection into the activity lifecycle for an object that inject() expects to be a
 * ConnectionActivity. The constructor registers a context-available listener that calls inject()
 * once. inject() takes the component from a lazily built ActivityComponentManager and casts it to
 * ConnectionActivity_GeneratedInjector. onCreate sets up a SavedStateHandleHolder after
 * super.onCreate, and onDestroy clears it. The default ViewModel factory is wrapped by
 * DefaultViewModelFactories.getActivityFactory.
 */
package de.weldalio.apps.android.weldalio;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ConnectionActivity extends NYBaseActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * volatile ensures that a thread seeing a non-null value in the unlocked first check also sees
   * the fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_ConnectionActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // AndroidX fires this listener when the activity gains its context, during super.onCreate, so
    // the fields are filled before onCreate code that runs after super.
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public dagger.hilt.internal.GeneratedComponentManager componentManager() {
    return componentManagerInternal();
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Stays null until onCreate, and stays null if the application is not a dagger.hilt.internal.GeneratedComponentManager.
   */
  private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = savedStateHandleHolder;
    if (holder != null) {
      holder.clear();
    }
  }

  protected void inject() {
    // The flag is set before injecting, so repeated listener calls or subclass calls inject only
    // once.
    if (!injected) {
      injected = true;
      ((ConnectionActivity_GeneratedInjector) this.generatedComponent()).injectConnectionActivity((ConnectionActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid; a valid holder keeps what it
      // already has.
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager with double-checked locking
  public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInternal() {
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
