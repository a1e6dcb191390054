/*
 * Binds rv_item_outfit_outfit, whose root is a LinearLayout holding a RecyclerView of outfit
 * products, and exposes that list to callers. inflate builds the tree and calls bind, which
 * requires the outfit_products child to exist and the root to be a LinearLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A class that is used to hold the views of the rv_item_outfit_outfit layout.
 */
public final class RvItemOutfitOutfitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the RecyclerView itself is exposed; its adapter and layout manager are not set by this
   * class.
   */
  @NonNull
  public final RecyclerView outfitProducts;

  private RvItemOutfitOutfitBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView outfitProducts) {
    this.rootView = rootView;
    this.outfitProducts = outfitProducts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemOutfitOutfitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemOutfitOutfitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root. Attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_outfit_outfit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemOutfitOutfitBinding bind(@NonNull View rootView) {
    // Holds the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.outfit_products;
      RecyclerView outfitProducts = ViewBindings.findChildViewById(rootView, id);
      if (outfitProducts == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException even when
      // outfit_products was found.
      return new RvItemOutfitOutfitBinding((LinearLayout) rootView, outfitProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
