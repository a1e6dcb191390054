/*
 * Binds the rv_item_product_detail_text_info layout, a ConstraintLayout root with one required
 * TextView named productDetailMaterialInfo. inflate builds the view tree and passes it to bind.
 * bind either returns a holder with the text view or throws an exception naming the missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Keeps the root and its single child so a list row can set the text without searching the tree
 * again.
 */
public final class RvItemProductDetailTextInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView productDetailMaterialInfo;

  private RvItemProductDetailTextInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView productDetailMaterialInfo) {
    this.rootView = rootView;
    this.productDetailMaterialInfo = productDetailMaterialInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailTextInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without LayoutParams from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailTextInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent but not attached by the inflater; addView below does
    // that only on request and fails if parent is null.
    View root = inflater.inflate(R.layout.rv_item_product_detail_text_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailTextInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id is stored before the lookup so the error path can report it.
      id = R.id.product_detail_material_info;
      TextView productDetailMaterialInfo = ViewBindings.findChildViewById(rootView, id);
      if (productDetailMaterialInfo == null) {
        break missingId;
      }

      // Needs the layout's root to be a ConstraintLayout or the cast throws.
      return new RvItemProductDetailTextInfoBinding((ConstraintLayout) rootView,
          productDetailMaterialInfo);
    }
    // Yields the full package:id/name string for the message instead of the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
