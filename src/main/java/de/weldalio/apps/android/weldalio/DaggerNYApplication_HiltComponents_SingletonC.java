/*
 * Builds and wires the app's dependency graph. A Builder collects modules, and build() creates one
 * SingletonCImpl. That root hands out builders for nested retained-activity, activity, fragment,
 * view, view-model and service components, and each nested component keeps references to its
 * parents. Long-lived objects sit behind SwitchingProvider instances wrapped in DoubleCheck, so
 * each one is created on its first get() and then reused; every other dependency is rebuilt each
 * time its helper method is called. Inject methods fill the fields of framework objects by passing
 * these dependencies to per-class MembersInjector helpers.
 */
package de.weldalio.apps.android.weldalio;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.media3.datasource.cache.Cache;
import androidx.work.WorkerParameters;

import com.squareup.moshi.Moshi;

import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitor;
import de.weldalio.apps.android.weldalio.connectionWatcher.ConnectionMonitorImpl;
import de.weldalio.apps.android.weldalio.data.NYRoomDatabase;
import de.weldalio.apps.android.weldalio.data.analytics.AnalyticsRepository;
import de.weldalio.apps.android.weldalio.data.analytics.FirebaseDataSource;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkRepository;
import de.weldalio.apps.android.weldalio.data.coachmarks.CoachMarkService;
import de.weldalio.apps.android.weldalio.data.config.ConfigRepository;
import de.weldalio.apps.android.weldalio.data.config.local.ConfigLocalDataSource;
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.config.remote.ConfigService;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.DoubleOptInRepository;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.doubleOptIn.remote.DoubleOptInService;
import de.weldalio.apps.android.weldalio.data.internationalization.country.CountryRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.country.local.CountryLocalDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.country.remote.CountryService;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.TranslationRepository;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.local.TranslationLocalDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.internationalization.translation.remote.TranslationService;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleRepository;
import de.weldalio.apps.android.weldalio.data.lifestyle.LifeStyleService;
import de.weldalio.apps.android.weldalio.data.like.LikeRepository;
import de.weldalio.apps.android.weldalio.data.like.remote.LikeRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.like.remote.LikeService;
import de.weldalio.apps.android.weldalio.data.location.LocationRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.LoyaltyRepository;
import de.weldalio.apps.android.weldalio.data.loyalty.local.LandingPageDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.local.LoyaltyLocalDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.HttpLoyaltyDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.LoyaltyService;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.loyalty.remote.ReceiptService;
import de.weldalio.apps.android.weldalio.data.preferences.PreferencesRepository;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigLocalDataSource;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigRepository;
import de.weldalio.apps.android.weldalio.data.products.viewConfig.ViewConfigService;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.products18.CollectionRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductFilterRepository;
import de.weldalio.apps.android.weldalio.data.products18.ProductRepository;
import de.weldalio.apps.android.weldalio.data.products18.remote.CollectionService;
import de.weldalio.apps.android.weldalio.data.products18.remote.FilterService;
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductFilterRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.products18.remote.ProductService;
import de.weldalio.apps.android.weldalio.data.push.PushTargetRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.push.PushTargetRepository;
import de.weldalio.apps.android.weldalio.data.push.PushTargetService;
import de.weldalio.apps.android.weldalio.data.stores.StoreRepository;
import de.weldalio.apps.android.weldalio.data.stores.local.StoreLocalDataSource;
import de.weldalio.apps.android.weldalio.data.stores.remote.StoreRemoteDataSource;
import de.weldalio.apps.android.weldalio.data.stores.remote.StoreService;
import de.weldalio.apps.android.weldalio.data.user.CustomerRepository;
import de.weldalio.apps.android.weldalio.data.user.remote.CustomerService;
import de.weldalio.apps.android.weldalio.data.user.remote.DeviceData;
import de.weldalio.apps.android.weldalio.data.userInteraction.UserInteractionRepository;
import de.weldalio.apps.android.weldalio.di.ApplicationModule;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideAnalyticsRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideApplicationScopeFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideBaseApiFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideCoachMarkRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideDeviceDataFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideExoPlayerFactoryCacheFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideMoshiFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvidePushTargetRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideStreamWatchApiFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideTranslationRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ApplicationModule_ProvideWorkManagerConfigurationFactory;
import de.weldalio.apps.android.weldalio.di.ConfigModule;
import de.weldalio.apps.android.weldalio.di.ConfigModule_ProvideConfigRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.CountryModule;
import de.weldalio.apps.android.weldalio.di.CountryModule_ProvideCountryRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.CustomerModule;
import de.weldalio.apps.android.weldalio.di.CustomerModule_ProvideCustomerRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.CustomerModule_ProvideDoubleOptInRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.CustomerModule_ProvideLoyaltyRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.DatabaseModule;
import de.weldalio.apps.android.weldalio.di.DatabaseModule_ProvideDatabaseFactory;
import de.weldalio.apps.android.weldalio.di.PlayServiceModule;
import de.weldalio.apps.android.weldalio.di.PlayServiceModule_ProvideAppUpdateManagerFactory;
import de.weldalio.apps.android.weldalio.di.PreferencesModule;
import de.weldalio.apps.android.weldalio.di.PreferencesModule_ProvidePreferencesRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ProductModule;
import de.weldalio.apps.android.weldalio.di.ProductModule_ProvideCollectionRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ProductModule_ProvideProductFilterRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ProductModule_ProvideProductRepositoryFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideCoachMarkServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideCollectionServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideConfigServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideCountryServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideCustomerServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideFilterServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideLifeStyleServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideLikeServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideLoyaltyServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideMetadataServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideOptInServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideProductServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvidePushTargetServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideReceiptServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideStoreServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideTranslationServiceFactory;
import de.weldalio.apps.android.weldalio.di.ServiceModule_ProvideViewConfigServiceFactory;
import de.weldalio.apps.android.weldalio.navigation.FullscreenInterstitialView;
import de.weldalio.apps.android.weldalio.navigation.FullscreenInterstitialView_MembersInjector;
import de.weldalio.apps.android.weldalio.navigation.InterstitialRepository;
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity;
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.navigation.NavigationDrawer;
import de.weldalio.apps.android.weldalio.navigation.NavigationDrawer_MembersInjector;
import de.weldalio.apps.android.weldalio.navigation.NotificationInterstitialView;
import de.weldalio.apps.android.weldalio.navigation.NotificationInterstitialView_MembersInjector;
import de.weldalio.apps.android.weldalio.navigation.PopUpInterstitialView;
import de.weldalio.apps.android.weldalio.navigation.PopUpInterstitialView_MembersInjector;
import de.weldalio.apps.android.weldalio.news.NewsController;
import de.weldalio.apps.android.weldalio.news.NewsController_MembersInjector;
import de.weldalio.apps.android.weldalio.news.NewsView;
import de.weldalio.apps.android.weldalio.news.NewsView_MembersInjector;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleView;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleView_MembersInjector;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.ProfileController;
import de.weldalio.apps.android.weldalio.profile.ProfileController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationController;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationView;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationView_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController;
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextView;
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextView_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarController;
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarView;
import de.weldalio.apps.android.weldalio.profile.edit.EditProfileController;
import de.weldalio.apps.android.weldalio.profile.edit.EditProfileController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.edit.FavouriteStoreController;
import de.weldalio.apps.android.weldalio.profile.edit.FavouriteStoreController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController;
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.logout.ProfileLogoutController;
import de.weldalio.apps.android.weldalio.profile.logout.ProfileLogoutController_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyView;
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyView_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.passwordReset.PasswordResetView;
import de.weldalio.apps.android.weldalio.profile.passwordReset.PasswordResetView_MembersInjector;
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPageView;
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPageView_MembersInjector;
import de.weldalio.apps.android.weldalio.push.MessagingService;
import de.weldalio.apps.android.weldalio.push.MessagingService_MembersInjector;
import de.weldalio.apps.android.weldalio.push.NYMessagingService;
import de.weldalio.apps.android.weldalio.push.PushTokenSource;
import de.weldalio.apps.android.weldalio.push.RegisterPushTokenWorker;
import de.weldalio.apps.android.weldalio.push.RegisterPushTokenWorker_AssistedFactory;
import de.weldalio.apps.android.weldalio.push.TokenSourceImpl;
import de.weldalio.apps.android.weldalio.radio.HttpMetadataDataSource;
import de.weldalio.apps.android.weldalio.radio.MetadataRepository;
import de.weldalio.apps.android.weldalio.radio.MetadataService;
import de.weldalio.apps.android.weldalio.radio.MusicService;
import de.weldalio.apps.android.weldalio.radio.MusicService_MembersInjector;
import de.weldalio.apps.android.weldalio.radio.RadioController;
import de.weldalio.apps.android.weldalio.radio.RadioController_MembersInjector;
import de.weldalio.apps.android.weldalio.radio.WebSocketMetadataDataSource;
import de.weldalio.apps.android.weldalio.settings.SettingsActivity;
import de.weldalio.apps.android.weldalio.settings.SettingsFragment;
import de.weldalio.apps.android.weldalio.settings.SettingsFragment_MembersInjector;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController_MembersInjector;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorView;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorView_MembersInjector;
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailFragment;
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailFragment_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity;
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.coupon.CouponController;
import de.weldalio.apps.android.weldalio.ui.coupon.CouponController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.fashion.FashionController;
import de.weldalio.apps.android.weldalio.ui.fashion.FashionController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity;
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardController;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardView;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailView;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailView;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyScanReceiptController;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyScanReceiptController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.scan.ProductLabelScanController;
import de.weldalio.apps.android.weldalio.ui.scan.ProductLabelScanController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedController;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedView;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.ProductController;
import de.weldalio.apps.android.weldalio.ui.products18.ProductController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsView;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductView;
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.EPRFragment;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.EPRFragment_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailController;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailPageController;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailPageController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailView;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productFilter.ProductFilterController;
import de.weldalio.apps.android.weldalio.ui.products18.productFilter.ProductFilterController_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.review.ReviewEditorController;
import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaView;
import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaView_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity;
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity_MembersInjector;
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity;
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity_MembersInjector;

import kotlinx.coroutines.CoroutineScope;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import retrofit2.Retrofit;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import com.google.android.play.core.appupdate.AppUpdateManager;

/**
 * Entry point that holds only the static builder(); the private constructor keeps it from being
 * instantiated.
 */
public final class DaggerNYApplication_HiltComponents_SingletonC {
  private DaggerNYApplication_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, so two builders never share module instances before
   * build() runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects module instances before the graph exists. Setters may be called in any order and more
   * than once, and the last value wins. Each setter rejects null through checkNotNull, so a module
   * can only be missing if its setter was never called, which build() then handles.
   */
  public static final class Builder {
    /**
     * The one required module: build() replaces no other field's absence with a failure. Every
     * helper that needs an android Context reads it from this module through
     * ApplicationContextModule_ProvideContextFactory.provideContext.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * Optional modules. Each one left null is replaced in build() by a no-argument instance, so
     * calling its setter only matters when a specific instance has to be supplied.
     */
    private ApplicationModule applicationModule;

    private ConfigModule configModule;

    private CountryModule countryModule;

    private CustomerModule customerModule;

    private DatabaseModule databaseModule;

    private PlayServiceModule playServiceModule;

    private PreferencesModule preferencesModule;

    private ProductModule productModule;

    private ServiceModule serviceModule;

    private Builder() {
    }

    /**
     * checkNotNull throws at once on null, so the failure appears at the setter call rather than
     * later in build().
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Same pattern as every optional module setter: it stores a non-null instance, replaces any
     * earlier one and returns this for chaining.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder configModule(ConfigModule configModule) {
      this.configModule = Preconditions.checkNotNull(configModule);
      return this;
    }

    public Builder countryModule(CountryModule countryModule) {
      this.countryModule = Preconditions.checkNotNull(countryModule);
      return this;
    }

    public Builder customerModule(CustomerModule customerModule) {
      this.customerModule = Preconditions.checkNotNull(customerModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder playServiceModule(PlayServiceModule playServiceModule) {
      this.playServiceModule = Preconditions.checkNotNull(playServiceModule);
      return this;
    }

    public Builder preferencesModule(PreferencesModule preferencesModule) {
      this.preferencesModule = Preconditions.checkNotNull(preferencesModule);
      return this;
    }

    public Builder productModule(ProductModule productModule) {
      this.productModule = Preconditions.checkNotNull(productModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * Validates the builder and finishes the graph. checkBuilderRequirement throws
     * IllegalStateException if applicationContextModule was never set, and every other null module
     * gets a default instance. The SingletonCImpl returned here only records providers in
     * initialize, so build() itself creates no repository, database or network client.
     */
    public NYApplication_HiltComponents.SingletonC build() {
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // For example, if only applicationContextModule(...) was called, nine default modules are
      // created by these checks and passed along with the context module.
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      if (configModule == null) {
        this.configModule = new ConfigModule();
      }
      if (countryModule == null) {
        this.countryModule = new CountryModule();
      }
      if (customerModule == null) {
        this.customerModule = new CustomerModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (playServiceModule == null) {
        this.playServiceModule = new PlayServiceModule();
      }
      if (preferencesModule == null) {
        this.preferencesModule = new PreferencesModule();
      }
      if (productModule == null) {
        this.productModule = new ProductModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      // The argument order must match the SingletonCImpl constructor parameters (context,
      // application, config, country, customer, database, playService, preferences, product,
      // service). That order differs from the field declaration order inside SingletonCImpl.
      return new SingletonCImpl(applicationContextModule, applicationModule, configModule, countryModule, customerModule, databaseModule, playServiceModule, preferencesModule, productModule, serviceModule);
    }
  }

  /**
   * Service-level component, created once per Service by ServiceCBuilder. It has no providers of
   * its own. Singletons come from singletonCImpl, and the metadata objects below are built fresh
   * every time one of their helpers is called.
   */
  private static final class ServiceCImpl extends NYApplication_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }

    /**
     * Creates a new HTTP metadata source on each call. Its MetadataService comes from the
     * stream-watch Retrofit client (provider id 25) rather than from the base API client. The
     * ConnectionMonitor is the shared cached one.
     */
    private HttpMetadataDataSource httpMetadataDataSource() {
      return new HttpMetadataDataSource(singletonCImpl.metadataService(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
    }

    /**
     * Assembles a MetadataRepository from the cached CustomerRepository plus new WebSocket and
     * HTTP metadata sources. Nothing caches the result, so each injected MusicService gets its own
     * repository and its own pair of sources.
     */
    private MetadataRepository metadataRepository() {
      return new MetadataRepository((CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), webSocketMetadataDataSource(), httpMetadataDataSource());
    }

    /**
     * Creates a new WebSocket metadata source on each call, sharing the cached Moshi and
     * ConnectionMonitor instances with the rest of the graph.
     */
    private WebSocketMetadataDataSource webSocketMetadataDataSource() {
      return new WebSocketMetadataDataSource((Moshi) singletonCImpl.provideMoshiProvider.get(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
    }

    /**
     * The public overrides required by the component type only forward to private helpers. The
     * helpers return the instance, while the overrides keep their void signature.
     */
    @Override
    public void injectMessagingService(MessagingService messagingService) {
      injectMessagingService2(messagingService);
    }

    @Override
    public void injectMusicService(MusicService musicService) {
      injectMusicService2(musicService);
    }

    /**
     * Hands the messaging service an NYMessagingService newly built by singletonCImpl. It is a
     * different object from the one held by the cached TokenSourceImpl (provider id 14), because
     * nYMessagingService() builds a new instance on every call.
     */
    private MessagingService injectMessagingService2(MessagingService instance) {
      MessagingService_MembersInjector.injectCommonService(instance, singletonCImpl.nYMessagingService());
      return instance;
    }

    /**
     * Sets four fields in order. Three come from cached singleton providers, while
     * metadataRepository() builds a fresh object graph. Reading ConfigRepository first can create
     * CustomerRepository and its whole dependency chain when the first MusicService is injected.
     */
    private MusicService injectMusicService2(MusicService instance) {
      MusicService_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      MusicService_MembersInjector.injectMetadataRepository(instance, metadataRepository());
      MusicService_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      MusicService_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }
  }

  /**
   * Component that outlives individual activity instances. It owns one cached provider, for the
   * ActivityRetainedLifecycle, and it creates ActivityCBuilder instances that all point back to
   * this same retained component.
   */
  private static final class ActivityRetainedCImpl extends NYApplication_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * Raw Provider assigned once in initialize. Because DoubleCheck wraps it,
     * getActivityRetainedLifecycle returns the same lifecycle object for the whole life of this
     * retained component.
     */
    private Provider provideActivityRetainedLifecycleProvider;

    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      // initialize runs inside the constructor, so the provider field is always assigned before
      // any caller can reach getActivityRetainedLifecycle.
      initialize(savedStateHandleHolderParam);

    }

    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only id the nested SwitchingProvider handles; any other value would throw
      // AssertionError on the first get().
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Returns a new builder on each call. The activity component it builds shares this retained
      // component and the singleton root.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) provideActivityRetainedLifecycleProvider.get());
    }

    /**
     * Picks its binding by a fixed integer id instead of declaring one Provider class per binding;
     * this copy has a single case.
     */
    private static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
          int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      /**
       * The unchecked cast is needed because Provider is used as a raw type. It is correct only
       * while the id matches the type argument given when the provider was constructed.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // An id with no case throws at its first use, and the AssertionError carries the id that
          // was not recognised.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * View-model component. Both maps returned below are empty, so this graph registers no ViewModel
   * classes for Hilt construction.
   */
  private static final class ViewModelCImpl extends NYApplication_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    @Override
    public Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Empty immutable map: a lookup for any ViewModel class finds no provider here.
      return ImmutableMap.<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>>of();
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // Empty map of assisted view-model factories, consistent with the empty provider map above.
      return ImmutableMap.<Class<?>, Object>of();
    }
  }

  /**
   * Activity-level component that caches nothing itself. Every inject method reads singletons from
   * singletonCImpl and builds unscoped objects such as InterstitialRepository anew. It also
   * creates the fragment and view builders tied to this activity.
   */
  private static final class ActivityCImpl extends NYApplication_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * Each public override forwards to a private helper of the same name with the suffix 2, which
     * makes the field assignments and returns the instance.
     */
    @Override
    public void injectConnectionActivity(ConnectionActivity activity) {
      injectConnectionActivity2(activity);
    }

    @Override
    public void injectLaunchActivity(LaunchActivity activity) {
      injectLaunchActivity2(activity);
    }

    @Override
    public void injectNavigationActivity(NavigationActivity activity) {
      injectNavigationActivity2(activity);
    }

    @Override
    public void injectTosActivity(TosActivity activity) {
      injectTosActivity2(activity);
    }

    @Override
    public void injectSelectCountryActivity(SelectCountryActivity activity) {
      injectSelectCountryActivity2(activity);
    }

    @Override
    public void injectWebViewActivity(WebViewActivity activity) {
      injectWebViewActivity2(activity);
    }

    @Override
    public void injectFragmentContainerActivity(FragmentContainerActivity activity) {
      injectFragmentContainerActivity2(activity);
    }

    @Override
    public void injectReviewEditorController(ReviewEditorController controller) {
      injectReviewEditorController2(controller);
    }

    @Override
    public void injectFavouriteStoreController(FavouriteStoreController controller) {
      injectFavouriteStoreController2(controller);
    }

    @Override
    public void injectChangeAvatarController(ChangeAvatarController controller) {
      injectChangeAvatarController2(controller);
    }

    @Override
    public void injectCreateProfileController(CreateProfileController controller) {
      injectCreateProfileController2(controller);
    }

    @Override
    public void injectProfileLoginController(ProfileLoginController controller) {
      injectProfileLoginController2(controller);
    }

    @Override
    public void injectUpdateActivity(UpdateActivity activity) {
      injectUpdateActivity2(activity);
    }

    /**
     * Fields are set base-first. The ConnectionActivity and UpdateActivity injectors set the
     * connection monitor, config, preferences and update manager before NavigationActivity's own
     * injector runs. PreferencesRepository is passed to two different fields, and both receive the
     * same cached instance.
     */
    private NavigationActivity injectNavigationActivity2(NavigationActivity instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      NavigationActivity_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      // interstitialRepository() builds a new InterstitialRepository on each call. This activity's
      // repository is therefore separate from the ones given to FashionController, NewsController
      // and ProfileController.
      NavigationActivity_MembersInjector.injectInterstitialRepository(instance, interstitialRepository());
      NavigationActivity_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      NavigationActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      NavigationActivity_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      // UserInteractionRepository is unscoped, so this activity gets its own instance, built from
      // the cached ConfigRepository and PreferencesRepository.
      NavigationActivity_MembersInjector.injectUserInteractionRepository(instance, singletonCImpl.userInteractionRepository());
      NavigationActivity_MembersInjector.injectSharedPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Runs the same base-first sequence as NavigationActivity, then sets two fields specific to
     * the fragment container.
     */
    private FragmentContainerActivity injectFragmentContainerActivity2(
        FragmentContainerActivity instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      FragmentContainerActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      FragmentContainerActivity_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets five fields, all from cached singleton providers, so every TosActivity instance sees
     * the same repositories.
     */
    private TosActivity injectTosActivity2(TosActivity instance) {
      TosActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      TosActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      TosActivity_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      TosActivity_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      TosActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives seven dependencies. Only UserInteractionRepository is built fresh for each
     * injection; the other six are shared singletons.
     */
    private CreateProfileController injectCreateProfileController2(CreateProfileController instance) {
      CreateProfileController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      CreateProfileController_MembersInjector.injectUserInteractionRepository(instance, singletonCImpl.userInteractionRepository());
      return instance;
    }

    /**
     * Receives the same four ConnectionActivity and UpdateActivity fields as the activities above,
     * then its customer repository.
     */
    private ChangeAvatarController injectChangeAvatarController2(ChangeAvatarController instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      ChangeAvatarController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets only two fields, both cached singletons, and applies no ConnectionActivity or
     * UpdateActivity injector.
     */
    private FavouriteStoreController injectFavouriteStoreController2(
        FavouriteStoreController instance) {
      FavouriteStoreController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      FavouriteStoreController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      return instance;
    }

    /**
     * Besides the four base fields, it receives the base Retrofit client (provider id 6) directly.
     * This is the same cached client that every ServiceModule service helper uses except
     * metadataService().
     */
    private ProfileLoginController injectProfileLoginController2(ProfileLoginController instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      ProfileLoginController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProfileLoginController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      ProfileLoginController_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      ProfileLoginController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      ProfileLoginController_MembersInjector.injectRetrofit(instance, (Retrofit) singletonCImpl.provideBaseApiProvider.get());
      return instance;
    }

    /**
     * Sets eight fields. Requesting PushTokenSource creates TokenSourceImpl (id 14) on first use,
     * which builds its own NYMessagingService from the analytics and push-target repositories
     * already fetched two steps earlier.
     */
    private LaunchActivity injectLaunchActivity2(LaunchActivity instance) {
      LaunchActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LaunchActivity_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      LaunchActivity_MembersInjector.injectPushTargetRepository(instance, (PushTargetRepository) singletonCImpl.providePushTargetRepositoryProvider.get());
      LaunchActivity_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LaunchActivity_MembersInjector.injectPushTokenSource(instance, (PushTokenSource) singletonCImpl.provideTokenSourceProvider.get());
      LaunchActivity_MembersInjector.injectSharedPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      // The application CoroutineScope (provider id 3) is cached, so this is the same scope object
      // that CustomerRepository receives.
      LaunchActivity_MembersInjector.injectApplicationScope(instance, (CoroutineScope) singletonCImpl.provideApplicationScopeProvider.get());
      LaunchActivity_MembersInjector.injectUserInteractionRepository(instance, singletonCImpl.userInteractionRepository());
      return instance;
    }

    /**
     * Sets three fields. The connection monitor goes through SelectCountryActivity's own injector,
     * not the ConnectionActivity one.
     */
    private SelectCountryActivity injectSelectCountryActivity2(SelectCountryActivity instance) {
      SelectCountryActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      SelectCountryActivity_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      SelectCountryActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    /**
     * Used when the component is asked to inject a plain ConnectionActivity; the helpers for the
     * other classes repeat this call themselves.
     */
    private ConnectionActivity injectConnectionActivity2(ConnectionActivity instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    /**
     * The same four-field sequence opens every helper in this class that sets UpdateActivity
     * fields, so all those classes get one shared update manager.
     */
    private UpdateActivity injectUpdateActivity2(UpdateActivity instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      return instance;
    }

    /**
     * Three cached singletons; no ConnectionActivity or UpdateActivity injector is applied.
     */
    private WebViewActivity injectWebViewActivity2(WebViewActivity instance) {
      WebViewActivity_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      WebViewActivity_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      WebViewActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives only the four ConnectionActivity and UpdateActivity fields; nothing specific to the
     * review editor is set here.
     */
    private ReviewEditorController injectReviewEditorController2(ReviewEditorController instance) {
      ConnectionActivity_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      UpdateActivity_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      UpdateActivity_MembersInjector.injectUpdateManager(instance, (AppUpdateManager) singletonCImpl.provideAppUpdateManagerProvider.get());
      return instance;
    }

    /**
     * Builds a new InterstitialRepository on each call from four cached singletons. FragmentCImpl
     * calls this through activityCImpl, so controllers in the same activity still get separate
     * instances.
     */
    private InterstitialRepository interstitialRepository() {
      return new InterstitialRepository((ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get());
    }

    /**
     * Empty body: SettingsActivity receives no fields from this component.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    /**
     * Fragment builders capture this activity component, which is how fragment-level helpers reach
     * activityCImpl.interstitialRepository().
     */
    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Empty key map, matching the empty view-model maps in ViewModelCImpl.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return ImmutableMap.<Class<?>, Boolean>of();
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    /**
     * Creates a new factory on every call, with an empty key map and a fresh ViewModelCBuilder
     * bound to this activity's retained component. FragmentCImpl reuses this method instead of
     * building its own factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableMap.<Class<?>, Boolean>of(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }
  }

  /**
   * Component for views attached directly to an activity. Apart from its store-repository helpers,
   * it takes everything from singletonCImpl.
   */
  private static final class ViewCImpl extends NYApplication_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * The overrides for the drawer and the three interstitial views forward to private helpers
     * that set the fields.
     */
    @Override
    public void injectNavigationDrawer(NavigationDrawer drawer) {
      injectNavigationDrawer2(drawer);
    }

    @Override
    public void injectNotificationInterstitialView(NotificationInterstitialView view) {
      injectNotificationInterstitialView2(view);
    }

    @Override
    public void injectFullscreenInterstitialView(FullscreenInterstitialView view) {
      injectFullscreenInterstitialView2(view);
    }

    @Override
    public void injectPopUpInterstitialView(PopUpInterstitialView view) {
      injectPopUpInterstitialView2(view);
    }

    /**
     * Sets eight fields. storeRepository() builds a new StoreRepository, with new local and remote
     * store data sources, each time a drawer is injected.
     */
    private NavigationDrawer injectNavigationDrawer2(NavigationDrawer instance) {
      NavigationDrawer_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      NavigationDrawer_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      NavigationDrawer_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      NavigationDrawer_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      NavigationDrawer_MembersInjector.injectStoreRepository(instance, storeRepository());
      NavigationDrawer_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      // DoubleOptInRepository (id 22) is created on first use, whether that happens here or in
      // ProfileController, and is shared afterwards.
      NavigationDrawer_MembersInjector.injectDoubleOptInRepository(instance, (DoubleOptInRepository) singletonCImpl.provideDoubleOptInRepositoryProvider.get());
      NavigationDrawer_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      return instance;
    }

    /**
     * Each of the three interstitial views receives only the shared TranslationRepository.
     */
    private FullscreenInterstitialView injectFullscreenInterstitialView2(
        FullscreenInterstitialView instance) {
      FullscreenInterstitialView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private NotificationInterstitialView injectNotificationInterstitialView2(
        NotificationInterstitialView instance) {
      NotificationInterstitialView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private PopUpInterstitialView injectPopUpInterstitialView2(PopUpInterstitialView instance) {
      PopUpInterstitialView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Wraps the cached Room database; the data source object itself is new on each call.
     */
    private StoreLocalDataSource storeLocalDataSource() {
      return new StoreLocalDataSource((NYRoomDatabase) singletonCImpl.provideDatabaseProvider.get());
    }

    /**
     * Asks ServiceModule for the StoreService again on each call, using the cached base Retrofit
     * client and the cached monitor.
     */
    private StoreRemoteDataSource storeRemoteDataSource() {
      return new StoreRemoteDataSource(singletonCImpl.storeService(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
    }

    /**
     * Combines new local and remote sources with the cached PreferencesRepository. FragmentCImpl
     * defines the same helper again with identical wiring.
     */
    private StoreRepository storeRepository() {
      return new StoreRepository(storeLocalDataSource(), storeRemoteDataSource(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
    }
  }

  /**
   * Fragment-level component. It injects fragments plus the controllers and views listed below. It
   * mixes cached singletons with repositories built per injection: store, lifestyle, location,
   * view config and, through the activity component, interstitial.
   */
  private static final class FragmentCImpl extends NYApplication_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates to the owning activity component, so a fragment's view-model factory uses the same
     * empty key map and retained component as its activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each builder for a view inside a fragment captures all four enclosing components.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    /**
     * Empty body: ChangeAvatarView receives no fields from this component.
     */
    @Override
    public void injectChangeAvatarView(ChangeAvatarView view) {
    }

    /**
     * The overrides from here on forward to private helpers of the same name with the suffix 2;
     * only ProductLabelScanController's override sets its field inline.
     */
    @Override
    public void injectCouponController(CouponController controller) {
      injectCouponController2(controller);
    }

    @Override
    public void injectEPRFragment(EPRFragment fragment) {
      injectEPRFragment2(fragment);
    }

    @Override
    public void injectEditProfileController(EditProfileController controller) {
      injectEditProfileController2(controller);
    }

    @Override
    public void injectFashionController(FashionController controller) {
      injectFashionController2(controller);
    }

    @Override
    public void injectLifeStyleView(LifeStyleView view) {
      injectLifeStyleView2(view);
    }

    @Override
    public void injectLifestyleController(LifestyleController controller) {
      injectLifestyleController2(controller);
    }

    @Override
    public void injectLoyaltyAddReceiptController(LoyaltyAddReceiptController controller) {
      injectLoyaltyAddReceiptController2(controller);
    }

    @Override
    public void injectLoyaltyCardController(LoyaltyCardController controller) {
      injectLoyaltyCardController2(controller);
    }

    @Override
    public void injectLoyaltyCardView(LoyaltyCardView view) {
      injectLoyaltyCardView2(view);
    }

    @Override
    public void injectLoyaltyConfirmationController(LoyaltyConfirmationController controller) {
      injectLoyaltyConfirmationController2(controller);
    }

    @Override
    public void injectLoyaltyConfirmationView(LoyaltyConfirmationView view) {
      injectLoyaltyConfirmationView2(view);
    }

    @Override
    public void injectLoyaltyCouponDetailController(LoyaltyCouponDetailController controller) {
      injectLoyaltyCouponDetailController2(controller);
    }

    @Override
    public void injectLoyaltyCouponDetailView(LoyaltyCouponDetailView view) {
      injectLoyaltyCouponDetailView2(view);
    }

    @Override
    public void injectLoyaltyLandingPageView(LoyaltyLandingPageView view) {
      injectLoyaltyLandingPageView2(view);
    }

    @Override
    public void injectLoyaltyRewardDetailController(LoyaltyRewardDetailController controller) {
      injectLoyaltyRewardDetailController2(controller);
    }

    @Override
    public void injectLoyaltyRewardDetailView(LoyaltyRewardDetailView view) {
      injectLoyaltyRewardDetailView2(view);
    }

    @Override
    public void injectLoyaltyScanReceiptController(LoyaltyScanReceiptController controller) {
      injectLoyaltyScanReceiptController2(controller);
    }

    /**
     * Sets only ProductRepository, directly in the override instead of through a helper.
     */
    @Override
    public void injectProductLabelScanController(ProductLabelScanController controller) {
      ProductLabelScanController_MembersInjector.injectProductRepository(controller, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
    }

    @Override
    public void injectLoyaltyView(LoyaltyView view) {
      injectLoyaltyView2(view);
    }

    @Override
    public void injectNewsController(NewsController controller) {
      injectNewsController2(controller);
    }

    @Override
    public void injectNewsView(NewsView view) {
      injectNewsView2(view);
    }

    @Override
    public void injectOutfitFeedController(OutfitFeedController controller) {
      injectOutfitFeedController2(controller);
    }

    @Override
    public void injectOutfitFeedView(OutfitFeedView view) {
      injectOutfitFeedView2(view);
    }

    @Override
    public void injectOutfitsController(OutfitsController controller) {
      injectOutfitsController2(controller);
    }

    @Override
    public void injectOutfitsView(OutfitsView view) {
      injectOutfitsView2(view);
    }

    @Override
    public void injectPasswordResetView(PasswordResetView view) {
      injectPasswordResetView2(view);
    }

    @Override
    public void injectProductController(ProductController controller) {
      injectProductController2(controller);
    }

    @Override
    public void injectProductDetailController(ProductDetailController controller) {
      injectProductDetailController2(controller);
    }

    @Override
    public void injectProductDetailPageController(ProductDetailPageController controller) {
      injectProductDetailPageController2(controller);
    }

    @Override
    public void injectProductDetailView(ProductDetailView view) {
      injectProductDetailView2(view);
    }

    @Override
    public void injectProductFilterController(ProductFilterController controller) {
      injectProductFilterController2(controller);
    }

    @Override
    public void injectProductView(ProductView view) {
      injectProductView2(view);
    }

    @Override
    public void injectProfileController(ProfileController controller) {
      injectProfileController2(controller);
    }

    @Override
    public void injectProfileLogoutController(ProfileLogoutController controller) {
      injectProfileLogoutController2(controller);
    }

    @Override
    public void injectRadioController(RadioController controller) {
      injectRadioController2(controller);
    }

    @Override
    public void injectSelectCountryContextView(SelectCountryContextView view) {
      injectSelectCountryContextView2(view);
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
      injectSettingsFragment2(fragment);
    }

    @Override
    public void injectSocialMediaView(SocialMediaView view) {
      injectSocialMediaView2(view);
    }

    @Override
    public void injectStoreDetailFragment(StoreDetailFragment fragment) {
      injectStoreDetailFragment2(fragment);
    }

    @Override
    public void injectStoreLocatorController(StoreLocatorController controller) {
      injectStoreLocatorController2(controller);
    }

    @Override
    public void injectStoreLocatorView(StoreLocatorView view) {
      injectStoreLocatorView2(view);
    }

    /**
     * storeRepository() and locationRepository() are both unscoped. This controller and
     * StoreLocatorView therefore receive separate StoreRepository and LocationRepository
     * instances.
     */
    private StoreLocatorController injectStoreLocatorController2(StoreLocatorController instance) {
      StoreLocatorController_MembersInjector.injectStoreRepository(instance, storeRepository());
      StoreLocatorController_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      // The new LocationRepository is built from the application Context alone.
      StoreLocatorController_MembersInjector.injectLocationRepository(instance, locationRepository());
      StoreLocatorController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      StoreLocatorController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      return instance;
    }

    private StoreDetailFragment injectStoreDetailFragment2(StoreDetailFragment instance) {
      StoreDetailFragment_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      StoreDetailFragment_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets ten fields, all cached singletons. The order matters only for which one is created
     * first: LikeRepository (18), CollectionRepository (21) and ProductFilterRepository (20) are
     * requested before ProductRepository (19). When case 19 then reads them, it reuses those
     * instances instead of creating them.
     */
    private ProductController injectProductController2(ProductController instance) {
      ProductController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      ProductController_MembersInjector.injectCoachMarkRepository(instance, (CoachMarkRepository) singletonCImpl.provideCoachMarkRepositoryProvider.get());
      ProductController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProductController_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      ProductController_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      ProductController_MembersInjector.injectCollectionRepository(instance, (CollectionRepository) singletonCImpl.provideCollectionRepositoryProvider.get());
      ProductController_MembersInjector.injectProductFilterRepository(instance, (ProductFilterRepository) singletonCImpl.provideProductFilterRepositoryProvider.get());
      ProductController_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      ProductController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProductController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Both fields are cached singletons shared with OutfitsController.
     */
    private OutfitFeedController injectOutfitFeedController2(OutfitFeedController instance) {
      OutfitFeedController_MembersInjector.injectCollectionRepository(instance, (CollectionRepository) singletonCImpl.provideCollectionRepositoryProvider.get());
      OutfitFeedController_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    /**
     * Four cached singletons; CollectionRepository and ConnectionMonitor are the same objects
     * given to OutfitFeedController.
     */
    private OutfitsController injectOutfitsController2(OutfitsController instance) {
      OutfitsController_MembersInjector.injectCollectionRepository(instance, (CollectionRepository) singletonCImpl.provideCollectionRepositoryProvider.get());
      OutfitsController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      OutfitsController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      OutfitsController_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    private OutfitFeedView injectOutfitFeedView2(OutfitFeedView instance) {
      OutfitFeedView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * LikeRepository here is the single cached instance (id 18) that also backs ProductRepository.
     */
    private OutfitsView injectOutfitsView2(OutfitsView instance) {
      OutfitsView_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      OutfitsView_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      OutfitsView_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      OutfitsView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * viewConfigRepository() builds a new repository, with new local and remote view-config
     * sources, on every call, unlike the cached repositories around it.
     */
    private SocialMediaView injectSocialMediaView2(SocialMediaView instance) {
      SocialMediaView_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      SocialMediaView_MembersInjector.injectViewConfigRepository(instance, singletonCImpl.viewConfigRepository());
      return instance;
    }

    /**
     * lifeStyleRepository() creates a fresh LifeStyleRepository and remote data source on each
     * call. The remote source receives the base Retrofit client directly, as well as a
     * LifeStyleService built from that client.
     */
    private RadioController injectRadioController2(RadioController instance) {
      RadioController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      RadioController_MembersInjector.injectUserInteractionRepository(instance, singletonCImpl.userInteractionRepository());
      RadioController_MembersInjector.injectLifeStyleRepository(instance, lifeStyleRepository());
      RadioController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      RadioController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      RadioController_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    /**
     * Receives two objects built fresh (the view-config and lifestyle repositories), one from the
     * activity component (interstitial) and five cached singletons.
     */
    private FashionController injectFashionController2(FashionController instance) {
      FashionController_MembersInjector.injectViewConfigRepository(instance, singletonCImpl.viewConfigRepository());
      FashionController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      FashionController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      FashionController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      FashionController_MembersInjector.injectLifeStyleRepository(instance, lifeStyleRepository());
      FashionController_MembersInjector.injectInterstitialRepository(instance, activityCImpl.interstitialRepository());
      FashionController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      FashionController_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    private LifestyleController injectLifestyleController2(LifestyleController instance) {
      LifestyleController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LifestyleController_MembersInjector.injectLifeStyleRepository(instance, lifeStyleRepository());
      LifestyleController_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      LifestyleController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      LifestyleController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LifestyleController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Same mix as FashionController: a new LifeStyleRepository, a new UserInteractionRepository
     * and a new InterstitialRepository from activityCImpl.
     */
    private NewsController injectNewsController2(NewsController instance) {
      NewsController_MembersInjector.injectLifeStyleRepository(instance, lifeStyleRepository());
      NewsController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      NewsController_MembersInjector.injectUserInteractionRepository(instance, singletonCImpl.userInteractionRepository());
      NewsController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      NewsController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      NewsController_MembersInjector.injectInterstitialRepository(instance, activityCImpl.interstitialRepository());
      return instance;
    }

    /**
     * Seven cached singletons. LikeRepository is the same instance given to ProductView and
     * ProductDetailView.
     */
    private LifeStyleView injectLifeStyleView2(LifeStyleView instance) {
      LifeStyleView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LifeStyleView_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    private NewsView injectNewsView2(NewsView instance) {
      NewsView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      NewsView_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * The first get of LoyaltyRepository (id 17), anywhere in the graph, builds four data sources
     * and reads six other cached singletons. After that, every loyalty controller and view shares
     * the one repository instance.
     */
    private LoyaltyCardController injectLoyaltyCardController2(LoyaltyCardController instance) {
      LoyaltyCardController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyCardController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LoyaltyCardController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private LoyaltyCardView injectLoyaltyCardView2(LoyaltyCardView instance) {
      LoyaltyCardView_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    private LoyaltyView injectLoyaltyView2(LoyaltyView instance) {
      LoyaltyView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      LoyaltyView_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * The coupon and reward detail controllers receive the same two shared singletons.
     */
    private LoyaltyCouponDetailController injectLoyaltyCouponDetailController2(
        LoyaltyCouponDetailController instance) {
      LoyaltyCouponDetailController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyCouponDetailController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private LoyaltyRewardDetailController injectLoyaltyRewardDetailController2(
        LoyaltyRewardDetailController instance) {
      LoyaltyRewardDetailController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyRewardDetailController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * The scan-receipt and add-receipt controllers receive the same four dependencies, including
     * the shared Moshi instance.
     */
    private LoyaltyScanReceiptController injectLoyaltyScanReceiptController2(
        LoyaltyScanReceiptController instance) {
      LoyaltyScanReceiptController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LoyaltyScanReceiptController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyScanReceiptController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LoyaltyScanReceiptController_MembersInjector.injectMoshi(instance, (Moshi) singletonCImpl.provideMoshiProvider.get());
      return instance;
    }

    private LoyaltyAddReceiptController injectLoyaltyAddReceiptController2(
        LoyaltyAddReceiptController instance) {
      LoyaltyAddReceiptController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LoyaltyAddReceiptController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyAddReceiptController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      LoyaltyAddReceiptController_MembersInjector.injectMoshi(instance, (Moshi) singletonCImpl.provideMoshiProvider.get());
      return instance;
    }

    private LoyaltyLandingPageView injectLoyaltyLandingPageView2(LoyaltyLandingPageView instance) {
      LoyaltyLandingPageView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private LoyaltyConfirmationController injectLoyaltyConfirmationController2(
        LoyaltyConfirmationController instance) {
      LoyaltyConfirmationController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      LoyaltyConfirmationController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      LoyaltyConfirmationController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      return instance;
    }

    /**
     * The detail, landing and confirmation views each receive only the shared
     * TranslationRepository.
     */
    private LoyaltyCouponDetailView injectLoyaltyCouponDetailView2(LoyaltyCouponDetailView instance) {
      LoyaltyCouponDetailView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private LoyaltyRewardDetailView injectLoyaltyRewardDetailView2(LoyaltyRewardDetailView instance) {
      LoyaltyRewardDetailView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private LoyaltyConfirmationView injectLoyaltyConfirmationView2(LoyaltyConfirmationView instance) {
      LoyaltyConfirmationView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private PasswordResetView injectPasswordResetView2(PasswordResetView instance) {
      PasswordResetView_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    /**
     * Gets its own StoreRepository and LocationRepository, separate from those given to
     * StoreLocatorController.
     */
    private StoreLocatorView injectStoreLocatorView2(StoreLocatorView instance) {
      StoreLocatorView_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      StoreLocatorView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      StoreLocatorView_MembersInjector.injectStoreRepository(instance, storeRepository());
      StoreLocatorView_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      StoreLocatorView_MembersInjector.injectLocationRepository(instance, locationRepository());
      return instance;
    }

    /**
     * Seven cached singletons, with no object built per injection.
     */
    private ProductView injectProductView2(ProductView instance) {
      ProductView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      ProductView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProductView_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      ProductView_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProductView_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      ProductView_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      ProductView_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    private SelectCountryContextView injectSelectCountryContextView2(
        SelectCountryContextView instance) {
      SelectCountryContextView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives the media Cache (id 24), which is built once from the application context and
     * shared across the graph; no other helper in this component injects it.
     */
    private ProductDetailController injectProductDetailController2(ProductDetailController instance) {
      ProductDetailController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectCoachMarkRepository(instance, (CoachMarkRepository) singletonCImpl.provideCoachMarkRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      ProductDetailController_MembersInjector.injectCache(instance, (Cache) singletonCImpl.provideExoPlayerFactoryCacheProvider.get());
      return instance;
    }

    /**
     * Two cached singletons shared with ProductDetailController.
     */
    private ProductDetailPageController injectProductDetailPageController2(
        ProductDetailPageController instance) {
      ProductDetailPageController_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      ProductDetailPageController_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      return instance;
    }

    private ProductDetailView injectProductDetailView2(ProductDetailView instance) {
      ProductDetailView_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      ProductDetailView_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProductDetailView_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      ProductDetailView_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProductDetailView_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      ProductDetailView_MembersInjector.injectConnectionMonitor(instance, (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
      return instance;
    }

    /**
     * Only StoreRepository is built per injection; the other six fields are cached singletons.
     */
    private EditProfileController injectEditProfileController2(EditProfileController instance) {
      EditProfileController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      EditProfileController_MembersInjector.injectStoreRepository(instance, storeRepository());
      EditProfileController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      EditProfileController_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      EditProfileController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      EditProfileController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      EditProfileController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    private ProfileLogoutController injectProfileLogoutController2(ProfileLogoutController instance) {
      ProfileLogoutController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      return instance;
    }

    /**
     * Five cached singletons.
     */
    private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectCountryRepository(instance, (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get());
      SettingsFragment_MembersInjector.injectPreferencesRepository(instance, (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
      return instance;
    }

    /**
     * Sets nine fields. viewConfigRepository() is built fresh here, while ProductFilterRepository
     * (id 20) holds a separate ViewConfigRepository created when that singleton was first built.
     */
    private ProductFilterController injectProductFilterController2(ProductFilterController instance) {
      ProductFilterController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectLikeRepository(instance, (LikeRepository) singletonCImpl.likeRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectViewConfigRepository(instance, singletonCImpl.viewConfigRepository());
      ProductFilterController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectProductFilterRepository(instance, (ProductFilterRepository) singletonCImpl.provideProductFilterRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      ProductFilterController_MembersInjector.injectCollectionRepository(instance, (CollectionRepository) singletonCImpl.provideCollectionRepositoryProvider.get());
      return instance;
    }

    /**
     * InterstitialRepository is requested through activityCImpl because its helper is defined on
     * the activity component. It is still a new instance on each call.
     */
    private ProfileController injectProfileController2(ProfileController instance) {
      ProfileController_MembersInjector.injectLoyaltyRepository(instance, (LoyaltyRepository) singletonCImpl.provideLoyaltyRepositoryProvider.get());
      ProfileController_MembersInjector.injectCustomerRepository(instance, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());
      ProfileController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      ProfileController_MembersInjector.injectConfigRepository(instance, (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get());
      ProfileController_MembersInjector.injectDoubleOptInRepository(instance, (DoubleOptInRepository) singletonCImpl.provideDoubleOptInRepositoryProvider.get());
      ProfileController_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      ProfileController_MembersInjector.injectInterstitialRepository(instance, activityCImpl.interstitialRepository());
      return instance;
    }

    /**
     * Both fields are shared singletons.
     */
    private EPRFragment injectEPRFragment2(EPRFragment instance) {
      EPRFragment_MembersInjector.injectProductRepository(instance, (ProductRepository) singletonCImpl.provideProductRepositoryProvider.get());
      EPRFragment_MembersInjector.injectTranslationRepository(instance, (TranslationRepository) singletonCImpl.provideTranslationRepositoryProvider.get());
      return instance;
    }

    /**
     * Receives only the shared AnalyticsRepository.
     */
    private CouponController injectCouponController2(CouponController instance) {
      CouponController_MembersInjector.injectAnalyticsRepository(instance, (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get());
      return instance;
    }

    /**
     * Identical to the helper in ViewCImpl; each call creates a new local source over the cached
     * database.
     */
    private StoreLocalDataSource storeLocalDataSource() {
      return new StoreLocalDataSource((NYRoomDatabase) singletonCImpl.provideDatabaseProvider.get());
    }

    private StoreRemoteDataSource storeRemoteDataSource() {
      return new StoreRemoteDataSource(singletonCImpl.storeService(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
    }

    /**
     * Builds a new StoreRepository on each call. The callers in this class are
     * StoreLocatorController, StoreLocatorView and EditProfileController.
     */
    private StoreRepository storeRepository() {
      return new StoreRepository(storeLocalDataSource(), storeRemoteDataSource(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());
    }

    /**
     * Passes four dependencies. Two of them are the cached base Retrofit client in different
     * forms: the LifeStyleService created from it, and the client itself.
     */
    private LifeStyleRemoteDataSource lifeStyleRemoteDataSource() {
      return new LifeStyleRemoteDataSource(singletonCImpl.lifeStyleService(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), (Retrofit) singletonCImpl.provideBaseApiProvider.get(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get());
    }

    /**
     * Wraps a new remote source, so NewsController, LifestyleController, RadioController and
     * FashionController each get a separate instance.
     */
    private LifeStyleRepository lifeStyleRepository() {
      return new LifeStyleRepository(lifeStyleRemoteDataSource());
    }

    /**
     * Builds an uncached LocationRepository from the application Context.
     */
    private LocationRepository locationRepository() {
      return new LocationRepository(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
    }
  }

  /**
   * Component for views inside fragments. It declares no inject methods and only keeps references
   * to its enclosing components.
   */
  private static final class ViewWithFragmentCImpl extends NYApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Builder for the view-model component; both setters must be called before build().
   */
  private static final class ViewModelCBuilder implements NYApplication_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException if savedStateHandle or
     * viewModelLifecycle was never set. The setters already reject null, so this check only
     * catches a setter that was not called.
     */
    @Override
    public NYApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Activity builder: activity(...) must be called before build().
   */
  private static final class ActivityCBuilder implements NYApplication_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.ActivityC build() {
      // Throws IllegalStateException if activity(...) was never called.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * View builder bound to one activity component; each ViewCImpl it builds shares that activity's
   * singletons.
   */
  private static final class ViewCBuilder implements NYApplication_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * Fragment builder; calling fragment(...) is required before build().
   */
  private static final class FragmentCBuilder implements NYApplication_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for fragment-hosted views; view(...) must be set before build().
   */
  private static final class ViewWithFragmentCBuilder implements NYApplication_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Service builder returned by the root's serviceComponentBuilder(); calling service(...) is
   * required before build().
   */
  private static final class ServiceCBuilder implements NYApplication_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Retained-component builder; it needs a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements NYApplication_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public NYApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * Root component. It stores the ten modules and declares one raw Provider field per cached
   * binding. It also defines the helpers that build unscoped data sources and Retrofit services on
   * every call. All cached bindings are created through the nested SwitchingProvider, so the root
   * never constructs them eagerly.
   */
  private static final class SingletonCImpl extends NYApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final ApplicationModule applicationModule;

    private final PlayServiceModule playServiceModule;

    private final DatabaseModule databaseModule;

    private final CustomerModule customerModule;

    private final ConfigModule configModule;

    private final PreferencesModule preferencesModule;

    private final ServiceModule serviceModule;

    private final CountryModule countryModule;

    private final ProductModule productModule;

    /**
     * Self reference passed to each SwitchingProvider, so the switch cases can read this
     * component's modules, providers and helpers.
     */
    private final SingletonCImpl singletonCImpl = this;

    /**
     * The provider fields are raw types, so every get() returns Object and each call site casts
     * the result. A mismatch between a field and its SwitchingProvider id would only fail at run
     * time, with ClassCastException.
     */
    private Provider provideConfigRepositoryProvider;

    private Provider provideCustomerRepositoryProvider;

    private Provider provideTranslationRepositoryProvider;

    private Provider provideAnalyticsRepositoryProvider;

    private Provider provideTokenSourceProvider;

    /**
     * Unwrapped provider that builds a new ConnectionMonitorImpl on every get(). It is read only
     * by provideConnectionMonitorProvider, which caches the first result.
     */
    private Provider connectionMonitorImplProvider;

    /**
     * The one cached ConnectionMonitor, shared by every remote data source, activity and view in
     * the graph.
     */
    private Provider provideConnectionMonitorProvider;

    private Provider likeRepositoryProvider;

    private Provider providePushTargetRepositoryProvider;

    private Provider provideExoPlayerFactoryCacheProvider;

    private Provider provideMoshiProvider;

    private Provider provideApplicationScopeProvider;

    private Provider providePreferencesRepositoryProvider;

    private Provider provideBaseApiProvider;

    private Provider provideDeviceDataProvider;

    private Provider provideDatabaseProvider;

    /**
     * Wrapped in SingleCheck rather than DoubleCheck. The result is memoized without locking, so
     * concurrent first calls may build the assisted factory more than once. Each such factory only
     * reads the cached PushTargetRepository provider.
     */
    private Provider registerPushTokenWorker_AssistedFactoryProvider;

    private Provider provideWorkManagerConfigurationProvider;

    /**
     * Like connectionMonitorImplProvider, this creates a new TokenSourceImpl on every get();
     * provideTokenSourceProvider wraps it to cache one instance.
     */
    private Provider tokenSourceImplProvider;

    private Provider provideAppUpdateManagerProvider;

    private Provider provideCountryRepositoryProvider;

    private Provider provideLoyaltyRepositoryProvider;

    private Provider provideProductFilterRepositoryProvider;

    private Provider provideProductRepositoryProvider;

    private Provider provideCollectionRepositoryProvider;

    private Provider provideDoubleOptInRepositoryProvider;

    private Provider provideCoachMarkRepositoryProvider;

    /**
     * Second Retrofit binding (id 25), separate from provideBaseApiProvider (id 6); only
     * metadataService() reads it.
     */
    private Provider provideStreamWatchApiProvider;

    /**
     * Parameters arrive in the order the builder passes them and are copied to fields. initialize
     * then creates the providers. All providers must exist before any get() runs, because switch
     * cases read other provider fields.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        ApplicationModule applicationModuleParam, ConfigModule configModuleParam,
        CountryModule countryModuleParam, CustomerModule customerModuleParam,
        DatabaseModule databaseModuleParam, PlayServiceModule playServiceModuleParam,
        PreferencesModule preferencesModuleParam, ProductModule productModuleParam,
        ServiceModule serviceModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.applicationModule = applicationModuleParam;
      this.playServiceModule = playServiceModuleParam;
      this.databaseModule = databaseModuleParam;
      this.customerModule = customerModuleParam;
      this.configModule = configModuleParam;
      this.preferencesModule = preferencesModuleParam;
      this.serviceModule = serviceModuleParam;
      this.countryModule = countryModuleParam;
      this.productModule = productModuleParam;
      initialize(applicationContextModuleParam, applicationModuleParam, configModuleParam, countryModuleParam, customerModuleParam, databaseModuleParam, playServiceModuleParam, preferencesModuleParam, productModuleParam, serviceModuleParam);

    }

    /**
     * New on each call and built from the cached preferences and Moshi; only case 0 uses it.
     */
    private ConfigLocalDataSource configLocalDataSource() {
      return new ConfigLocalDataSource((PreferencesRepository) providePreferencesRepositoryProvider.get(), (Moshi) provideMoshiProvider.get());
    }

    /**
     * New on each call, with the ConfigService requested from ServiceModule again.
     */
    private ConfigRemoteDataSource configRemoteDataSource() {
      return new ConfigRemoteDataSource(configService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * New on each call; it is built once in practice, because only case 8 uses it and that result
     * is cached.
     */
    private TranslationRemoteDataSource translationRemoteDataSource() {
      return new TranslationRemoteDataSource(translationService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * Shares the cached Room database. If this is the first use, case 9 creates the database,
     * which in turn needs Moshi and PreferencesRepository.
     */
    private TranslationLocalDataSource translationLocalDataSource() {
      return new TranslationLocalDataSource((NYRoomDatabase) provideDatabaseProvider.get());
    }

    /**
     * Like coachMarkRemoteDataSource, it takes only its service and no ConnectionMonitor.
     */
    private PushTargetRemoteDataSource pushTargetRemoteDataSource() {
      return new PushTargetRemoteDataSource(pushTargetService());
    }

    /**
     * Builds a HiltWorkerFactory from the worker map. Only case 10 calls it, so it runs when the
     * cached WorkManager configuration is first created.
     */
    private HiltWorkerFactory hiltWorkerFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
    }

    /**
     * Not cached: each caller, including AnalyticsRepository (13) and LikeRepository (18), gets a
     * separate UserInteractionRepository over the same cached config and preferences.
     */
    private UserInteractionRepository userInteractionRepository() {
      return new UserInteractionRepository((ConfigRepository) provideConfigRepositoryProvider.get(), (PreferencesRepository) providePreferencesRepositoryProvider.get());
    }

    /**
     * Needs the application Context and the cached ConnectionMonitor. It is called only from case
     * 13, so it is built once, together with AnalyticsRepository.
     */
    private FirebaseDataSource firebaseDataSource() {
      return new FirebaseDataSource(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * New on each call. MessagingService injection and TokenSourceImpl (id 14) both use it, so the
     * two hold different NYMessagingService instances that share the same analytics and
     * push-target repositories.
     */
    private NYMessagingService nYMessagingService() {
      return new NYMessagingService((AnalyticsRepository) provideAnalyticsRepositoryProvider.get(), (PushTargetRepository) providePushTargetRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private CountryLocalDataSource countryLocalDataSource() {
      return new CountryLocalDataSource((NYRoomDatabase) provideDatabaseProvider.get());
    }

    private CountryRemoteDataSource countryRemoteDataSource() {
      return new CountryRemoteDataSource(countryService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private LoyaltyLocalDataSource loyaltyLocalDataSource() {
      return new LoyaltyLocalDataSource((NYRoomDatabase) provideDatabaseProvider.get());
    }

    private HttpLoyaltyDataSource httpLoyaltyDataSource() {
      return new HttpLoyaltyDataSource(loyaltyService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private ReceiptRemoteDataSource receiptRemoteDataSource() {
      return new ReceiptRemoteDataSource(receiptService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * The landing-page source is fed by the cached ConfigRepository rather than by a network
     * service.
     */
    private LandingPageDataSource landingPageDataSource() {
      return new LandingPageDataSource((ConfigRepository) provideConfigRepositoryProvider.get());
    }

    /**
     * Takes CustomerRepository as well as the service and the monitor.
     */
    private LikeRemoteDataSource likeRemoteDataSource() {
      return new LikeRemoteDataSource(likeService(), (CustomerRepository) provideCustomerRepositoryProvider.get(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * Asks ServiceModule for the like service on each call, using the cached base Retrofit client;
     * this component does not cache the service.
     */
    private LikeService likeService() {
      return ServiceModule_ProvideLikeServiceFactory.provideLikeService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private ViewConfigLocalDataSource viewConfigLocalDataSource() {
      return new ViewConfigLocalDataSource((PreferencesRepository) providePreferencesRepositoryProvider.get(), (Moshi) provideMoshiProvider.get());
    }

    private ViewConfigRemoteDataSource viewConfigRemoteDataSource() {
      return new ViewConfigRemoteDataSource(viewConfigService(), (CustomerRepository) provideCustomerRepositoryProvider.get(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * Combines new local and remote view-config sources with three cached singletons. It is called
     * from FragmentCImpl helpers and from case 20, and case 20 keeps its instance for the lifetime
     * of ProductFilterRepository.
     */
    private ViewConfigRepository viewConfigRepository() {
      return new ViewConfigRepository(viewConfigLocalDataSource(), viewConfigRemoteDataSource(), (CustomerRepository) provideCustomerRepositoryProvider.get(), (PreferencesRepository) providePreferencesRepositoryProvider.get(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private ProductFilterRemoteDataSource productFilterRemoteDataSource() {
      return new ProductFilterRemoteDataSource(filterService(), (CustomerRepository) provideCustomerRepositoryProvider.get(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private ProductRemoteDataSource productRemoteDataSource() {
      return new ProductRemoteDataSource(productService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private CollectionRemoteDataSource collectionRemoteDataSource() {
      return new CollectionRemoteDataSource(collectionService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    private CoachMarkRemoteDataSource coachMarkRemoteDataSource() {
      return new CoachMarkRemoteDataSource(coachMarkService());
    }

    /**
     * Built only for NYApplication injection. It needs the cached config and translation
     * repositories, so injecting the application forces them to be created, along with the
     * CustomerRepository behind ConfigRepository.
     */
    private ShortcutHandler shortcutHandler() {
      return new ShortcutHandler((ConfigRepository) provideConfigRepositoryProvider.get(), (TranslationRepository) provideTranslationRepositoryProvider.get());
    }

    private DoubleOptInRemoteDataSource doubleOptInRemoteDataSource() {
      return new DoubleOptInRemoteDataSource(doubleOptInService(), (ConnectionMonitor) provideConnectionMonitorProvider.get());
    }

    /**
     * Only assigns provider fields; no SwitchingProvider.get() runs here, so the assignments do
     * not have to follow dependency order. For example, ProductRepository (19) is assigned after
     * ProductFilterRepository (20) and CollectionRepository (21). It could come first without
     * effect, because a case reads other fields only when its get() is first called.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final ApplicationModule applicationModuleParam, final ConfigModule configModuleParam,
        final CountryModule countryModuleParam, final CustomerModule customerModuleParam,
        final DatabaseModule databaseModuleParam, final PlayServiceModule playServiceModuleParam,
        final PreferencesModule preferencesModuleParam, final ProductModule productModuleParam,
        final ServiceModule serviceModuleParam) {
      // DoubleCheck.provider caches the first result with thread-safe double-checked locking,
      // which gives one instance per SingletonCImpl.
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(singletonCImpl, 2));
      this.provideApplicationScopeProvider = DoubleCheck.provider(new SwitchingProvider<CoroutineScope>(singletonCImpl, 3));
      // Id 4 builds ConnectionMonitorImpl. Caching is applied in the assignment just after, so the
      // ConnectionMonitor binding is a single shared instance.
      this.connectionMonitorImplProvider = new SwitchingProvider<>(singletonCImpl, 4);
      this.provideConnectionMonitorProvider = DoubleCheck.provider(connectionMonitorImplProvider);
      this.providePreferencesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PreferencesRepository>(singletonCImpl, 5));
      this.provideBaseApiProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 6));
      this.provideDeviceDataProvider = DoubleCheck.provider(new SwitchingProvider<DeviceData>(singletonCImpl, 7));
      // CustomerRepository (id 1) depends on ids 2, 3, 4 (through the cached wrapper), 5, 6 and 7,
      // plus a new CustomerService.
      this.provideCustomerRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CustomerRepository>(singletonCImpl, 1));
      // The first get of ConfigRepository (id 0) also builds CustomerRepository if it does not
      // exist yet.
      this.provideConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConfigRepository>(singletonCImpl, 0));
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<NYRoomDatabase>(singletonCImpl, 9));
      this.provideTranslationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TranslationRepository>(singletonCImpl, 8));
      this.providePushTargetRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PushTargetRepository>(singletonCImpl, 12));
      this.registerPushTokenWorker_AssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<RegisterPushTokenWorker_AssistedFactory>(singletonCImpl, 11));
      // Id 10 calls hiltWorkerFactory(), which reads
      // registerPushTokenWorker_AssistedFactoryProvider. That field is assigned just before, but
      // only its assignment before any get() matters.
      this.provideWorkManagerConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<androidx.work.Configuration>(singletonCImpl, 10));
      // Example of a first call. get() runs case 13, whose userInteractionRepository() reads
      // ConfigRepository (0). That builds CustomerRepository (1), which in turn builds Moshi (2),
      // the scope (3), ConnectionMonitor (4), preferences (5), Retrofit (6) and DeviceData (7).
      // Case 0 then adds the config local and remote sources. Case 13 finishes with the cached
      // preferences and a new FirebaseDataSource.
      this.provideAnalyticsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsRepository>(singletonCImpl, 13));
      this.tokenSourceImplProvider = new SwitchingProvider<>(singletonCImpl, 14);
      this.provideTokenSourceProvider = DoubleCheck.provider(tokenSourceImplProvider);
      this.provideAppUpdateManagerProvider = DoubleCheck.provider(new SwitchingProvider<AppUpdateManager>(singletonCImpl, 15));
      this.provideCountryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CountryRepository>(singletonCImpl, 16));
      this.provideLoyaltyRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LoyaltyRepository>(singletonCImpl, 17));
      this.likeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<LikeRepository>(singletonCImpl, 18));
      this.provideProductFilterRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductFilterRepository>(singletonCImpl, 20));
      this.provideCollectionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CollectionRepository>(singletonCImpl, 21));
      this.provideProductRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ProductRepository>(singletonCImpl, 19));
      this.provideDoubleOptInRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DoubleOptInRepository>(singletonCImpl, 22));
      this.provideCoachMarkRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CoachMarkRepository>(singletonCImpl, 23));
      this.provideExoPlayerFactoryCacheProvider = DoubleCheck.provider(new SwitchingProvider<Cache>(singletonCImpl, 24));
      // Id 25 builds a second Retrofit client from the same cached Moshi as id 6.
      this.provideStreamWatchApiProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 25));
    }

    /**
     * Forwards to the helper that sets the application's two fields.
     */
    @Override
    public void injectNYApplication(NYApplication nYApplication) {
      injectNYApplication2(nYApplication);
    }

    /**
     * Returns an empty set, so this graph contributes no value for the fragment context flag.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Returns a new builder bound to this root on each call; the retained component it builds
     * needs a SavedStateHandleHolder.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    /**
     * Returns a new ServiceCBuilder on each call; each ServiceCImpl it builds shares this root.
     */
    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    /**
     * The ServiceModule service helpers below follow one pattern: each reads a cached Retrofit
     * client and asks ServiceModule for the service on every call. This component caches none of
     * the service objects.
     */
    private PushTargetService pushTargetService() {
      return ServiceModule_ProvidePushTargetServiceFactory.providePushTargetService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private CoachMarkService coachMarkService() {
      return ServiceModule_ProvideCoachMarkServiceFactory.provideCoachMarkService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private CollectionService collectionService() {
      return ServiceModule_ProvideCollectionServiceFactory.provideCollectionService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private ConfigService configService() {
      return ServiceModule_ProvideConfigServiceFactory.provideConfigService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private TranslationService translationService() {
      return ServiceModule_ProvideTranslationServiceFactory.provideTranslationService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private CountryService countryService() {
      return ServiceModule_ProvideCountryServiceFactory.provideCountryService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private ProductService productService() {
      return ServiceModule_ProvideProductServiceFactory.provideProductService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private FilterService filterService() {
      return ServiceModule_ProvideFilterServiceFactory.provideFilterService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private ViewConfigService viewConfigService() {
      return ServiceModule_ProvideViewConfigServiceFactory.provideViewConfigService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private LoyaltyService loyaltyService() {
      return ServiceModule_ProvideLoyaltyServiceFactory.provideLoyaltyService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private ReceiptService receiptService() {
      return ServiceModule_ProvideReceiptServiceFactory.provideReceiptService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private CustomerService customerService() {
      return ServiceModule_ProvideCustomerServiceFactory.provideCustomerService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private DoubleOptInService doubleOptInService() {
      return ServiceModule_ProvideOptInServiceFactory.provideOptInService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    private StoreService storeService() {
      return ServiceModule_ProvideStoreServiceFactory.provideStoreService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    /**
     * The key is the worker's fully qualified class name as a plain string. HiltWorkerFactory
     * matches the class name WorkManager asks for against these keys, so moving or renaming
     * RegisterPushTokenWorker without changing this string would leave it unmatched.
     */
    private Map<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>> mapOfStringAndProviderOfWorkerAssistedFactoryOf() {
      return ImmutableMap.<String, javax.inject.Provider<androidx.hilt.work.WorkerAssistedFactory<? extends androidx.work.ListenableWorker>>>of("de.weldalio.apps.android.weldalio.push.RegisterPushTokenWorker", registerPushTokenWorker_AssistedFactoryProvider);
    }

    /**
     * Sets a new ShortcutHandler and the cached WorkManager configuration. On first use, fetching
     * the configuration builds the HiltWorkerFactory and its worker map.
     */
    private NYApplication injectNYApplication2(NYApplication instance) {
      NYApplication_MembersInjector.injectShortcutHandler(instance, shortcutHandler());
      NYApplication_MembersInjector.injectWorkManagerConfiguration(instance, (androidx.work.Configuration) provideWorkManagerConfigurationProvider.get());
      return instance;
    }

    private LifeStyleService lifeStyleService() {
      return ServiceModule_ProvideLifeStyleServiceFactory.provideLifeStyleService(serviceModule, (Retrofit) provideBaseApiProvider.get());
    }

    /**
     * Reads provideStreamWatchApiProvider (id 25); it is the only service helper here not built on
     * the base Retrofit client.
     */
    private MetadataService metadataService() {
      return ServiceModule_ProvideMetadataServiceFactory.provideMetadataService(serviceModule, (Retrofit) provideStreamWatchApiProvider.get());
    }

    /**
     * Root provider class: each id from 0 to 25 maps to one binding. A case reads its dependencies
     * through the root's cached provider fields or its unscoped helpers. Creation order is
     * therefore decided at run time by whichever get() comes first.
     */
    private static final class SwitchingProvider<T> implements Provider {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Every id passed to a SwitchingProvider in initialize needs a case here; an id without
        // one reaches the default branch and throws on the first get().
        switch (id) {
          case 0: // ConfigRepository
          // Reads CustomerRepository through its cached provider, so ConfigRepository and every
          // other consumer share one CustomerRepository.
          return (T) ConfigModule_ProvideConfigRepositoryFactory.provideConfigRepository(singletonCImpl.configModule, (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.configLocalDataSource(), singletonCImpl.configRemoteDataSource());

          case 1: // CustomerRepository
          // Takes nine arguments. customerService() is new, while the rest come from caches or the
          // context module. None of these dependencies may depend back on ConfigRepository or
          // CustomerRepository, or this chain would recurse through get().
          return (T) CustomerModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(singletonCImpl.customerModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (Moshi) singletonCImpl.provideMoshiProvider.get(), (CoroutineScope) singletonCImpl.provideApplicationScopeProvider.get(), (ConnectionMonitor) singletonCImpl.provideConnectionMonitorProvider.get(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.customerService(), (Retrofit) singletonCImpl.provideBaseApiProvider.get(), (DeviceData) singletonCImpl.provideDeviceDataProvider.get());

          case 2: // com.squareup.moshi.Moshi
          // Moshi needs only ApplicationModule, so any chain can create it first. Cases 1, 6, 9,
          // 12, 17 and 25 depend on it directly.
          return (T) ApplicationModule_ProvideMoshiFactory.provideMoshi(singletonCImpl.applicationModule);

          case 3: // kotlinx.coroutines.CoroutineScope
          // A single application scope, shared by CustomerRepository and LaunchActivity.
          return (T) ApplicationModule_ProvideApplicationScopeFactory.provideApplicationScope(singletonCImpl.applicationModule);

          case 4: // ConnectionMonitorImpl
          // Constructed directly rather than through a module method. After the first call,
          // consumers reach it only through provideConnectionMonitorProvider's cache.
          return (T) new ConnectionMonitorImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 5: // PreferencesRepository
          // Preferences need only the application Context, so many other cases can depend on them
          // without risk of a cycle.
          return (T) PreferencesModule_ProvidePreferencesRepositoryFactory.providePreferencesRepository(singletonCImpl.preferencesModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 6: // retrofit2.Retrofit
          // Base API client. Every ServiceModule helper except metadataService() reads it, and
          // ProfileLoginController and LifeStyleRemoteDataSource also receive it directly.
          return (T) ApplicationModule_ProvideBaseApiFactory.provideBaseApi(singletonCImpl.applicationModule, (Moshi) singletonCImpl.provideMoshiProvider.get());

          case 7: // DeviceData
          // DeviceData needs only the application Context and is read only by case 1.
          return (T) ApplicationModule_ProvideDeviceDataFactory.provideDeviceData(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 8: // TranslationRepository
          // Builds new local and remote translation sources once, since this result is cached. The
          // local source can trigger database creation (id 9).
          return (T) ApplicationModule_ProvideTranslationRepositoryFactory.provideTranslationRepository(singletonCImpl.applicationModule, singletonCImpl.translationLocalDataSource(), singletonCImpl.translationRemoteDataSource(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 9: // NYRoomDatabase
          // Database creation reads Moshi and PreferencesRepository, neither of which depends on
          // the database, so opening it never recurses into itself.
          return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(singletonCImpl.databaseModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), (Moshi) singletonCImpl.provideMoshiProvider.get(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());

          case 10: // androidx.work.Configuration
          // The configuration is cached, so the HiltWorkerFactory built inside it lives as long as
          // the graph.
          return (T) ApplicationModule_ProvideWorkManagerConfigurationFactory.provideWorkManagerConfiguration(singletonCImpl.applicationModule, singletonCImpl.hiltWorkerFactory());

          case 11: // RegisterPushTokenWorker_AssistedFactory
          // Anonymous assisted factory. Context and parameters come from WorkManager at creation
          // time, while PushTargetRepository is read from its cached provider on each create call.
          return (T) new RegisterPushTokenWorker_AssistedFactory() {
            @Override
            public RegisterPushTokenWorker create(Context context, WorkerParameters workerParams) {
              // Each call returns a new worker; only the repository is shared between workers.
              return new RegisterPushTokenWorker(context, workerParams, (PushTargetRepository) singletonCImpl.providePushTargetRepositoryProvider.get());
            }
          };

          case 12: // PushTargetRepository
          // Mixes cached singletons with a PushTargetRemoteDataSource made once, for this cached
          // repository.
          return (T) ApplicationModule_ProvidePushTargetRepositoryFactory.providePushTargetRepository(singletonCImpl.applicationModule, (Moshi) singletonCImpl.provideMoshiProvider.get(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.pushTargetRemoteDataSource(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());

          case 13: // AnalyticsRepository
          // Needs a new UserInteractionRepository, the cached preferences and a new
          // FirebaseDataSource. Because the first argument reads ConfigRepository, analytics
          // cannot be created without the config and customer chain.
          return (T) ApplicationModule_ProvideAnalyticsRepositoryFactory.provideAnalyticsRepository(singletonCImpl.applicationModule, singletonCImpl.userInteractionRepository(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get(), singletonCImpl.firebaseDataSource());

          case 14: // TokenSourceImpl
          // Holds its own NYMessagingService, created once here because this id sits behind
          // provideTokenSourceProvider's cache.
          return (T) new TokenSourceImpl(singletonCImpl.nYMessagingService(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 15: // com.google.android.play.core.appupdate.AppUpdateManager
          // Update manager from PlayServiceModule, created once from the application context.
          // Every object that receives UpdateActivity fields shares it.
          return (T) PlayServiceModule_ProvideAppUpdateManagerFactory.provideAppUpdateManager(singletonCImpl.playServiceModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 16: // CountryRepository
          // Country repository built from new local (database-backed) and remote sources; the
          // first get opens the database if it is not open yet.
          return (T) CountryModule_ProvideCountryRepositoryFactory.provideCountryRepository(singletonCImpl.countryModule, singletonCImpl.countryLocalDataSource(), singletonCImpl.countryRemoteDataSource());

          case 17: // LoyaltyRepository
          // Takes eleven arguments. For example, when NavigationDrawer injection requests it
          // first, this case builds four data sources and reads Customer, Country, Config,
          // Analytics, Preferences and Moshi from their caches, creating any that do not exist
          // yet.
          return (T) CustomerModule_ProvideLoyaltyRepositoryFactory.provideLoyaltyRepository(singletonCImpl.customerModule, singletonCImpl.loyaltyLocalDataSource(), singletonCImpl.httpLoyaltyDataSource(), singletonCImpl.receiptRemoteDataSource(), singletonCImpl.landingPageDataSource(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), (CountryRepository) singletonCImpl.provideCountryRepositoryProvider.get(), (ConfigRepository) singletonCImpl.provideConfigRepositoryProvider.get(), (AnalyticsRepository) singletonCImpl.provideAnalyticsRepositoryProvider.get(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get(), (Moshi) singletonCImpl.provideMoshiProvider.get());

          case 18: // LikeRepository
          // Constructed directly. Its UserInteractionRepository is a separate object from the one
          // inside AnalyticsRepository.
          return (T) new LikeRepository(singletonCImpl.likeRemoteDataSource(), singletonCImpl.userInteractionRepository(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());

          case 19: // ProductRepository
          // Depends on three other cached repositories (20, 18 and 21). If none exists yet, a
          // single get here creates all three, and ProductFilterRepository in turn builds its own
          // ViewConfigRepository.
          return (T) ProductModule_ProvideProductRepositoryFactory.provideProductRepository(singletonCImpl.productModule, singletonCImpl.productRemoteDataSource(), (ProductFilterRepository) singletonCImpl.provideProductFilterRepositoryProvider.get(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), (LikeRepository) singletonCImpl.likeRepositoryProvider.get(), (CollectionRepository) singletonCImpl.provideCollectionRepositoryProvider.get());

          case 20: // ProductFilterRepository
          // Holds a ViewConfigRepository created once here, separate from the ones FragmentCImpl
          // builds per injection.
          return (T) ProductModule_ProvideProductFilterRepositoryFactory.provideProductFilterRepository(singletonCImpl.productModule, singletonCImpl.productFilterRemoteDataSource(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), singletonCImpl.viewConfigRepository());

          case 21: // CollectionRepository
          // Collection repository over a new remote source and the cached CustomerRepository.
          return (T) ProductModule_ProvideCollectionRepositoryFactory.provideCollectionRepository(singletonCImpl.productModule, singletonCImpl.collectionRemoteDataSource(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get());

          case 22: // DoubleOptInRepository
          // Needs the application context directly, in addition to its data source and
          // CustomerRepository.
          return (T) CustomerModule_ProvideDoubleOptInRepositoryFactory.provideDoubleOptInRepository(singletonCImpl.customerModule, singletonCImpl.doubleOptInRemoteDataSource(), (CustomerRepository) singletonCImpl.provideCustomerRepositoryProvider.get(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 23: // CoachMarkRepository
          // Coach-mark repository; its remote source takes only the service, and the preferences
          // come from the cache.
          return (T) ApplicationModule_ProvideCoachMarkRepositoryFactory.provideCoachMarkRepository(singletonCImpl.applicationModule, singletonCImpl.coachMarkRemoteDataSource(), (PreferencesRepository) singletonCImpl.providePreferencesRepositoryProvider.get());

          case 24: // androidx.media3.datasource.cache.Cache
          // Media cache created once from the application context; DoubleCheck keeps a single
          // instance for the whole graph.
          return (T) ApplicationModule_ProvideExoPlayerFactoryCacheFactory.provideExoPlayerFactoryCache(singletonCImpl.applicationModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));

          case 25: // retrofit2.Retrofit
          // Uses the same Moshi as id 6 but a different module method, so the two Retrofit clients
          // are independent objects.
          return (T) ApplicationModule_ProvideStreamWatchApiFactory.provideStreamWatchApi(singletonCImpl.applicationModule, (Moshi) singletonCImpl.provideMoshiProvider.get());

          // Reached only for an id assigned in initialize that has no matching case; the error
          // carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
