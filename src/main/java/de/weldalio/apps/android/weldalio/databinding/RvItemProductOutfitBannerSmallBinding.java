/*
 * Binds rv_item_product_outfit_banner_small, a ConstraintLayout root with a single required banner
 * ImageView. It follows the same fields and flow as the big banner binding but inflates a
 * different layout resource. The root is cast in bind, so a layout whose root is not a
 * ConstraintLayout fails there.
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

public final class RvItemProductOutfitBannerSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewOutfitBanner;

  /**
   * Callers never construct this directly; bind is the only route, and it always passes a non-null
   * image.
   */
  private RvItemProductOutfitBannerSmallBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemProductOutfitBannerSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductOutfitBannerSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource id is the only thing that sets this inflate apart from the big banner's.
    View root = inflater.inflate(R.layout.rv_item_product_outfit_banner_small, parent, false);
    if (attachToParent) {
      // The root is added only here, after inflation, so the returned root has a parent exactly
      // when attachToParent was true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductOutfitBannerSmallBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.image_view_outfit_banner;
      ImageView imageViewOutfitBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewOutfitBanner == null) {
        break missingId;
      }

      return new RvItemProductOutfitBannerSmallBinding((ConstraintLayout) rootView,
          imageViewOutfitBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
