/*
 * Wraps the inflated view_select_customer_group layout, holding its ConstraintLayout root, two
 * FrameLayouts and two ImageViews for a female and a male choice. bind looks up all four children
 * under the root in a fixed order and throws a NullPointerException naming the first absent ID, so
 * an instance never holds a null view. The inflate overloads create the tree, optionally attach
 * it, and pass its root to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class ViewSelectCustomerGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container and image are separate fields; the binding records no link between a FrameLayout and
   * its image.
   */
  @NonNull
  public final FrameLayout femaleContainer;

  @NonNull
  public final ImageView femaleImage;

  @NonNull
  public final FrameLayout maleContainer;

  @NonNull
  public final ImageView maleImage;

  private ViewSelectCustomerGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout femaleContainer, @NonNull ImageView femaleImage,
      @NonNull FrameLayout maleContainer, @NonNull ImageView maleImage) {
    this.rootView = rootView;
    this.femaleContainer = femaleContainer;
    this.femaleImage = femaleImage;
    this.maleContainer = maleContainer;
    this.maleImage = maleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectCustomerGroupBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.femaleContainer;
      FrameLayout femaleContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (femaleContainer == null) {
        break missingId;
      }

      viewId = R.id.femaleImage;
      // Every lookup starts from the root, not from femaleContainer, so the image is resolved by
      // ID alone wherever it sits under the root.
      ImageView femaleImage = ViewBindings.findChildViewById(rootView, viewId);
      if (femaleImage == null) {
        break missingId;
      }

      viewId = R.id.maleContainer;
      FrameLayout maleContainer = ViewBindings.findChildViewById(rootView, viewId);
      if (maleContainer == null) {
        break missingId;
      }

      viewId = R.id.maleImage;
      ImageView maleImage = ViewBindings.findChildViewById(rootView, viewId);
      if (maleImage == null) {
        break missingId;
      }

      // Arguments follow the same order as the lookups and fields, pairing each FrameLayout with
      // the ImageView after it.
      return new ViewSelectCustomerGroupBinding((ConstraintLayout) rootView, femaleContainer,
          femaleImage, maleContainer, maleImage);
    }
    // E.g. a missing male image yields "de.weldalio.apps.android.weldalio:id/maleImage".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSelectCustomerGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectCustomerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than the parent, so bind
    // receives the ConstraintLayout it casts.
    View root = inflater.inflate(R.layout.view_select_customer_group, parent, false);
    // Attachment happens by hand after inflation; a true flag with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
