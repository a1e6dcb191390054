/*
 * Binds the rv_item_product_detail_products layout, a LinearLayout root that holds a header
 * TextView and a RecyclerView. inflate builds the tree and passes it to bind. bind finds the
 * header first and the list second, and either returns a holder with both or throws naming the
 * first id it could not find. The RecyclerView reference lets the caller attach its own adapter
 * and layout manager to the nested list.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemProductDetailProductsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView matchingItemHeader;

  @NonNull
  public final RecyclerView productItemMatchingProductsRecyclerView;

  private RvItemProductDetailProductsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView matchingItemHeader,
      @NonNull RecyclerView productItemMatchingProductsRecyclerView) {
    this.rootView = rootView;
    this.matchingItemHeader = matchingItemHeader;
    this.productItemMatchingProductsRecyclerView = productItemMatchingProductsRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailProductsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes are dropped and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent never reaches the inflater; the view is inflated against parent for
    // LayoutParams only, then added below if requested, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.rv_item_product_detail_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailProductsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A null result means no child of rootView carries this id; the check order decides which id
      // ends up in the error message.
      id = R.id.matching_item_header;
      TextView matchingItemHeader = ViewBindings.findChildViewById(rootView, id);
      if (matchingItemHeader == null) {
        break missingId;
      }

      id = R.id.product_item_matching_products_recycler_view;
      // The lookup result is cast to the assignment type, so a view with this id that is not a
      // RecyclerView throws ClassCastException here rather than the missing-view exception.
      RecyclerView productItemMatchingProductsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (productItemMatchingProductsRecyclerView == null) {
        break missingId;
      }

      // getRoot later returns this same LinearLayout; a root of any other type fails at this cast.
      return new RvItemProductDetailProductsBinding((LinearLayout) rootView, matchingItemHeader,
          productItemMatchingProductsRecyclerView);
    }
    // Converts the id left over from the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
