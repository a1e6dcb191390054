/*
 * Holds the loading indicator and outfit item image of a tree inflated from rv_item_outfits_image,
 * found by id once so callers avoid repeated lookups. inflate creates the tree, then bind resolves
 * loading_indicator and then outfit_item_image. It either builds the holder or throws naming the
 * first absent id.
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
 * A class that is used to hold the views of the rv_item_outfits_image layout.
 */
public final class RvItemOutfitsImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final ImageView outfitItemImage;

  private RvItemOutfitsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View loadingIndicator, @NonNull ImageView outfitItemImage) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.outfitItemImage = outfitItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOutfitsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOutfitsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params; with attach false, the returned view is
    // the inflated root that bind expects.
    View root = inflater.inflate(R.layout.rv_item_outfits_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOutfitsImageBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.outfit_item_image;
      ImageView outfitItemImage = ViewBindings.findChildViewById(rootView, id);
      if (outfitItemImage == null) {
        // Reaching this break means the loading indicator was found, so the id left for the
        // message is outfit_item_image.
        break missingId;
      }

      return new RvItemOutfitsImageBinding((ConstraintLayout) rootView, loadingIndicator,
          outfitItemImage);
    }
    // Runs only after a break; a successful bind returns from inside the block and never gets
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
