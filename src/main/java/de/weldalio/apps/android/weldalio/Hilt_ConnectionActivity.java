package de.weldalio.apps.android.weldalio;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_ConnectionActivity extends NYBaseActivity implements re.c_2 {
  private volatile pe.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Injection is tied to context availability, not to the constructor, because the component needs
   * the application.
   */
  Hilt_ConnectionActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new d.b_2() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public re.b_2 componentManager() {
    return componentManagerInternal();
  }

  /**
   * Called at most once per activity, under componentManagerLock.
   */
  protected pe.a_2 createComponentManager() {
    return new pe.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Stays null until onCreate, and stays null if the application is not a re.b_2.
   */
  private pe.g_2 savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return oe.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Runs after super.onCreate, where context listeners fire, so injection has already happened.
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    pe.g_2 holder = savedStateHandleHolder;
    if (holder != null) {
      holder.a();
    }
  }

  /**
   * The flag is set before injecting, so repeated callbacks or subclass calls inject only once.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((ConnectionActivity_GeneratedInjector) this.generatedComponent()).injectConnectionActivity((ConnectionActivity) re.e_2.a(this));
    }
  }
  private void initSavedStateHandleHolder() {
    if (getApplication() instanceof re.b_2) {
      savedStateHandleHolder = componentManagerInternal().b();
      if (savedStateHandleHolder.b()) {
        savedStateHandleHolder.c(getDefaultViewModelCreationExtras());
      }
    }
  }

  // Lazily creates the component manager with double-checked locking
  public final pe.a_2 componentManagerInternal() {
    // Because the field is volatile, an unlocked read never sees a partly built manager.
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
