/*
 * Binds the activity_navigation layout, whose DrawerLayout root holds an included app bar, a
 * bottom navigation bar, a content frame, a navigation drawer and three interstitial views.
 * inflate creates the tree and passes it to bind. bind resolves the children in a fixed order and
 * wraps the included app bar in its own AppBarMainBinding. It either returns a binding with every
 * field set or throws a NullPointerException naming the first absent ID. Callers reach the
 * included bar's views through appBarMain rather than directly.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.navigation.FullscreenInterstitialView;
import de.weldalio.apps.android.weldalio.navigation.NavigationDrawer;
import de.weldalio.apps.android.weldalio.navigation.NotificationInterstitialView;
import de.weldalio.apps.android.weldalio.navigation.PopUpInterstitialView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNavigationBinding implements ViewBinding {
  private final DrawerLayout rootView;

  /**
   * Binding of the included app bar layout, not a raw view; it is created during bind from the
   * view found under R.id.app_bar_main.
   */
  public final AppBarMainBinding appBarMain;

  public final BottomNavigationView bottomNavigationView;

  /**
   * Same object as rootView, since the drawer is the layout's root.
   */
  public final DrawerLayout drawerLayout;

  public final FullscreenInterstitialView fullscreenInterstitialView;

  public final FrameLayout navContent;

  public final NavigationDrawer navigationDrawer;

  public final NotificationInterstitialView notificationInterstitialView;

  public final PopUpInterstitialView popupInterstitialView;

  private ActivityNavigationBinding(DrawerLayout rootView,
      AppBarMainBinding appBarMain, BottomNavigationView bottomNavigationView,
      DrawerLayout drawerLayout,
      FullscreenInterstitialView fullscreenInterstitialView,
      FrameLayout navContent, NavigationDrawer navigationDrawer,
      NotificationInterstitialView notificationInterstitialView,
      PopUpInterstitialView popupInterstitialView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.bottomNavigationView = bottomNavigationView;
    this.drawerLayout = drawerLayout;
    this.fullscreenInterstitialView = fullscreenInterstitialView;
    this.navContent = navContent;
    this.navigationDrawer = navigationDrawer;
    this.notificationInterstitialView = notificationInterstitialView;
    this.popupInterstitialView = popupInterstitialView;
  }

  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  public static ActivityNavigationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNavigationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root that parent's layout parameters.
    // Attaching happens in the next step only when asked, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNavigationBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_main;
      // Looked up as a plain View because it is handed to AppBarMainBinding.bind, which builds the
      // nested binding from it.
      View appBarMain = ViewBindings.findChildViewById(rootView, id);
      if (appBarMain == null) {
        break missingId;
      }
      // If this nested bind throws, the exception propagates past the missingId block unchanged,
      // and the lookups below never run.
      AppBarMainBinding binding_appBarMain = AppBarMainBinding.bind(appBarMain);

      id = R.id.bottom_navigation_view;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, because the drawer is the root; a root of
      // another type throws ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fullscreen_interstitial_view;
      FullscreenInterstitialView fullscreenInterstitialView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenInterstitialView == null) {
        break missingId;
      }

      id = R.id.nav_content;
      FrameLayout navContent = ViewBindings.findChildViewById(rootView, id);
      if (navContent == null) {
        break missingId;
      }

      id = R.id.navigation_drawer;
      NavigationDrawer navigationDrawer = ViewBindings.findChildViewById(rootView, id);
      if (navigationDrawer == null) {
        break missingId;
      }

      id = R.id.notification_interstitial_view;
      NotificationInterstitialView notificationInterstitialView = ViewBindings.findChildViewById(rootView, id);
      if (notificationInterstitialView == null) {
        break missingId;
      }

      id = R.id.popup_interstitial_view;
      PopUpInterstitialView popupInterstitialView = ViewBindings.findChildViewById(rootView, id);
      if (popupInterstitialView == null) {
        break missingId;
      }

      return new ActivityNavigationBinding((DrawerLayout) rootView, binding_appBarMain,
          bottomNavigationView, drawerLayout, fullscreenInterstitialView, navContent,
          navigationDrawer, notificationInterstitialView, popupInterstitialView);
    }
    // For example, with every view present except nav_content, the checks stop at that lookup, id
    // holds R.id.nav_content, and the message ends with the resource name for nav_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
