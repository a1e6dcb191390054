/*
 * Wraps a view tree inflated from rv_item_product_18, giving typed references to its image and
 * placeholder, a like button, and the text views for name, color, prices and several indicators.
 * Both inflate overloads build the tree and end in bind. bind checks the thirteen required
 * children one by one in a fixed order and passes all of them to the private constructor, or
 * throws naming the first one absent. Fields are final and set once, so an instance stays tied to
 * the tree it was built from.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_product_18 layout.
 */
public final class RvItemProduct18Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so it has only View methods without a cast; bind finds it under
   * item_image_placeholder_view.
   */
  @NonNull
  public final View itemImagePlaceholderView;

  @NonNull
  public final ImageView itemImageView;

  @NonNull
  public final TextView productColorHelper;

  @NonNull
  public final TextView productColorText;

  @NonNull
  public final TextView productComingSoonIndicator;

  @NonNull
  public final TextView productHighlightIndicator;

  /**
   * The only ImageButton in this holder; bind fails if product_like_button resolves to nothing.
   */
  @NonNull
  public final ImageButton productLikeButton;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productNewIndicator;

  @NonNull
  public final TextView productOriginalPrice;

  @NonNull
  public final TextView productPriceHelper;

  @NonNull
  public final TextView productPriceText;

  @NonNull
  public final TextView productSaleIndicator;

  /**
   * Private, so an instance comes only from bind. The argument order matches the lookup order in
   * bind, and swapping two TextView arguments would still compile but bind the wrong views.
   */
  private RvItemProduct18Binding(@NonNull ConstraintLayout rootView,
      @NonNull View itemImagePlaceholderView, @NonNull ImageView itemImageView,
      @NonNull TextView productColorHelper, @NonNull TextView productColorText,
      @NonNull TextView productComingSoonIndicator, @NonNull TextView productHighlightIndicator,
      @NonNull ImageButton productLikeButton, @NonNull TextView productName,
      @NonNull TextView productNewIndicator, @NonNull TextView productOriginalPrice,
      @NonNull TextView productPriceHelper, @NonNull TextView productPriceText,
      @NonNull TextView productSaleIndicator) {
    this.rootView = rootView;
    this.itemImagePlaceholderView = itemImagePlaceholderView;
    this.itemImageView = itemImageView;
    this.productColorHelper = productColorHelper;
    this.productColorText = productColorText;
    this.productComingSoonIndicator = productComingSoonIndicator;
    this.productHighlightIndicator = productHighlightIndicator;
    this.productLikeButton = productLikeButton;
    this.productName = productName;
    this.productNewIndicator = productNewIndicator;
    this.productOriginalPrice = productOriginalPrice;
    this.productPriceHelper = productPriceHelper;
    this.productPriceText = productPriceText;
    this.productSaleIndicator = productSaleIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProduct18Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProduct18Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value the inflated root instead of the parent. The parent
    // still provides layout params, and attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.rv_item_product_18, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProduct18Binding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    // Lookups run in the order the fields are declared and stop at the first null, so only one
    // missing id is ever reported. If both product_name and product_sale_indicator are absent, the
    // message names product_name because it is checked earlier.
    missingId: {
      id = R.id.item_image_placeholder_view;
      View itemImagePlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (itemImagePlaceholderView == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      ImageView itemImageView = ViewBindings.findChildViewById(rootView, id);
      if (itemImageView == null) {
        break missingId;
      }

      id = R.id.product_color_helper;
      TextView productColorHelper = ViewBindings.findChildViewById(rootView, id);
      if (productColorHelper == null) {
        break missingId;
      }

      id = R.id.product_color_text;
      TextView productColorText = ViewBindings.findChildViewById(rootView, id);
      if (productColorText == null) {
        break missingId;
      }

      id = R.id.product_coming_soon_indicator;
      TextView productComingSoonIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productComingSoonIndicator == null) {
        break missingId;
      }

      id = R.id.product_highlight_indicator;
      TextView productHighlightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productHighlightIndicator == null) {
        break missingId;
      }

      id = R.id.product_like_button;
      ImageButton productLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (productLikeButton == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_new_indicator;
      TextView productNewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productNewIndicator == null) {
        break missingId;
      }

      id = R.id.product_original_price;
      TextView productOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.product_price_helper;
      TextView productPriceHelper = ViewBindings.findChildViewById(rootView, id);
      if (productPriceHelper == null) {
        break missingId;
      }

      id = R.id.product_price_text;
      TextView productPriceText = ViewBindings.findChildViewById(rootView, id);
      if (productPriceText == null) {
        break missingId;
      }

      id = R.id.product_sale_indicator;
      TextView productSaleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (productSaleIndicator == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned a view; the cast then requires the root to
      // be a ConstraintLayout.
      return new RvItemProduct18Binding((ConstraintLayout) rootView, itemImagePlaceholderView,
          itemImageView, productColorHelper, productColorText, productComingSoonIndicator,
          productHighlightIndicator, productLikeButton, productName, productNewIndicator,
          productOriginalPrice, productPriceHelper, productPriceText, productSaleIndicator);
    }
    // Resolves the last assigned id to its package:type/entry name, so the NullPointerException
    // message points at the exact layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
