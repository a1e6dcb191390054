/*
 * Binds rv_item_product_variant_image, whose ConstraintLayout root also serves as the image
 * container and holds an ImageView and a ContentLoadingProgressBar. bind takes the container
 * straight from the root and looks up only the two children. So only photo_view or
 * progress_indicator can be reported missing.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemProductVariantImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills both fields from casts of the one root.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ContentLoadingProgressBar progressIndicator;

  private RvItemProductVariantImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView photoView,
      @NonNull ContentLoadingProgressBar progressIndicator) {
    this.rootView = rootView;
    this.imageContainer = imageContainer;
    this.photoView = photoView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductVariantImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_product_variant_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductVariantImageBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    missingId: {
      // The container is the root itself, so no lookup or null check is needed; if the root is
      // another type, the cast throws ClassCastException before any child is searched.
      ConstraintLayout imageContainer = (ConstraintLayout) rootView;

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Reached only once photo_view has been found, so if both children are absent the message
      // names photo_view.
      id = R.id.progress_indicator;
      ContentLoadingProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field; both casts yield the same reference, so
      // getRoot() and imageContainer are interchangeable.
      return new RvItemProductVariantImageBinding((ConstraintLayout) rootView, imageContainer,
          photoView, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
