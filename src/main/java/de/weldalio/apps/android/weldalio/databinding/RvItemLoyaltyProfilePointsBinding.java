/*
 * Binds the points section layout, whose root is a LinearLayoutCompat holding a title, a
 * description and a nested RecyclerView. inflate builds the views from the layout resource, and
 * bind looks each one up by id. The nested RecyclerView is only exposed here; nothing in this
 * class fills it. bind either returns a binding with every field set or throws a
 * NullPointerException naming the missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLoyaltyProfilePointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView profilePointsDescription;

  @NonNull
  public final RecyclerView profilePointsRecyclerView;

  @NonNull
  public final TextView profilePointsTitle;

  private RvItemLoyaltyProfilePointsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView profilePointsDescription,
      @NonNull RecyclerView profilePointsRecyclerView, @NonNull TextView profilePointsTitle) {
    this.rootView = rootView;
    this.profilePointsDescription = profilePointsDescription;
    this.profilePointsRecyclerView = profilePointsRecyclerView;
    this.profilePointsTitle = profilePointsTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyProfilePointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoyaltyProfilePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so that bind gets the section root itself, never the parent,
    // which the LinearLayoutCompat cast in bind depends on.
    View root = inflater.inflate(R.layout.rv_item_loyalty_profile_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyProfilePointsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_points_description;
      // Lookups run description, recycler view, then title, and the first one that returns null
      // decides which id the error reports.
      TextView profilePointsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePointsDescription == null) {
        break missingId;
      }

      id = R.id.profile_points_recycler_view;
      RecyclerView profilePointsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (profilePointsRecyclerView == null) {
        break missingId;
      }

      id = R.id.profile_points_title;
      TextView profilePointsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profilePointsTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat. bind on a root of another type
      // throws ClassCastException even when all three children exist.
      return new RvItemLoyaltyProfilePointsBinding((LinearLayoutCompat) rootView,
          profilePointsDescription, profilePointsRecyclerView, profilePointsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
