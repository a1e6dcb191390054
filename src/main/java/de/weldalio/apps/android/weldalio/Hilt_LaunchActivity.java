/*
 * Wires injection into the lifecycle of an AppCompatActivity that inject() casts to
 * LaunchActivity. Either constructor registers a context-available listener, which calls inject()
 * once; inject() then hands this activity to the component obtained through a lazily created
 * ActivityComponentManager. onCreate fetches the SavedStateHandleHolder only when the Application
 * implements GeneratedComponentManager, and onDestroy clears it if set.
 * getDefaultViewModelProviderFactory wraps the superclass factory through
 * DefaultViewModelFactories.
 */
package de.weldalio.apps.android.weldalio;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LaunchActivity extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  /**
   * Marked volatile because componentManagerInternal reads it outside the lock and must not see a
   * partly constructed manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_LaunchActivity() {
    _initHiltInternal();
  }

  /**
   * Passes the layout id to AppCompatActivity's constructor, then registers the same injection
   * listener as the no-argument form.
   */
  Hilt_LaunchActivity(int contentLayoutId) {
    super(contentLayoutId);
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The callback arrives once the context is available, inside super.onCreate, so injected
    // fields are usable right after that super call.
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
   * Null until onCreate, and null for good when the application is not a dagger.hilt.internal.GeneratedComponentManager. onDestroy checks
   * for this.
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
    // Guarded by the flag so a second callback or call does not inject again.
    if (!injected) {
      injected = true;
      ((LaunchActivity_GeneratedInjector) this.generatedComponent()).injectLaunchActivity((LaunchActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
      savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
      // Creation extras are supplied only to an invalid holder; a valid one is left as it is.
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
