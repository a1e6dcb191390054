/*
 * Base Firebase messaging service that injects MessagingService's members with Hilt before the
 * service starts. onCreate calls inject first. inject asks the lazily built
 * ServiceComponentManager for the component and injects this instance once through
 * MessagingService_GeneratedInjector. The manager is built under a lock on first use and reused
 * after that.
 */
package de.weldalio.apps.android.weldalio.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MessagingService extends FirebaseMessagingService implements GeneratedComponentManagerHolder {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    Hilt_MessagingService() {}

    @Override
    public final Object generatedComponent() {
        return serviceComponentManager().generatedComponent();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public GeneratedComponentManager<?> componentManager() {
        return serviceComponentManager();
    }

    @Override
    public void onCreate() {
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // base service's own setup runs.
        inject();
        super.onCreate();
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting, so a repeated call to inject does nothing.
            injected = true;
            ((MessagingService_GeneratedInjector) generatedComponent()).injectMessagingService(UnsafeCasts.<MessagingService>unsafeCast(this));
        }
    }

    public final ServiceComponentManager serviceComponentManager()  {
        // Same double-checked locking as the fragment: a volatile read, then a second null check
        // under the lock.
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
