/*
 * Turns one Retrofit instance into implementations of the app's remote API interfaces, with one
 * provide method per interface and no other logic. Every service therefore shares the base URL,
 * HTTP client and converters that Retrofit was built with. Retrofit.create returns a proxy that
 * turns each annotated interface method into an HTTP call. No method caches its result, so each
 * call yields a fresh proxy.
 */
package de.weldalio.apps.android.weldalio.di

import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkService
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigService
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInService
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryService
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationService
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleService
import de.weldalio.apps.android.weldalio.data.like.remote.LikeService
import de.weldalio.apps.android.weldalio.data.loyalty.remote.LoyaltyService
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptService
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigService
import de.weldalio.apps.android.weldalio.data.products18.remote.CollectionService
import de.weldalio.apps.android.weldalio.data.products18.remote.FilterService
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductService
import de.weldalio.apps.android.weldalio.data.push.PushTargetService
import de.weldalio.apps.android.weldalio.data.stores.remote.StoreService
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService
import de.weldalio.apps.android.weldalio.radio.MetadataService
import retrofit2.Retrofit

/**
 * The class holds no state and each method needs only its Retrofit argument, so the methods can be
 * called in any order.
 */
class ServiceModule {
	/**
	 * retrofit.create throws IllegalArgumentException if the given class is not an interface, so
	 * each type passed here must be a Retrofit interface declaration.
	 */
	fun provideCollectionService(retrofit: Retrofit): CollectionService {
		return retrofit.create(CollectionService::class.java)
	}

	fun provideConfigService(retrofit: Retrofit): ConfigService {
		return retrofit.create(ConfigService::class.java)
	}

	fun provideCountryService(retrofit: Retrofit): CountryService {
		return retrofit.create(CountryService::class.java)
	}

	fun provideCustomerService(retrofit: Retrofit): CustomerService {
		return retrofit.create(CustomerService::class.java)
	}

	fun provideFilterService(retrofit: Retrofit): FilterService {
		return retrofit.create(FilterService::class.java)
	}

	fun provideLifeStyleService(retrofit: Retrofit): LifeStyleService {
		return retrofit.create(LifeStyleService::class.java)
	}

	fun provideLikeService(retrofit: Retrofit): LikeService {
		return retrofit.create(LikeService::class.java)
	}

	fun provideLoyaltyService(retrofit: Retrofit): LoyaltyService {
		return retrofit.create(LoyaltyService::class.java)
	}

	fun provideOptInService(retrofit: Retrofit): DoubleOptInService {
		return retrofit.create(DoubleOptInService::class.java)
	}

	fun providePushTargetService(retrofit: Retrofit): PushTargetService {
		return retrofit.create(PushTargetService::class.java)
	}

	fun provideReceiptService(retrofit: Retrofit): ReceiptService {
		return retrofit.create(ReceiptService::class.java)
	}

	/**
	 * MetadataService comes from the radio package rather than data, yet it is created from the
	 * same Retrofit instance as the others.
	 */
	fun provideMetadataService(retrofit: Retrofit): MetadataService {
		return retrofit.create(MetadataService::class.java)
	}

	fun provideProductService(retrofit: Retrofit): ProductService {
		return retrofit.create(ProductService::class.java)
	}

	fun provideViewConfigService(retrofit: Retrofit): ViewConfigService {
		return retrofit.create(ViewConfigService::class.java)
	}

	fun provideStoreService(retrofit: Retrofit): StoreService {
		return retrofit.create(StoreService::class.java)
	}

	fun provideTranslationService(retrofit: Retrofit): TranslationService {
		return retrofit.create(TranslationService::class.java)
	}

	fun provideCoachMarkService(retrofit: Retrofit): CoachMarkService {
		return retrofit.create(CoachMarkService::class.java)
	}
}
