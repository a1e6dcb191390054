/*
 * Gives typed access to the loading indicator and outfit image of a tree inflated from
 * rv_item_outfit_feed_image_view. Both inflate overloads create the tree and end in bind, which
 * resolves the two children in order and constructs the holder, or throws if either is absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_outfit_feed_image_view layout.
 */
public final class RvItemOutfitFeedImageViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on the loading indicator without
   * a cast.
   */
  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final ImageView outfitFeedImageView;

  private RvItemOutfitFeedImageViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingIndicator, @NonNull ImageView outfitFeedImageView) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.outfitFeedImageView = outfitFeedImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOutfitFeedImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOutfitFeedImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root, so bind gets the right view. With
    // attachToParent true, a null parent would make addView fail.
    View root = inflater.inflate(R.layout.rv_item_outfit_feed_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOutfitFeedImageViewBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The loading indicator is checked first, so if both children are absent the exception names
    // loading_indicator, not outfitFeedImageView.
    missingId: {
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.outfitFeedImageView;
      ImageView outfitFeedImageView = ViewBindings.findChildViewById(rootView, id);
      if (outfitFeedImageView == null) {
        break missingId;
      }

      return new RvItemOutfitFeedImageViewBinding((ConstraintLayout) rootView, loadingIndicator,
          outfitFeedImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
