/*
 * Inflates or wraps the rv_item_image_upload layout and gives typed access to four children of its
 * ConstraintLayout root: a delete ImageButton, a ProgressBar, an ImageView and a plain View
 * overlay. inflate builds the view tree and hands it to bind. bind looks the children up in a
 * fixed order and stops at the first one that is absent. The binding holds only final references
 * and keeps no other state.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemImageUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton imageUploadItemDeleteButton;

  @NonNull
  public final ProgressBar imageUploadItemImageLoadIndicator;

  @NonNull
  public final ImageView imageUploadItemImageView;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View imageUploadItemOverlay;

  private RvItemImageUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton imageUploadItemDeleteButton,
      @NonNull ProgressBar imageUploadItemImageLoadIndicator,
      @NonNull ImageView imageUploadItemImageView, @NonNull View imageUploadItemOverlay) {
    this.rootView = rootView;
    this.imageUploadItemDeleteButton = imageUploadItemDeleteButton;
    this.imageUploadItemImageLoadIndicator = imageUploadItemImageLoadIndicator;
    this.imageUploadItemImageView = imageUploadItemImageView;
    this.imageUploadItemOverlay = imageUploadItemOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemImageUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemImageUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when a parent is given; the parent then only
    // supplies layout params. addView below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_image_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemImageUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // Lookup order is delete button, load indicator, image view, then overlay. Whichever missing
    // view comes first in that order is the one reported.
    missingId: {
      id = R.id.image_upload_item_delete_button;
      ImageButton imageUploadItemDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadItemDeleteButton == null) {
        break missingId;
      }

      id = R.id.image_upload_item_image_load_indicator;
      ProgressBar imageUploadItemImageLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadItemImageLoadIndicator == null) {
        break missingId;
      }

      id = R.id.image_upload_item_image_view;
      ImageView imageUploadItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadItemImageView == null) {
        break missingId;
      }

      id = R.id.image_upload_item_overlay;
      View imageUploadItemOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadItemOverlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvItemImageUploadBinding((ConstraintLayout) rootView, imageUploadItemDeleteButton,
          imageUploadItemImageLoadIndicator, imageUploadItemImageView, imageUploadItemOverlay);
    }
    // Example: if the delete button is found but the ProgressBar is not, id still equals
    // R.id.image_upload_item_image_load_indicator. The message then ends with that entry name, and
    // the image view and overlay are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
