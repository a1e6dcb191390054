/*
 * Binds the two required views of the fragment_outfit_feed_view layout, a NoContentView and a
 * RecyclerView, to typed fields. Both inflate overloads end in bind, which checks each view and
 * throws a NullPointerException naming the first missing ID. The root is cast to ConstraintLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.noContentHint.NoContentView;

public final class FragmentOutfitFeedViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NoContentView noContentView;

  @NonNull
  public final RecyclerView outfitFeedRecyclerView;

  private FragmentOutfitFeedViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull NoContentView noContentView, @NonNull RecyclerView outfitFeedRecyclerView) {
    this.rootView = rootView;
    this.noContentView = noContentView;
    this.outfitFeedRecyclerView = outfitFeedRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutfitFeedViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutfitFeedViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false, and the addView below attaches when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_outfit_feed_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutfitFeedViewBinding bind(@NonNull View rootView) {
    int id;
    // Left only through a break, which leaves id set to the missing view.
    missingId: {
      id = R.id.no_content_view;
      NoContentView noContentView = ViewBindings.findChildViewById(rootView, id);
      if (noContentView == null) {
        break missingId;
      }

      // This resource ID is camelCase while no_content_view is snake_case, and each must match the
      // layout's ID exactly.
      id = R.id.outfitFeedRecyclerView;
      RecyclerView outfitFeedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (outfitFeedRecyclerView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed, and a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentOutfitFeedViewBinding((ConstraintLayout) rootView, noContentView,
          outfitFeedRecyclerView);
    }
    // For example, if no_content_view is absent, the second lookup never runs and the message
    // names no_content_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
