/*
 * Tells Hilt which implementation to hand out for two interfaces in the singleton component.
 * Consumers depend only on PushTokenSource and ConnectionMonitor, while Dagger builds
 * TokenSourceImpl and ConnectionMonitorImpl behind them.
 */
package de.weldalio.apps.android.weldalio.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl
import de.weldalio.apps.android.weldalio.push.PushTokenSource
import de.weldalio.apps.android.weldalio.push.TokenSourceImpl

@Module
@InstallIn(SingletonComponent::class)
interface ApplicationBindingModule {
    @Binds
    fun provideTokenSource(source: TokenSourceImpl): PushTokenSource

    @Binds
    fun provideConnectionMonitor(monitor: ConnectionMonitorImpl): ConnectionMonitor
}
