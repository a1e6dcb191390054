/*
 * Wraps the inflated rv_item_variant_picker layout, holding its ConstraintLayout root, a highlight
 * view of plain View type and an ImageView. bind finds both children under the root, throws naming
 * the first missing ID, and otherwise builds the holder through the private constructor. The
 * inflate overloads build the tree and delegate to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class RvItemVariantPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemHighlight;

  @NonNull
  public final ImageView itemImageView;

  private RvItemVariantPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View itemHighlight, @NonNull ImageView itemImageView) {
    this.rootView = rootView;
    this.itemHighlight = itemHighlight;
    this.itemImageView = itemImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemVariantPickerBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.item_highlight;
      // Assigned to a plain View, this lookup accepts any widget type under that ID; only its
      // presence is checked.
      View itemHighlight = ViewBindings.findChildViewById(rootView, viewId);
      if (itemHighlight == null) {
        break missingId;
      }

      viewId = R.id.item_image_view;
      // Assigning the generic lookup result to ImageView inserts a runtime cast, so a view of
      // another type under item_image_view throws ClassCastException rather than the missing-view
      // error.
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, viewId);
      if (itemImageView == null) {
        break missingId;
      }

      return new RvItemVariantPickerBinding((ConstraintLayout) rootView, itemHighlight,
          itemImageView);
    }
    // For example a missing image yields "Missing required view with ID:
    // de.weldalio.apps.android.weldalio:id/item_image_view".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemVariantPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemVariantPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout root; attaching happens below and needs
    // a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.rv_item_variant_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
