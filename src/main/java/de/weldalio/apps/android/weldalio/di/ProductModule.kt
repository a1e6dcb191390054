/*
 * Builds the product-area repositories by passing each one's collaborators straight to its
 * constructor. CustomerRepository is an input to all three. ProductRepository depends on the other
 * two: it takes the ProductFilterRepository and CollectionRepository produced by the other
 * methods, plus likes and remote data. A caller therefore has to build the collection and filter
 * repositories before the product repository.
 */
package de.weldalio.apps.android.weldalio.di

import de.weldalio.apps.android.weldalio.data.like.LikeRepository
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository
import de.weldalio.apps.android.weldalio.data.products18.CollectionDataSource
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductFilterRemoteDataSource
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductRemoteDataSource
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository

class ProductModule {
	/**
	 * Returns a new instance on every call, so sharing one CollectionRepository with
	 * provideProductRepository is up to the caller.
	 */
	fun provideCollectionRepository(dataSource: CollectionDataSource, customerRepository: CustomerRepository): CollectionRepository {
		return CollectionRepository(dataSource, customerRepository)
	}

	/**
	 * Filter results are built from remote data together with customer and view-config
	 * repositories. Like the other methods, this caches nothing.
	 */
	fun provideProductFilterRepository(
		remoteDataSource: ProductFilterRemoteDataSource,
		customerRepository: CustomerRepository,
		viewConfigRepository: ViewConfigRepository
	): ProductFilterRepository {
		return ProductFilterRepository(remoteDataSource, customerRepository, viewConfigRepository)
	}

	fun provideProductRepository(
		remoteDataSource: ProductRemoteDataSource,
		productFilterRepository: ProductFilterRepository,
		customerRepository: CustomerRepository,
		likeRepository: LikeRepository,
		collectionRepository: CollectionRepository
	): ProductRepository {
		return ProductRepository(remoteDataSource, productFilterRepository, customerRepository, likeRepository, collectionRepository)
	}
}
