/*
 * Gives typed access to the coupon row. inflate creates the view tree from the coupon layout and
 * hands its root to bind, which looks up six children in a fixed order: a MaterialButton, two
 * ImageViews and three TextViews. It wraps them with the ConstraintLayout root. Construction is
 * all or nothing: the constructor runs only once every lookup has returned a view, so every public
 * field of a returned binding is non-null. Callers either inflate fresh or call bind on a root
 * they already hold.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLoyaltyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loyaltyProfileCouponButton;

  @NonNull
  public final ImageView loyaltyProfileCouponCal;

  @NonNull
  public final ImageView loyaltyProfileCouponImage;

  @NonNull
  public final TextView loyaltyProfileCouponSubtitle;

  @NonNull
  public final TextView loyaltyProfileCouponTitle;

  @NonNull
  public final TextView loyaltyProfileCouponValidity;

  private RvItemLoyaltyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loyaltyProfileCouponButton, @NonNull ImageView loyaltyProfileCouponCal,
      @NonNull ImageView loyaltyProfileCouponImage,
      @NonNull TextView loyaltyProfileCouponSubtitle, @NonNull TextView loyaltyProfileCouponTitle,
      @NonNull TextView loyaltyProfileCouponValidity) {
    this.rootView = rootView;
    this.loyaltyProfileCouponButton = loyaltyProfileCouponButton;
    this.loyaltyProfileCouponCal = loyaltyProfileCouponCal;
    this.loyaltyProfileCouponImage = loyaltyProfileCouponImage;
    this.loyaltyProfileCouponSubtitle = loyaltyProfileCouponSubtitle;
    this.loyaltyProfileCouponTitle = loyaltyProfileCouponTitle;
    this.loyaltyProfileCouponValidity = loyaltyProfileCouponValidity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result is a standalone row whose root
    // carries no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoyaltyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_coupon, parent, false);
    // Attaching is done here rather than by the inflater, so the root passed to bind is the
    // inflated layout root in both cases. attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyCouponBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The ids are checked in the order button, cal, image, subtitle, title, validity. id always
      // holds the one last tried, so the error names the first absent view; for example, the title
      // id when the title and validity views are both missing.
      id = R.id.loyalty_profile_coupon_button;
      MaterialButton loyaltyProfileCouponButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponButton == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_coupon_cal;
      ImageView loyaltyProfileCouponCal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponCal == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_coupon_image;
      ImageView loyaltyProfileCouponImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponImage == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_coupon_subtitle;
      TextView loyaltyProfileCouponSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponSubtitle == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_coupon_title;
      TextView loyaltyProfileCouponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponTitle == null) {
        break missingId;
      }

      id = R.id.loyalty_profile_coupon_validity;
      TextView loyaltyProfileCouponValidity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyProfileCouponValidity == null) {
        break missingId;
      }

      // The root is cast only now, after all six lookups. A root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new RvItemLoyaltyCouponBinding((ConstraintLayout) rootView, loyaltyProfileCouponButton,
          loyaltyProfileCouponCal, loyaltyProfileCouponImage, loyaltyProfileCouponSubtitle,
          loyaltyProfileCouponTitle, loyaltyProfileCouponValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
