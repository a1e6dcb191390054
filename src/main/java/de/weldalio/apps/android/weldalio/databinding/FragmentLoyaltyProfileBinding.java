/*
 * Binds the loyalty profile layout, whose root is a CollapsibleToolbar, to typed references for
 * its children. inflate always ends in bind. bind looks up each required id below the root in a
 * fixed order, stores the root itself as the header field, and either builds the instance or
 * throws with the first missing id's resource name. The header field and getRoot return the same
 * object, so changes made through either one act on the same view.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.profile.loyalty.CollapsibleToolbar;

public final class FragmentLoyaltyProfileBinding implements ViewBinding {
  /**
   * The same object as profileHeader, since both come from casting the view handed to bind.
   */
  @NonNull
  private final CollapsibleToolbar rootView;

  @NonNull
  public final TextView loyaltyPointsDescriptionDivider;

  @NonNull
  public final ImageButton profileEditButton;

  /**
   * Not looked up by id. bind fills it with the root view itself, so it never refers to a child.
   */
  @NonNull
  public final CollapsibleToolbar profileHeader;

  /**
   * Comes from an outside library. The view found under profile_image must be of this class, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final TextView profilePointsActivated;

  @NonNull
  public final ConstraintLayout profilePointsContainer;

  @NonNull
  public final TextView profilePointsDivider;

  /**
   * Typed as plain View, so only the id is required, not any particular widget class.
   */
  @NonNull
  public final View profilePointsNegativeMargin;

  @NonNull
  public final TextView profilePointsReservedTitle;

  @NonNull
  public final TextView profilePointsTotal;

  @NonNull
  public final TextView profilePointsTotalTitle;

  @NonNull
  public final TextView profilePointsUnit;

  private FragmentLoyaltyProfileBinding(@NonNull CollapsibleToolbar rootView,
      @NonNull TextView loyaltyPointsDescriptionDivider,
      @NonNull ImageButton profileEditButton, @NonNull CollapsibleToolbar profileHeader,
      @NonNull CircularImageView profileImage, @NonNull TextView profileName,
      @NonNull TextView profilePointsActivated,
      @NonNull ConstraintLayout profilePointsContainer, @NonNull TextView profilePointsDivider,
      @NonNull View profilePointsNegativeMargin,
      @NonNull TextView profilePointsReservedTitle, @NonNull TextView profilePointsTotal,
      @NonNull TextView profilePointsTotalTitle, @NonNull TextView profilePointsUnit) {
    this.rootView = rootView;
    this.loyaltyPointsDescriptionDivider = loyaltyPointsDescriptionDivider;
    this.profileEditButton = profileEditButton;
    this.profileHeader = profileHeader;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profilePointsActivated = profilePointsActivated;
    this.profilePointsContainer = profilePointsContainer;
    this.profilePointsDivider = profilePointsDivider;
    this.profilePointsNegativeMargin = profilePointsNegativeMargin;
    this.profilePointsReservedTitle = profilePointsReservedTitle;
    this.profilePointsTotal = profilePointsTotal;
    this.profilePointsTotalTitle = profilePointsTotalTitle;
    this.profilePointsUnit = profilePointsUnit;
  }

  @Override
  @NonNull
  public CollapsibleToolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added manually below. The parent still shapes
    // the layout params. attachToParent true needs a non-null parent, because addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_loyalty_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyProfileBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookup order decides which id the error names. For example, if profile_edit_button and
      // profile_name are both absent, the break happens at the button and its id is reported.
      id = R.id.loyalty_points_description_divider;
      TextView loyaltyPointsDescriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyPointsDescriptionDivider == null) {
        break missingId;
      }

      id = R.id.profile_edit_button;
      ImageButton profileEditButton = ViewBindings.findChildViewById(rootView, id);
      if (profileEditButton == null) {
        break missingId;
      }

      // The root is cast here, between the second and third lookups. A root that is not a
      // CollapsibleToolbar fails with a ClassCastException once the first two ids are found, but a
      // missing divider or edit button id is reported before that.
      CollapsibleToolbar profileHeader = (CollapsibleToolbar) rootView;

      id = R.id.profile_image;
      CircularImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_points_activated;
      TextView profilePointsActivated = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsActivated == null) {
        break missingId;
      }

      id = R.id.profile_points_container;
      ConstraintLayout profilePointsContainer = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsContainer == null) {
        break missingId;
      }

      id = R.id.profile_points_divider;
      TextView profilePointsDivider = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsDivider == null) {
        break missingId;
      }

      id = R.id.profile_points_negative_margin;
      View profilePointsNegativeMargin = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsNegativeMargin == null) {
        break missingId;
      }

      id = R.id.profile_points_reserved_title;
      TextView profilePointsReservedTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsReservedTitle == null) {
        break missingId;
      }

      id = R.id.profile_points_total;
      TextView profilePointsTotal = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsTotal == null) {
        break missingId;
      }

      id = R.id.profile_points_total_title;
      TextView profilePointsTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsTotalTitle == null) {
        break missingId;
      }

      id = R.id.profile_points_unit;
      TextView profilePointsUnit = ViewBindings.findChildViewById(rootView, id);
      if (profilePointsUnit == null) {
        break missingId;
      }

      // This cast repeats the one already made for profileHeader on the same object, so it cannot
      // fail once that earlier cast has succeeded.
      return new FragmentLoyaltyProfileBinding((CollapsibleToolbar) rootView,
          loyaltyPointsDescriptionDivider, profileEditButton, profileHeader, profileImage,
          profileName, profilePointsActivated, profilePointsContainer, profilePointsDivider,
          profilePointsNegativeMargin, profilePointsReservedTitle, profilePointsTotal,
          profilePointsTotalTitle, profilePointsUnit);
    }
    // Reached only through a break, with id holding the absent view's id. getResourceName renders
    // it as package:type/entry, for example ending in id/profile_points_unit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning keeps callers from ever holding a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
