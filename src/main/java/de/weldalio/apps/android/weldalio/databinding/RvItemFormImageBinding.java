/*
 * Binds the single ImageView of one inflated layout to a typed field under a LinearLayout root;
 * bind throws if the image id is absent, so a returned object always carries it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView formImageImage;

  private RvItemFormImageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView formImageImage) {
    this.rootView = rootView;
    this.formImageImage = formImageImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view the layout's root,
    // while the parent's layout params still apply to it.
    View root = inflater.inflate(R.layout.rv_item_form_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormImageBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.form_image_image;
      ImageView formImageImage = ViewBindings.findChildViewById(rootView, id);
      if (formImageImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root passed to bind is a LinearLayout.
      return new RvItemFormImageBinding((LinearLayout) rootView, formImageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing id by resource name, here form_image_image, the only id this
    // layout checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
