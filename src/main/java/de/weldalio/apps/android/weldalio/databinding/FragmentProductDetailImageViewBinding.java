/*
 * Binds the product-detail image layout, which holds a variant recycler view and an included
 * close-button bar. inflate builds the tree from fragment_product_detail_image_view, and bind
 * looks up both children by id, wrapping the close bar in its own binding. A missing child makes
 * bind throw a NullPointerException naming that id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentProductDetailImageViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView productItemProductVariantRecyclerView;

  /**
   * Nested binding built from the child found under R.id.transparentBarCloseButton, not the raw
   * view.
   */
  @NonNull
  public final TransparentBarCloseButtonBinding transparentBarCloseButton;

  private FragmentProductDetailImageViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView productItemProductVariantRecyclerView,
      @NonNull TransparentBarCloseButtonBinding transparentBarCloseButton) {
    this.rootView = rootView;
    this.productItemProductVariantRecyclerView = productItemProductVariantRecyclerView;
    this.transparentBarCloseButton = transparentBarCloseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductDetailImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductDetailImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so layout params come from parent while attachment stays under
    // the attachToParent flag; parent must be non-null when that flag is true.
    View root = inflater.inflate(R.layout.fragment_product_detail_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductDetailImageViewBinding bind(@NonNull View rootView) {
    // On the first missing required view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.product_item_product_variant_recycler_view;
      RecyclerView productItemProductVariantRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productItemProductVariantRecyclerView == null) {
        break missingId;
      }

      id = R.id.transparentBarCloseButton;
      View transparentBarCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (transparentBarCloseButton == null) {
        break missingId;
      }
      // The close bar's own bind may in turn throw if a view inside the included layout is
      // missing.
      TransparentBarCloseButtonBinding binding_transparentBarCloseButton = TransparentBarCloseButtonBinding.bind(transparentBarCloseButton);

      // Requires the layout root to be a RelativeLayout; otherwise the cast throws
      // ClassCastException.
      return new FragmentProductDetailImageViewBinding((RelativeLayout) rootView,
          productItemProductVariantRecyclerView, binding_transparentBarCloseButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
