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

import ke.d_2;
import ke.e_2;
import ke.f_2;
import ke.g_2;

import pe.h_2;
import pe.i_2;

import re.a_2;

/**
 * Holds the application's component hierarchy as nested types: singleton, activity-retained,
 * activity, fragment, view, view-with-fragment, view-model and service. Only the nested types are
 * used.
 */
public final class NYApplication_HiltComponents {
  /**
   * Private so the holder itself is never instantiated.
   */
  private NYApplication_HiltComponents() {
  }

  /**
   * Binds ServiceC.Builder to the type that SingletonC.serviceComponentBuilder returns, so
   * services obtain it from the singleton parent.
   */
  interface ServiceCBuilderModule {
    ne.d_2 bind(ServiceC.Builder builder);
  }

  /**
   * Per-Service component. MessagingService and MusicService get their members injected only
   * because their injector interfaces are listed here. A new injected service needs its interface
   * added here.
   */
  public abstract static class ServiceC implements d_2, a_2,
      MessagingService_GeneratedInjector, MusicService_GeneratedInjector {
    /**
     * Takes the Service the component is created for before build.
     */
    interface Builder extends ne.d_2 {
      @Override
      d_2 build();

      @Override
      ne.d_2 service(Service service);
    }
  }

  /**
   * Binds ViewWithFragmentC.Builder to the type that FragmentC.viewWithFragmentComponentBuilder
   * returns.
   */
  interface ViewWithFragmentCBuilderModule {
    ne.g_2 bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for views inside a fragment. It lists no injector interfaces, so no view gets its
   * members through this scope.
   */
  public abstract static class ViewWithFragmentC implements g_2, a_2 {
    interface Builder extends ne.g_2 {
      @Override
      g_2 build();

      @Override
      ne.g_2 view(View view);
    }
  }

  /**
   * Binds FragmentC.Builder to the type that ActivityC.fragmentComponentBuilder returns.
   */
  interface FragmentCBuilderModule {
    ne.c_2 bind(FragmentC.Builder builder);
  }

  /**
   * Per-Fragment component. Each controller or view listed here is injected in fragment scope.
   * Some controllers, such as CreateProfileController and ProfileLoginController, appear under
   * ActivityC instead. Moving an interface between the two lists changes which scope supplies that
   * class's members.
   */
  public abstract static class FragmentC implements ke.c_2, oe.a_2.b_2, i_2.c_2, a_2, NewsController_GeneratedInjector, NewsView_GeneratedInjector, LifeStyleView_GeneratedInjector, LifestyleController_GeneratedInjector, ProfileController_GeneratedInjector, LoyaltyConfirmationController_GeneratedInjector, LoyaltyConfirmationView_GeneratedInjector, SelectCountryContextView_GeneratedInjector, ChangeAvatarView_GeneratedInjector, EditProfileController_GeneratedInjector, ProfileLogoutController_GeneratedInjector, LoyaltyView_GeneratedInjector, PasswordResetView_GeneratedInjector, LoyaltyLandingPageView_GeneratedInjector, RadioController_GeneratedInjector, SettingsFragment_GeneratedInjector, StoreLocatorController_GeneratedInjector, StoreLocatorView_GeneratedInjector, StoreDetailFragment_GeneratedInjector, CouponController_GeneratedInjector, FashionController_GeneratedInjector, LoyaltyCardController_GeneratedInjector, LoyaltyCardView_GeneratedInjector, LoyaltyCouponDetailController_GeneratedInjector, LoyaltyCouponDetailView_GeneratedInjector, LoyaltyRewardDetailController_GeneratedInjector, LoyaltyRewardDetailView_GeneratedInjector, LoyaltyAddReceiptController_GeneratedInjector, LoyaltyScanReceiptController_GeneratedInjector, OutfitFeedController_GeneratedInjector, OutfitFeedView_GeneratedInjector, ProductController_GeneratedInjector, OutfitsController_GeneratedInjector, OutfitsView_GeneratedInjector, ProductView_GeneratedInjector, EPRFragment_GeneratedInjector, ProductDetailController_GeneratedInjector, ProductDetailPageController_GeneratedInjector, ProductDetailView_GeneratedInjector, ProductFilterController_GeneratedInjector, SocialMediaView_GeneratedInjector {
    // Takes the Fragment the component is bound to before build.
    interface Builder extends ne.c_2 {
      @Override
      ne.c_2 fragment(Fragment fragment);

      @Override
      ke.c_2 build();
    }

    // Declared on both FragmentC and ActivityC, so either scope can hand out the factory.
    @Override
    public abstract oe.a_2.c_2 getHiltInternalFactoryFactory();

    // Views hosted in a fragment get their component from here, which makes ViewWithFragmentC a
    // child of FragmentC.
    @Override
    public abstract ne.g_2 viewWithFragmentComponentBuilder();
  }

  /**
   * Binds ViewC.Builder to the type that ActivityC.viewComponentBuilder returns.
   */
  interface ViewCBuilderModule {
    ne.e_2 bind(ViewC.Builder builder);
  }

  /**
   * Component for views attached directly to an activity. The interstitial views and the
   * navigation drawer are injected here, outside any fragment.
   */
  public abstract static class ViewC implements e_2, a_2, FullscreenInterstitialView_GeneratedInjector, NavigationDrawer_GeneratedInjector, NotificationInterstitialView_GeneratedInjector, PopUpInterstitialView_GeneratedInjector {
    interface Builder extends ne.e_2 {
      @Override
      e_2 build();

      @Override
      ne.e_2 view(View view);
    }
  }

  /**
   * Binds ViewModelC.Builder for use when a view model's component is created.
   */
  interface ViewModelCBuilderModule {
    ne.f_2 bind(ViewModelC.Builder builder);
  }

  /**
   * Per-ViewModel component.
   */
  public abstract static class ViewModelC implements f_2, oe.c_2.d_2, a_2 {
    /**
     * Takes the view model's SavedStateHandle and lifecycle before build, so both are available to
     * bindings in this scope.
     */
    interface Builder extends ne.f_2 {
      @Override
      ne.f_2 savedStateHandle(
          SavedStateHandle handle);

      @Override
      ne.f_2 viewModelLifecycle(
          je.c_2 lifecycle);

      @Override
      f_2 build();
    }

    /**
     * Raw Map, so key and value types are not checked at compile time here.
     */
    @Override
    public abstract Map getHiltViewModelAssistedMap();

    /**
     * Raw Map as well; entries are not type-checked here.
     */
    @Override
    public abstract Map getHiltViewModelMap();
  }

  /**
   * Binds ActivityC.Builder to the type that ActivityRetainedC.activityComponentBuilder returns.
   */
  interface ActivityCBuilderModule {
    ne.a_2 bind(ActivityC.Builder builder);
  }

  /**
   * Per-Activity component. ConnectionActivity, LaunchActivity and UpdateActivity resolve from
   * this package without imports. The controllers listed here are injected at activity scope.
   */
  public abstract static class ActivityC implements ke.a_2, oe.a_2.a_3, oe.e_2, pe.f_2.a_2, i_2.b_2, a_2, ConnectionActivity_GeneratedInjector, LaunchActivity_GeneratedInjector, UpdateActivity_GeneratedInjector, NavigationActivity_GeneratedInjector, CreateProfileController_GeneratedInjector, ChangeAvatarController_GeneratedInjector, FavouriteStoreController_GeneratedInjector, ProfileLoginController_GeneratedInjector, SettingsActivity_GeneratedInjector, SelectCountryActivity_GeneratedInjector, FragmentContainerActivity_GeneratedInjector, ReviewEditorController_GeneratedInjector, TosActivity_GeneratedInjector, WebViewActivity_GeneratedInjector {
    /**
     * Takes the Activity the component is bound to before build.
     */
    interface Builder extends ne.a_2 {
      @Override
      ke.a_2 build();

      @Override
      ne.a_2 activity(Activity activity);
    }

    /**
     * Fragment components are built from here, so they are children of the activity component.
     */
    @Override
    public abstract ne.c_2 fragmentComponentBuilder();

    @Override
    public abstract oe.a_2.c_2 getHiltInternalFactoryFactory();

    /**
     * View components are children of the activity component too.
     */
    @Override
    public abstract ne.e_2 viewComponentBuilder();
  }

  /**
   * Binds ActivityRetainedC.Builder to the type that SingletonC.retainedComponentBuilder returns.
   */
  interface ActivityRetainedCBuilderModule {
    ne.b_2 bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Activity-retained component. In Hilt this scope outlives configuration changes, so activity
   * components built below it share its bindings across recreation.
   */
  public abstract static class ActivityRetainedC implements ke.b_2, pe.a_2.a_3, pe.b_2.d_2, a_2 {
    interface Builder extends ne.b_2 {
      /**
       * Takes the saved-state holder before build.
       */
      @Override
      ne.b_2 savedStateHandleHolder(
          pe.g_2 holder);

      @Override
      ke.b_2 build();
    }

    /**
     * Activity components are built from here, placing them under the retained scope.
     */
    @Override
    public abstract ne.a_2 activityComponentBuilder();

    @Override
    public abstract je.a_2 getActivityRetainedLifecycle();
  }

  /**
   * Root component. It also serves as NYApplication's injector, so the application's fields are
   * filled from singleton scope.
   */
  public abstract static class SingletonC implements le.a_2.a_3, pe.b_2.b_3, h_2.a_2, a_2, NYApplication_GeneratedInjector {
    /**
     * Raw Set; element type is unchecked here.
     */
    @Override
    public abstract Set getDisableFragmentGetContextFix();

    /**
     * Retained components are direct children of the singleton.
     */
    @Override
    public abstract ne.b_2 retainedComponentBuilder();

    /**
     * Service components are direct children of the singleton as well.
     */
    @Override
    public abstract ne.d_2 serviceComponentBuilder();
  }
}
