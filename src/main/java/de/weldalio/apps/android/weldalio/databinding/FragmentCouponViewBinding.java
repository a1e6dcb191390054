/*
 * Binds the coupon detail layout, a ConstraintLayout holding a scroll view, several texts, two
 * images, two dividers, a bottom card, and a loading indicator with its container. bind resolves
 * thirteen ids one after another inside a labeled block and constructs the binding only once all
 * of them are found. The first missing id becomes a NullPointerException that names it. The fields
 * are public and final, so callers read the views straight from the binding and nothing is
 * searched again later.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the coupon detail layout.
 */
public final class FragmentCouponViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView couponBody;

  public final CardView couponBottomContainer;

  public final ImageView couponCal;

  public final TextView couponDisclaimer;

  public final ImageView couponImage;

  /**
   * Typed as plain View, so the divider may be any view class; only its presence is checked.
   */
  public final View couponLowerDivider;

  public final ScrollView couponScrollview;

  public final TextView couponSubtitle;

  public final TextView couponTitle;

  public final View couponUpperDivider;

  public final TextView couponValidity;

  /**
   * The indicator and its container are bound separately, so callers can reach either one.
   */
  public final ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator;

  /**
   * Typed as View, so whatever view class the layout uses for this container is accepted.
   */
  public final View loyaltyCouponDetailLoadIndicatorContainer;

  private FragmentCouponViewBinding(ConstraintLayout rootView, TextView couponBody,
      CardView couponBottomContainer, ImageView couponCal, TextView couponDisclaimer,
      ImageView couponImage, View couponLowerDivider, ScrollView couponScrollview,
      TextView couponSubtitle, TextView couponTitle, View couponUpperDivider,
      TextView couponValidity, ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator,
      View loyaltyCouponDetailLoadIndicatorContainer) {
    this.rootView = rootView;
    this.couponBody = couponBody;
    this.couponBottomContainer = couponBottomContainer;
    this.couponCal = couponCal;
    this.couponDisclaimer = couponDisclaimer;
    this.couponImage = couponImage;
    this.couponLowerDivider = couponLowerDivider;
    this.couponScrollview = couponScrollview;
    this.couponSubtitle = couponSubtitle;
    this.couponTitle = couponTitle;
    this.couponUpperDivider = couponUpperDivider;
    this.couponValidity = couponValidity;
    this.loyaltyCouponDetailLoadIndicator = loyaltyCouponDetailLoadIndicator;
    this.loyaltyCouponDetailLoadIndicatorContainer = loyaltyCouponDetailLoadIndicatorContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentCouponViewBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // Lookups follow alphabetical id order, not screen order; with coupon_body missing, the
      // message names it and the other twelve ids are not searched.
      id = R.id.coupon_body;
      TextView couponBody = ViewBindings.findChildViewById(rootView, id);
      if (couponBody == null) {
        break missingId;
      }

      id = R.id.coupon_bottom_container;
      CardView couponBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (couponBottomContainer == null) {
        break missingId;
      }

      id = R.id.coupon_cal;
      ImageView couponCal = ViewBindings.findChildViewById(rootView, id);
      if (couponCal == null) {
        break missingId;
      }

      id = R.id.coupon_disclaimer;
      TextView couponDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (couponDisclaimer == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_lower_divider;
      View couponLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponLowerDivider == null) {
        break missingId;
      }

      id = R.id.coupon_scrollview;
      ScrollView couponScrollview = ViewBindings.findChildViewById(rootView, id);
      if (couponScrollview == null) {
        break missingId;
      }

      id = R.id.coupon_subtitle;
      TextView couponSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (couponSubtitle == null) {
        break missingId;
      }

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.coupon_upper_divider;
      View couponUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponUpperDivider == null) {
        break missingId;
      }

      id = R.id.coupon_validity;
      TextView couponValidity = ViewBindings.findChildViewById(rootView, id);
      if (couponValidity == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_load_indicator;
      // The typed locals take the generic result of findChildViewById. A view of another class
      // under this id throws ClassCastException at the assignment instead of producing the
      // missing-id message.
      ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailLoadIndicator == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_load_indicator_container;
      View loyaltyCouponDetailLoadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailLoadIndicatorContainer == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a missing child is reported
      // before a wrong root type.
      return new FragmentCouponViewBinding((ConstraintLayout) rootView, couponBody,
          couponBottomContainer, couponCal, couponDisclaimer, couponImage, couponLowerDivider,
          couponScrollview, couponSubtitle, couponTitle, couponUpperDivider, couponValidity,
          loyaltyCouponDetailLoadIndicator, loyaltyCouponDetailLoadIndicatorContainer);
    }
    // getResourceName turns the last id tried, the one that failed, into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentCouponViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCouponViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; addView below does any
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
