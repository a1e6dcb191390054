/*
 * Gives typed access to the rv_item_brands layout, whose ConstraintLayout root holds a brand image
 * and a loading indicator. Both inflate overloads build the layout without attaching it during
 * inflation, optionally add it to the parent afterwards, and pass the root to bind, which resolves
 * the two children by ID or throws.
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

public final class RvItemBrandsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView brandImageView;

  /**
   * Exposed only as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View brandsLoadingIndicator;

  private RvItemBrandsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView brandImageView, @NonNull View brandsLoadingIndicator) {
    this.rootView = rootView;
    this.brandImageView = brandImageView;
    this.brandsLoadingIndicator = brandsLoadingIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root has no container to take layout params from, and it
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the root's layout params come from parent while leaving
    // attachment to the caller. attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.rv_item_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBrandsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.brand_image_view;
      ImageView brandImageView = ViewBindings.findChildViewById(rootView, id);
      if (brandImageView == null) {
        break missingId;
      }

      id = R.id.brands_loading_indicator;
      View brandsLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (brandsLoadingIndicator == null) {
        break missingId;
      }

      // The cast runs only after both lookups succeed, so a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view message.
      return new RvItemBrandsBinding((ConstraintLayout) rootView, brandImageView,
          brandsLoadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
