/*
 * Binds rv_item_plain_image, exposing its root ConstraintLayout and one ImageView. inflate builds
 * the tree and passes it to bind, which fails if image_item_image_view is absent.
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
 * A class that is used to hold the views of the rv_item_plain_image layout.
 */
public final class RvItemPlainImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItemImageView;

  private RvItemPlainImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemImageView) {
    this.rootView = rootView;
    this.imageItemImageView = imageItemImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemPlainImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemPlainImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the return value stays the new root. addView below does the
    // attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_plain_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemPlainImageBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // With only one required child, this block either returns the holder or breaks with id set to
    // image_item_image_view.
    missingId: {
      id = R.id.image_item_image_view;
      ImageView imageItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (imageItemImageView == null) {
        break missingId;
      }

      return new RvItemPlainImageBinding((ConstraintLayout) rootView, imageItemImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
