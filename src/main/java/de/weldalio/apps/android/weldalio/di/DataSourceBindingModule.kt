/*
 * Maps four data source interfaces to their remote implementations in the singleton component.
 * Anything that asks for OutfitDataSource, CoachMarkDataSource, PushTargetDataSource or
 * CollectionDataSource receives the remote class, so switching a source means changing only its
 * binding here. Binds adds no scope, so instance reuse follows whatever scope the implementation
 * class declares.
 */
package de.weldalio.apps.android.weldalio.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkDataSource
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRemoteDataSource
import de.weldalio.apps.android.weldalio.data.products18.CollectionDataSource
import de.weldalio.apps.android.weldalio.data.products18.CollectionRemoteDataSource
import de.weldalio.apps.android.weldalio.data.products18.OutfitDataSource
import de.weldalio.apps.android.weldalio.data.products18.remote.OutfitRemoteDataSource
import de.weldalio.apps.android.weldalio.data.push.PushTargetDataSource
import de.weldalio.apps.android.weldalio.data.push.PushTargetRemoteDataSource

@Module
@InstallIn(SingletonComponent::class)
interface DataSourceBindingModule {
    @Binds
    fun provideOutfitDataSource(dataSource: OutfitRemoteDataSource): OutfitDataSource

    @Binds
    fun provideRemoteCoachMarkDataSource(dataSource: CoachMarkRemoteDataSource): CoachMarkDataSource

    @Binds
    fun providePushTargetDataSource(dataSource: PushTargetRemoteDataSource): PushTargetDataSource

    @Binds
    fun provideCollectionDataSource(dataSource: CollectionRemoteDataSource): CollectionDataSource
}
