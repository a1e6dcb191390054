/*
 * Binds one points row: three TextViews for amount, date and place under a ConstraintLayout root.
 * inflate creates the row from its layout resource, and bind locates the TextViews by id. A
 * binding is returned only when all three are found; otherwise bind throws a NullPointerException
 * naming the first id that could not be resolved.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLoyaltyProfilePointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pointsAmount;

  @NonNull
  public final TextView pointsDate;

  @NonNull
  public final TextView pointsPlace;

  private RvItemLoyaltyProfilePointBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pointsAmount, @NonNull TextView pointsDate, @NonNull TextView pointsPlace) {
    this.rootView = rootView;
    this.pointsAmount = pointsAmount;
    this.pointsDate = pointsDate;
    this.pointsPlace = pointsPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyProfilePointBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a row with no container: a null parent and no attaching, so the parent
    // is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoyaltyProfilePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_profile_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyProfilePointBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.points_amount;
      TextView pointsAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsAmount == null) {
        break missingId;
      }

      id = R.id.points_date;
      // Each lookup reassigns id before searching, so a failure at the date lookup leaves id equal
      // to the points_date id for the message below.
      TextView pointsDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsDate == null) {
        break missingId;
      }

      id = R.id.points_place;
      TextView pointsPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (pointsPlace == null) {
        break missingId;
      }

      return new RvItemLoyaltyProfilePointBinding((ConstraintLayout) rootView, pointsAmount,
          pointsDate, pointsPlace);
    }
    // For a missing place view the message reads "Missing required view with ID:" followed by the
    // package-qualified name ending in id/points_place.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
