/*
 * Wraps the rv_item_product_outfit_banner_big layout, whose ConstraintLayout root holds one
 * required banner ImageView. inflate builds the views and hands the root to bind. bind either
 * returns the binding or throws when image_view_outfit_banner cannot be found under the root.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemProductOutfitBannerBigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOutfitBanner;

  /**
   * Stores the root and the banner image as found by bind; nothing else creates instances.
   */
  private RvItemProductOutfitBannerBigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewOutfitBanner) {
    this.rootView = rootView;
    this.imageViewOutfitBanner = imageViewOutfitBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductOutfitBannerBigBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductOutfitBannerBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_product_outfit_banner_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductOutfitBannerBigBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // With a single required child, this id is always the one named if the block is left early.
      id = R.id.image_view_outfit_banner;
      ImageView imageViewOutfitBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOutfitBanner == null) {
        break missingId;
      }

      return new RvItemProductOutfitBannerBigBinding((ConstraintLayout) rootView,
          imageViewOutfitBanner);
    }
    // getResourceName gives the full resource name, so the message reads Missing required view
    // with ID: followed by something like package:id/image_view_outfit_banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
