/*
 * Wraps the profile headline row, which has a single TextView under a ConstraintLayout root.
 * inflate builds it from the layout resource, and bind finds the TextView by id and stores both.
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

public final class RvItemLoyaltyProfileHeadlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView profileHeadlineHeader;

  private RvItemLoyaltyProfileHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView profileHeadlineHeader) {
    this.rootView = rootView;
    this.profileHeadlineHeader = profileHeadlineHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyProfileHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoyaltyProfileHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added to the
    // parent afterwards, and parent must then be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.rv_item_loyalty_profile_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyProfileHeadlineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.profile_headline_header;
      TextView profileHeadlineHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      // With only one required view this is the only path to the error, and the message then names
      // the profile_headline_header id.
      if (profileHeadlineHeader == null) {
        break missingId;
      }

      // Reached only when the lookup found a view. The root is cast to ConstraintLayout here, and
      // any other root type throws ClassCastException.
      return new RvItemLoyaltyProfileHeadlineBinding((ConstraintLayout) rootView,
          profileHeadlineHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
