/*
 * Gives typed access to the brand image and identifier text view of a tree inflated from
 * rv_item_product_detail_brand_and_identifier. inflate builds the tree and calls bind, which
 * requires both children and a ConstraintLayout root and otherwise throws.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_product_detail_brand_and_identifier layout.
 */
public final class RvItemProductDetailBrandAndIdentifierBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under product_item_brand_image_view; this holder never sets an image on it.
   */
  @NonNull
  public final ImageView productItemBrandImageView;

  @NonNull
  public final TextView productItemIdentifierTextView;

  private RvItemProductDetailBrandAndIdentifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView productItemBrandImageView,
      @NonNull TextView productItemIdentifierTextView) {
    this.rootView = rootView;
    this.productItemBrandImageView = productItemBrandImageView;
    this.productItemIdentifierTextView = productItemIdentifierTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailBrandAndIdentifierBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent, leaving the root detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailBrandAndIdentifierBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps inflate returning the new root, not the parent. The optional attach is done
    // by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_product_detail_brand_and_identifier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailBrandAndIdentifierBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // The brand image is checked before the identifier text, so if both are absent the message
    // names product_item_brand_image_view.
    missingId: {
      id = R.id.product_item_brand_image_view;
      ImageView productItemBrandImageView = ViewBindings.findChildViewById(rootView, id);
      if (productItemBrandImageView == null) {
        break missingId;
      }

      id = R.id.product_item_identifier_text_view;
      TextView productItemIdentifierTextView = ViewBindings.findChildViewById(rootView, id);
      if (productItemIdentifierTextView == null) {
        break missingId;
      }

      return new RvItemProductDetailBrandAndIdentifierBinding((ConstraintLayout) rootView,
          productItemBrandImageView, productItemIdentifierTextView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry form of the
    // missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
