/*
 * Base activity that injects a FavouriteStoreController through Hilt and ties its saved-state
 * holder to the activity lifecycle. A listener registered in each constructor calls inject when
 * the context becomes available. inject runs once and takes the component from a lazily built
 * ActivityComponentManager. onCreate fetches the manager's SavedStateHandleHolder and gives it the
 * default creation extras if it is invalid, and onDestroy clears it.
 */
package de.weldalio.apps.android.weldalio.profile.edit;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_FavouriteStoreController extends AppCompatActivity implements
        GeneratedComponentManagerHolder {
    /**
     * volatile for the unlocked first check in componentManagerInternal.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Set in onCreate and cleared in onDestroy.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    private final Object componentManagerLock = new Object();

    /**
     * Guards inject so the component is asked for the injector at most once per activity.
     */
    private boolean injected = false;

    Hilt_FavouriteStoreController() {
        _initHiltInternal();
    }

    /**
     * Both constructors register the listener, so injection happens whichever one a subclass
     * calls.
     */
    Hilt_FavouriteStoreController(int contentLayoutId) {
        super(contentLayoutId);
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    private void initSavedStateHandleHolder() {
        // The holder is taken only when the application is a GeneratedComponentManager. Otherwise it stays
        // null, and onDestroy skips release.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManagerInternal().getSavedStateHandleHolder();
            // Extras are set only when the holder reports invalid, so a holder that is already
            // valid keeps its extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return componentManagerInternal();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManagerInternal().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to Hilt as the delegate, so the activity's view models can
        // be resolved through the component.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag goes up before the injector runs, so a failure during injection is not
            // retried.
            injected = true;
            // The cast fails at runtime if the component does not implement this controller's
            // injector.
            FavouriteStoreController_GeneratedInjector injector = ((FavouriteStoreController_GeneratedInjector) generatedComponent());
            FavouriteStoreController activity = UnsafeCasts.unsafeCast(this);
            injector.injectFavouriteStoreController(activity);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, by which point the context-available listener has fired and
        // inject has run.
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null when initSavedStateHandleHolder found no GeneratedComponentManager application.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    /**
     * Returns the activity component manager, creating it lazily under the lock.
     */
    public final ActivityComponentManager componentManagerInternal() {
        // Only the first callers contend for the lock, and the check inside it stops a second
        // manager from being made.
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
