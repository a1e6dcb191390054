/*
 * Holds typed references to two divider views and two MaterialButtons inside a tree inflated from
 * rv_item_product_detail_actions. inflate produces the tree and calls bind. bind looks up the
 * bottom divider, top divider, like button and share button in that order, and builds the holder
 * only when all four exist.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_product_detail_actions layout.
 */
public final class RvItemProductDetailActionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are plain Views, found by id like the buttons and required in the same way.
   */
  @NonNull
  public final View productItemButtonDividerBottom;

  @NonNull
  public final View productItemButtonDividerTop;

  /**
   * Typed as MaterialButton from the Material Components library, so callers get its
   * button-specific methods without casting.
   */
  @NonNull
  public final MaterialButton productItemLikeButton;

  @NonNull
  public final MaterialButton productItemShareButton;

  private RvItemProductDetailActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View productItemButtonDividerBottom, @NonNull View productItemButtonDividerTop,
      @NonNull MaterialButton productItemLikeButton,
      @NonNull MaterialButton productItemShareButton) {
    this.rootView = rootView;
    this.productItemButtonDividerBottom = productItemButtonDividerBottom;
    this.productItemButtonDividerTop = productItemButtonDividerTop;
    this.productItemLikeButton = productItemLikeButton;
    this.productItemShareButton = productItemShareButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind requires.
    // The parent, when given, only supplies layout params until addView attaches it.
    View root = inflater.inflate(R.layout.rv_item_product_detail_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailActionsBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Each view's id is stored before its lookup, so the id at any break is the missing one. For
    // example, with both dividers present but no like button, id stays at product_item_like_button
    // and the message names it.
    missingId: {
      id = R.id.product_item_button_divider_bottom;
      View productItemButtonDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (productItemButtonDividerBottom == null) {
        break missingId;
      }

      id = R.id.product_item_button_divider_top;
      View productItemButtonDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (productItemButtonDividerTop == null) {
        break missingId;
      }

      id = R.id.product_item_like_button;
      MaterialButton productItemLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (productItemLikeButton == null) {
        break missingId;
      }

      id = R.id.product_item_share_button;
      MaterialButton productItemShareButton = ViewBindings.findChildViewById(rootView, id);
      if (productItemShareButton == null) {
        break missingId;
      }

      // The root cast succeeds only for a ConstraintLayout root and otherwise throws
      // ClassCastException.
      return new RvItemProductDetailActionsBinding((ConstraintLayout) rootView,
          productItemButtonDividerBottom, productItemButtonDividerTop, productItemLikeButton,
          productItemShareButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
