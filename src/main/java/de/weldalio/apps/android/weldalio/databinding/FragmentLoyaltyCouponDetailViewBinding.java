/*
 * Binds the coupon detail layout to typed references so callers reach its fourteen named children
 * without making their own lookups. Both inflate overloads end in bind. bind looks up each
 * required id below the inflated root in a fixed order. It then either passes every view to the
 * private constructor or throws, naming the first id it could not find. The instance holds only
 * final references, so it stays tied to the one view tree it was built from, and binding a fresh
 * inflation gives a new instance.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentLoyaltyCouponDetailViewBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed through getRoot. It is the same view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loyaltyCouponDetailActivateButton;

  @NonNull
  public final TextView loyaltyCouponDetailBody;

  @NonNull
  public final CardView loyaltyCouponDetailBottomContainer;

  @NonNull
  public final ImageView loyaltyCouponDetailCal;

  @NonNull
  public final TextView loyaltyCouponDetailDisclaimer;

  @NonNull
  public final ImageView loyaltyCouponDetailImage;

  @NonNull
  public final ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator;

  /**
   * Typed as plain View, so bind only requires that the id exists, not that it belongs to any
   * particular widget class.
   */
  @NonNull
  public final View loyaltyCouponDetailLoadIndicatorContainer;

  @NonNull
  public final View loyaltyCouponDetailLowerDivider;

  @NonNull
  public final ScrollView loyaltyCouponDetailScrollview;

  @NonNull
  public final TextView loyaltyCouponDetailSubtitle;

  @NonNull
  public final TextView loyaltyCouponDetailTitle;

  @NonNull
  public final View loyaltyCouponDetailUpperDivider;

  @NonNull
  public final TextView loyaltyCouponDetailValidity;

  private FragmentLoyaltyCouponDetailViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loyaltyCouponDetailActivateButton,
      @NonNull TextView loyaltyCouponDetailBody,
      @NonNull CardView loyaltyCouponDetailBottomContainer, @NonNull ImageView loyaltyCouponDetailCal,
      @NonNull TextView loyaltyCouponDetailDisclaimer, @NonNull ImageView loyaltyCouponDetailImage,
      @NonNull ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator,
      @NonNull View loyaltyCouponDetailLoadIndicatorContainer,
      @NonNull View loyaltyCouponDetailLowerDivider, @NonNull ScrollView loyaltyCouponDetailScrollview,
      @NonNull TextView loyaltyCouponDetailSubtitle, @NonNull TextView loyaltyCouponDetailTitle,
      @NonNull View loyaltyCouponDetailUpperDivider,
      @NonNull TextView loyaltyCouponDetailValidity) {
    this.rootView = rootView;
    this.loyaltyCouponDetailActivateButton = loyaltyCouponDetailActivateButton;
    this.loyaltyCouponDetailBody = loyaltyCouponDetailBody;
    this.loyaltyCouponDetailBottomContainer = loyaltyCouponDetailBottomContainer;
    this.loyaltyCouponDetailCal = loyaltyCouponDetailCal;
    this.loyaltyCouponDetailDisclaimer = loyaltyCouponDetailDisclaimer;
    this.loyaltyCouponDetailImage = loyaltyCouponDetailImage;
    this.loyaltyCouponDetailLoadIndicator = loyaltyCouponDetailLoadIndicator;
    this.loyaltyCouponDetailLoadIndicatorContainer = loyaltyCouponDetailLoadIndicatorContainer;
    this.loyaltyCouponDetailLowerDivider = loyaltyCouponDetailLowerDivider;
    this.loyaltyCouponDetailScrollview = loyaltyCouponDetailScrollview;
    this.loyaltyCouponDetailSubtitle = loyaltyCouponDetailSubtitle;
    this.loyaltyCouponDetailTitle = loyaltyCouponDetailTitle;
    this.loyaltyCouponDetailUpperDivider = loyaltyCouponDetailUpperDivider;
    this.loyaltyCouponDetailValidity = loyaltyCouponDetailValidity;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout, so callers can use layout methods
   * on it without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent the inflater has nothing to build
   * layout params from, so the root's layout_ attributes are not turned into params until a parent
   * is chosen later.
   */
  @NonNull
  public static FragmentLoyaltyCouponDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCouponDetailViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach and adds the view itself when asked. Passing parent here
    // still lets the inflater build layout params that suit that parent. With attachToParent true
    // the parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_loyalty_coupon_detail_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception is thrown with the view
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCouponDetailViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several ids are absent the error names the
      // earliest one. For example, with both body and title missing, id still holds the body id at
      // the break.
      id = R.id.loyalty_coupon_detail_activate_button;
      MaterialButton loyaltyCouponDetailActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailActivateButton == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_body;
      TextView loyaltyCouponDetailBody = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailBody == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_bottom_container;
      CardView loyaltyCouponDetailBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailBottomContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_cal;
      ImageView loyaltyCouponDetailCal = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailCal == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_disclaimer;
      TextView loyaltyCouponDetailDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailDisclaimer == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_image;
      ImageView loyaltyCouponDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailImage == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_load_indicator;
      ContentLoadingProgressBar loyaltyCouponDetailLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailLoadIndicator == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_load_indicator_container;
      View loyaltyCouponDetailLoadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailLoadIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_lower_divider;
      View loyaltyCouponDetailLowerDivider = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailLowerDivider == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_scrollview;
      ScrollView loyaltyCouponDetailScrollview = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailScrollview == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_subtitle;
      TextView loyaltyCouponDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_title;
      TextView loyaltyCouponDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailTitle == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_upper_divider;
      View loyaltyCouponDetailUpperDivider = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailUpperDivider == null) {
        break missingId;
      }

      id = R.id.loyalty_coupon_detail_validity;
      TextView loyaltyCouponDetailValidity = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCouponDetailValidity == null) {
        break missingId;
      }

      // The root cast comes only after all fourteen lookups, so a tree missing an id reports that
      // id even if its root is not a ConstraintLayout. With every id present, a different root
      // type fails here with a ClassCastException.
      return new FragmentLoyaltyCouponDetailViewBinding((ConstraintLayout) rootView,
          loyaltyCouponDetailActivateButton, loyaltyCouponDetailBody,
          loyaltyCouponDetailBottomContainer, loyaltyCouponDetailCal, loyaltyCouponDetailDisclaimer,
          loyaltyCouponDetailImage, loyaltyCouponDetailLoadIndicator,
          loyaltyCouponDetailLoadIndicatorContainer, loyaltyCouponDetailLowerDivider,
          loyaltyCouponDetailScrollview, loyaltyCouponDetailSubtitle, loyaltyCouponDetailTitle,
          loyaltyCouponDetailUpperDivider, loyaltyCouponDetailValidity);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in, for example, id/loyalty_coupon_detail_validity rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a caller never receives a partly filled binding, and every instance that
    // leaves bind has all its fields set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
