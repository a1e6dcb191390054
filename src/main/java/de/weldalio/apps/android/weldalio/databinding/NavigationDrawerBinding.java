/*
 * Binds the navigation_drawer layout, a ConstraintLayout with an anchor view, a banner section,
 * the main header and a RecyclerView for the menu. bind nests two other bindings, and
 * NavHeaderMainBinding.bind in turn binds its four sections, so one call here resolves the whole
 * header tree. Checks run in the order anchor, banner, header tree, recycler view, and the first
 * gap throws.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NavigationDrawerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Kept only as a plain View; no specific widget type is required for it.
   */
  public final View anchor;

  public final BannerDoubleOptInBinding bannerDoubleOptIn;

  public final NavHeaderMainBinding navHeaderMain;

  public final RecyclerView navMenuRecyclerView;

  private NavigationDrawerBinding(ConstraintLayout rootView, View anchor,
      BannerDoubleOptInBinding bannerDoubleOptIn,
      NavHeaderMainBinding navHeaderMain, RecyclerView navMenuRecyclerView) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.bannerDoubleOptIn = bannerDoubleOptIn;
    this.navHeaderMain = navHeaderMain;
    this.navMenuRecyclerView = navMenuRecyclerView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavigationDrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavigationDrawerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached separately, so bind gets the ConstraintLayout root even when
    // a parent is given.
    View root = inflater.inflate(R.layout.navigation_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing view deep in the header, such as its hint text, throws from
   * NavHeaderMainBinding.bind with that id, even if nav_menu_recycler_view is also absent.
   */
  public static NavigationDrawerBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.banner_double_opt_in;
      View bannerDoubleOptIn = ViewBindings.findChildViewById(rootView, id);
      if (bannerDoubleOptIn == null) {
        break missingId;
      }
      BannerDoubleOptInBinding binding_bannerDoubleOptIn = BannerDoubleOptInBinding.bind(bannerDoubleOptIn);

      id = R.id.nav_header_main;
      View navHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMain == null) {
        break missingId;
      }
      NavHeaderMainBinding binding_navHeaderMain = NavHeaderMainBinding.bind(navHeaderMain);

      id = R.id.nav_menu_recycler_view;
      RecyclerView navMenuRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navMenuRecyclerView == null) {
        break missingId;
      }

      return new NavigationDrawerBinding((ConstraintLayout) rootView, anchor,
          binding_bannerDoubleOptIn, binding_navHeaderMain, navMenuRecyclerView);
    }
    // id is the last id assigned before the break, the first one that was not found at this level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
