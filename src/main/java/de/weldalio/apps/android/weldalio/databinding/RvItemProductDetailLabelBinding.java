/*
 * Binds the rv_item_product_detail_label layout: a ConstraintLayout root with four required
 * TextViews for a title, a price caption, an old price and a current price. inflate builds the
 * view tree and hands it to bind. bind looks up each child in a fixed order and creates the holder
 * only when all four exist. The fields are final and set once in the private constructor, so a
 * binding keeps the view instances it was built with for its whole life.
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
 * Holds direct references to the looked-up views so callers avoid repeated findViewById calls when
 * a list row is rebound.
 */
public final class RvItemProductDetailLabelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemTitleTextView;

  @NonNull
  public final TextView priceCaption;

  @NonNull
  public final TextView productItemOldPriceTextView;

  @NonNull
  public final TextView productItemPriceTextView;

  private RvItemProductDetailLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemTitleTextView, @NonNull TextView priceCaption,
      @NonNull TextView productItemOldPriceTextView, @NonNull TextView productItemPriceTextView) {
    this.rootView = rootView;
    this.itemTitleTextView = itemTitleTextView;
    this.priceCaption = priceCaption;
    this.productItemOldPriceTextView = productItemOldPriceTextView;
    this.productItemPriceTextView = productItemPriceTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductDetailLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, which leaves the root without LayoutParams and unattached; rows placed
    // in a RecyclerView usually go through the three-argument form instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductDetailLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so LayoutParams are taken from parent without
    // adding the view; addView below does the attaching, and only when asked.
    View root = inflater.inflate(R.layout.rv_item_product_detail_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductDetailLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is overwritten just before every lookup, so at the throw it holds the first id that
      // failed. For example, if the title is found but priceCaption is not, the loop of checks
      // stops at the second step and the message names priceCaption, never the two price views
      // after it.
      id = R.id.item_title_text_view;
      TextView itemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleTextView == null) {
        break missingId;
      }

      id = R.id.priceCaption;
      TextView priceCaption = ViewBindings.findChildViewById(rootView, id);
      if (priceCaption == null) {
        break missingId;
      }

      id = R.id.product_item_old_price_text_view;
      TextView productItemOldPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productItemOldPriceTextView == null) {
        break missingId;
      }

      id = R.id.product_item_price_text_view;
      TextView productItemPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productItemPriceTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new RvItemProductDetailLabelBinding((ConstraintLayout) rootView, itemTitleTextView,
          priceCaption, productItemOldPriceTextView, productItemPriceTextView);
    }
    // getResourceName yields the package:id/name form, which makes the failure message readable
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
