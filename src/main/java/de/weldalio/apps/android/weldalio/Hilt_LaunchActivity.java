package de.weldalio.apps.android.weldalio;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_LaunchActivity extends AppCompatActivity implements re.c_2 {
  private volatile pe.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Both constructors must register the injection listener, or fields stay unset.
   */
  Hilt_LaunchActivity() {
    _initHiltInternal();
  }

  Hilt_LaunchActivity(int contentLayoutId) {
    super(contentLayoutId);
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
   * Overridable. It is called once at most per activity, while holding componentManagerLock.
   */
  protected pe.a_2 createComponentManager() {
    return new pe.a_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManagerInternal().generatedComponent();
  }

  /**
   * Null until onCreate, and null for good when the application is not a re.b_2. onDestroy checks
   * for this.
   */
  private pe.g_2 savedStateHandleHolder;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return oe.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // After super.onCreate, so the context callback has already injected this activity.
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
   * The flag guards against a second injection from repeated context callbacks.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((LaunchActivity_GeneratedInjector) this.generatedComponent()).injectLaunchActivity((LaunchActivity) re.e_2.a(this));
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
    // The volatile field lets this unlocked check skip the lock once the manager is built.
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
