/*
 * Inflates or wraps the rv_item_lifestyle_gallery_image layout, giving an ImageView and a loading
 * indicator View under a ConstraintLayout root. bind looks up the image first, then the indicator,
 * and builds the binding only when both exist. Otherwise it throws with the missing ID's resource
 * name.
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

public final class RvItemLifestyleGalleryImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lifestyleImageImageview;

  /**
   * Held as a plain View, so callers can use only generic View methods on it.
   */
  @NonNull
  public final View loadingIndicator;

  private RvItemLifestyleGalleryImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lifestyleImageImageview, @NonNull View loadingIndicator) {
    this.rootView = rootView;
    this.lifestyleImageImageview = lifestyleImageImageview;
    this.loadingIndicator = loadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLifestyleGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by addView, not through the inflater. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleGalleryImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lifestyle_image_imageview;
      ImageView lifestyleImageImageview = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleImageImageview == null) {
        break missingId;
      }

      // If the image view was found but this lookup fails, the message names loading_indicator.
      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvItemLifestyleGalleryImageBinding((ConstraintLayout) rootView,
          lifestyleImageImageview, loadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
