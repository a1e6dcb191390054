/*
 * Inflates or wraps the rv_item_lifestyle_image layout, binding an ImageView and a loading
 * indicator View beneath a ConstraintLayout root. bind looks up the image first and the indicator
 * second. It returns a binding only when both exist, and otherwise throws with the first missing
 * ID's name.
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

public final class RvItemLifestyleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lifestyleImageImageview;

  /**
   * Typed as View, so only generic View methods are available.
   */
  @NonNull
  public final View loadingIndicator;

  private RvItemLifestyleImageBinding(@NonNull ConstraintLayout rootView,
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
  public static RvItemLifestyleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLifestyleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_lifestyle_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLifestyleImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.lifestyle_image_imageview;
      ImageView lifestyleImageImageview = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleImageImageview == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RvItemLifestyleImageBinding((ConstraintLayout) rootView, lifestyleImageImageview,
          loadingIndicator);
    }
    // getResourceName turns the stored ID into its resource name. For example, the name ends in
    // id/loading_indicator when only the indicator is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
