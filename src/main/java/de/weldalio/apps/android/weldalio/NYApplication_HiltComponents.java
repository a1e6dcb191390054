/*
 * Declares the app's tree of Hilt dependency-injection components as abstract nested classes, each
 * tied to one Android scope: singleton, activity-retained, activity, fragment, view,
 * view-with-fragment, view-model and service. Parents hand out builders for their children.
 * SingletonC yields the ActivityRetainedC and ServiceC builders, ActivityRetainedC yields
 * ActivityC, ActivityC yields FragmentC and ViewC, and FragmentC yields ViewWithFragmentC. A child
 * is therefore reached only through its parent. Components that extend *_GeneratedInjector
 * interfaces gain the inject methods for the classes those interfaces name. Each *CBuilderModule
 * pairs a component's own Builder with the library's general builder type.
 */
package de.weldalio.apps.android.weldalio;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import de.weldalio.apps.android.weldalio.navigation.FullscreenInterstitialView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.navigation.NavigationActivity_GeneratedInjector;
import de.weldalio.apps.android.weldalio.navigation.NavigationDrawer_GeneratedInjector;
import de.weldalio.apps.android.weldalio.navigation.NotificationInterstitialView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.navigation.PopUpInterstitialView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.news.NewsController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.news.NewsView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifeStyleView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.news.lifestyle.LifestyleController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.ProfileController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.confirm.LoyaltyConfirmationView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.create.CreateProfileController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.create.country.SelectCountryContextView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.edit.ChangeAvatarView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.edit.EditProfileController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.edit.FavouriteStoreController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.login.ProfileLoginController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.logout.ProfileLogoutController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.loyalty.LoyaltyView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.passwordReset.PasswordResetView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.profile.welcome.LoyaltyLandingPageView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.push.MessagingService_GeneratedInjector;
import de.weldalio.apps.android.weldalio.radio.MusicService_GeneratedInjector;
import de.weldalio.apps.android.weldalio.radio.RadioController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.settings.SettingsActivity_GeneratedInjector;
import de.weldalio.apps.android.weldalio.settings.SettingsFragment_GeneratedInjector;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.storeLocator.StoreLocatorView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.storeLocator.bottomSheet.storeDetail.StoreDetailFragment_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.country.SelectCountryActivity_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.coupon.CouponController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.fashion.FashionController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.fragmentContainer.FragmentContainerActivity_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.card.LoyaltyCardView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyCouponDetailView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.detail.LoyaltyRewardDetailView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyAddReceiptController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.loyalty.scan.LoyaltyScanReceiptController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.scan.ProductLabelScanController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.outfitFeed.OutfitFeedView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.ProductController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.outfit.OutfitsView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.product.ProductView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.EPRFragment_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailPageController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productDetail.ProductDetailView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.products18.productFilter.ProductFilterController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.review.ReviewEditorController_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.socialMedia.SocialMediaView_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.tos.TosActivity_GeneratedInjector;
import de.weldalio.apps.android.weldalio.ui.webView.WebViewActivity_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Namespace that holds every component and builder-module type as a nested member; it has no state
 * or behaviour of its own.
 */
public final class NYApplication_HiltComponents {
  /**
   * Private and empty, so no instance of the holder can be created; only the nested types are
   * used.
   */
  private NYApplication_HiltComponents() {
  }

  /**
   * Exposes ServiceC.Builder under the library's ServiceComponentBuilder type, so code that asks
   * for that general builder receives this component's builder.
   */
  interface ServiceCBuilderModule {
    dagger.hilt.android.internal.builders.ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Service-scoped component, reached from SingletonC.serviceComponentBuilder(); it gains inject
   * methods for MessagingService and MusicService through the two injector interfaces it extends.
   */
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      MessagingService_GeneratedInjector, MusicService_GeneratedInjector {
    /**
     * Supply the running Service through service(...), then call build(); service returns a
     * ServiceComponentBuilder so the calls can chain.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
      @Override
      ServiceComponent build();

      @Override
      dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
    }
  }

  /**
   * The same pairing as for services, here for views whose component sits below a fragment.
   */
  interface ViewWithFragmentCBuilderModule {
    dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for a View inside a Fragment, whose builder comes from
   * FragmentC.viewWithFragmentComponentBuilder(); it extends no injector interfaces, so it adds no
   * inject methods of its own.
   */
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Pass the View to view(...) before calling build().
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
      @Override
      ViewWithFragmentComponent build();

      @Override
      dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);
    }
  }

  /**
   * Binds FragmentC.Builder to the library's FragmentComponentBuilder, which
   * ActivityC.fragmentComponentBuilder() returns.
   */
  interface FragmentCBuilderModule {
    dagger.hilt.android.internal.builders.FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Fragment-scoped component with the longest injector list here, covering classes such as
   * NewsController, ProfileController, StoreLocatorView and ProductDetailView. It is also the
   * parent of ViewWithFragmentC and the source of default ViewModel factories for fragments.
   */
  public abstract static class FragmentC implements dagger.hilt.android.components.FragmentComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, NewsController_GeneratedInjector, NewsView_GeneratedInjector, LifeStyleView_GeneratedInjector, LifestyleController_GeneratedInjector, ProfileController_GeneratedInjector, LoyaltyConfirmationController_GeneratedInjector, LoyaltyConfirmationView_GeneratedInjector, SelectCountryContextView_GeneratedInjector, ChangeAvatarView_GeneratedInjector, EditProfileController_GeneratedInjector, ProfileLogoutController_GeneratedInjector, LoyaltyView_GeneratedInjector, PasswordResetView_GeneratedInjector, LoyaltyLandingPageView_GeneratedInjector, RadioController_GeneratedInjector, SettingsFragment_GeneratedInjector, StoreLocatorController_GeneratedInjector, StoreLocatorView_GeneratedInjector, StoreDetailFragment_GeneratedInjector, CouponController_GeneratedInjector, FashionController_GeneratedInjector, LoyaltyCardController_GeneratedInjector, LoyaltyCardView_GeneratedInjector, LoyaltyCouponDetailController_GeneratedInjector, LoyaltyCouponDetailView_GeneratedInjector, LoyaltyRewardDetailController_GeneratedInjector, LoyaltyRewardDetailView_GeneratedInjector, LoyaltyAddReceiptController_GeneratedInjector, LoyaltyScanReceiptController_GeneratedInjector, ProductLabelScanController_GeneratedInjector, OutfitFeedController_GeneratedInjector, OutfitFeedView_GeneratedInjector, ProductController_GeneratedInjector, OutfitsController_GeneratedInjector, OutfitsView_GeneratedInjector, ProductView_GeneratedInjector, EPRFragment_GeneratedInjector, ProductDetailController_GeneratedInjector, ProductDetailPageController_GeneratedInjector, ProductDetailView_GeneratedInjector, ProductFilterController_GeneratedInjector, SocialMediaView_GeneratedInjector {
    // Supply the Fragment through fragment(...), then call build().
    interface Builder extends dagger.hilt.android.internal.builders.FragmentComponentBuilder {
      @Override
      dagger.hilt.android.internal.builders.FragmentComponentBuilder fragment(Fragment fragment);

      @Override
      dagger.hilt.android.components.FragmentComponent build();
    }

    // Entry point through which the library's DefaultViewModelFactories obtains the factory used
    // to build a fragment's default ViewModel factory.
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    // Hands out builders for child ViewWithFragmentC components, so views created inside this
    // fragment are injected from the fragment's graph.
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();
  }

  /**
   * Binds ViewC.Builder to the library's ViewComponentBuilder, which
   * ActivityC.viewComponentBuilder() hands out.
   */
  interface ViewCBuilderModule {
    dagger.hilt.android.internal.builders.ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * View component parented by an activity; it injects NavigationDrawer and the three
   * *InterstitialView classes named in its injector list.
   */
  public abstract static class ViewC implements ViewComponent, GeneratedComponent, FullscreenInterstitialView_GeneratedInjector, NavigationDrawer_GeneratedInjector, NotificationInterstitialView_GeneratedInjector, PopUpInterstitialView_GeneratedInjector {
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
      @Override
      ViewComponent build();

      @Override
      dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);
    }
  }

  /**
   * Binds ViewModelC.Builder to the library's ViewModelComponentBuilder.
   */
  interface ViewModelCBuilderModule {
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Component scoped to one ViewModel; through ViewModelFactoriesEntryPoint it gives
   * HiltViewModelFactory the two maps that factory reads when it creates a ViewModel.
   */
  public abstract static class ViewModelC implements ViewModelComponent, dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * Both savedStateHandle(...) and viewModelLifecycle(...) feed the new component before
     * build(), so bindings inside it can depend on the ViewModel's saved state and lifecycle.
     */
    interface Builder extends dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      @Override
      dagger.hilt.android.internal.builders.ViewModelComponentBuilder savedStateHandle(
          SavedStateHandle handle);

      @Override
      dagger.hilt.android.internal.builders.ViewModelComponentBuilder viewModelLifecycle(
          dagger.hilt.android.ViewModelLifecycle lifecycle);

      @Override
      ViewModelComponent build();
    }

    /**
     * Lookup of assisted ViewModel factories, used when a ViewModel is created with assisted
     * arguments.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    /**
     * Lookup of providers for ordinary ViewModels, where the factory finds the ViewModel it was
     * asked for.
     */
    @Override
    public abstract Map getHiltViewModelMap();
  }

  /**
   * Binds ActivityC.Builder to ActivityComponentBuilder, which
   * ActivityRetainedC.activityComponentBuilder() returns.
   */
  interface ActivityCBuilderModule {
    dagger.hilt.android.internal.builders.ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Activity-scoped component that injects the classes listed, among them ConnectionActivity,
   * LaunchActivity, UpdateActivity and NavigationActivity. It also hands out the FragmentC and
   * ViewC builders and supplies ViewModel factories for activities.
   */
  public abstract static class ActivityC implements dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, ConnectionActivity_GeneratedInjector, LaunchActivity_GeneratedInjector, UpdateActivity_GeneratedInjector, NavigationActivity_GeneratedInjector, CreateProfileController_GeneratedInjector, ChangeAvatarController_GeneratedInjector, FavouriteStoreController_GeneratedInjector, ProfileLoginController_GeneratedInjector, SettingsActivity_GeneratedInjector, SelectCountryActivity_GeneratedInjector, FragmentContainerActivity_GeneratedInjector, ReviewEditorController_GeneratedInjector, TosActivity_GeneratedInjector, WebViewActivity_GeneratedInjector {
    /**
     * Give the Activity to activity(...), then call build().
     */
    interface Builder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
      @Override
      dagger.hilt.android.components.ActivityComponent build();

      @Override
      dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);
    }

    /**
     * Builder for FragmentC, used when a fragment hosted by this activity is injected.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

    /**
     * The same default-ViewModel-factory entry point as FragmentC's, here for activities.
     */
    @Override
    public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

    /**
     * Builder for ViewC, so views created directly in this activity draw on the activity's graph.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();
  }

  /**
   * Binds ActivityRetainedC.Builder to ActivityRetainedComponentBuilder, which
   * SingletonC.retainedComponentBuilder() returns.
   */
  interface ActivityRetainedCBuilderModule {
    dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Component that survives activity recreation, such as a rotation, and sits between SingletonC
   * and ActivityC; each new ActivityC is built from its activityComponentBuilder().
   */
  public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent, dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
      /**
       * The SavedStateHandleHolder is given before build(), which gives the retained scope access
       * to saved state across recreation.
       */
      @Override
      dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder savedStateHandleHolder(
          dagger.hilt.android.internal.managers.SavedStateHandleHolder holder);

      @Override
      dagger.hilt.android.components.ActivityRetainedComponent build();
    }

    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

    /**
     * Exposes the ActivityRetainedLifecycle so listeners can be told when the retained scope is
     * cleared.
     */
    @Override
    public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();
  }

  /**
   * Root of the tree: it injects NYApplication and starts every chain of builders, from retained
   * to activity to fragment or view, and separately to service.
   */
  public abstract static class SingletonC implements dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, GeneratedComponent, NYApplication_GeneratedInjector {
    /**
     * Set that the library's FragmentGetContextFix reads to decide whether that fix is turned off.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Entry to the retained component and the first link toward activities, fragments and views.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

    /**
     * Entry to ServiceC for injecting services.
     */
    @Override
    public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();
  }
}
