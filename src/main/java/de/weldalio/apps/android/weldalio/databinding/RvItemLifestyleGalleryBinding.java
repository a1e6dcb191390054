/*
 * Inflates or wraps the rv_item_lifestyle_gallery layout, binding a headline TextView and a
 * RecyclerView under a LinearLayout root. bind checks the headline first and then the
 * RecyclerView, and throws naming the first one missing. Otherwise it returns an immutable holder
 * of the three views.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLifestyleGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lifestyleGalleryHeadline;

  /**
   * Only the view itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView lifestyleGalleryRecyclerView;

  private RvItemLifestyleGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lifestyleGalleryHeadline,
      @NonNull RecyclerView lifestyleGalleryRecyclerView) {
    this.rootView = rootView;
    this.lifestyleGalleryHeadline = lifestyleGalleryHeadline;
    this.lifestyleGalleryRecyclerView = lifestyleGalleryRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleGalleryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lifestyle_gallery_headline;
      TextView lifestyleGalleryHeadline = ViewBindings.findChildViewById(rootView, id);
      // Breaking here leaves id as R.id.lifestyle_gallery_headline. The RecyclerView is then never
      // checked, and the message names the headline.
      if (lifestyleGalleryHeadline == null) {
        break missingId;
      }

      id = R.id.lifestyle_gallery_recycler_view;
      RecyclerView lifestyleGalleryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleGalleryRecyclerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new RvItemLifestyleGalleryBinding((LinearLayout) rootView, lifestyleGalleryHeadline,
          lifestyleGalleryRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
