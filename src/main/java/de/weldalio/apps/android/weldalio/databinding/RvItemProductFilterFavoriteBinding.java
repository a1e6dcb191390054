/*
 * Binds the rv_item_product_filter_favorite layout, a LinearLayout root holding an
 * AppCompatImageView and a TextView for a favorites entry. inflate builds the view tree and hands
 * it to bind. bind finds the image first and the text second, then builds the holder. If either
 * view is missing, it throws an exception naming the id that failed.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Both child fields are final and non-null once constructed, so callers can update the image and
 * the text without null checks.
 */
public final class RvItemProductFilterFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView productFilterItemFavoriteImage;

  @NonNull
  public final TextView productFilterItemFavoriteText;

  private RvItemProductFilterFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView productFilterItemFavoriteImage,
      @NonNull TextView productFilterItemFavoriteText) {
    this.rootView = rootView;
    this.productFilterItemFavoriteImage = productFilterItemFavoriteImage;
    this.productFilterItemFavoriteText = productFilterItemFavoriteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductFilterFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root's layout_* attributes are not turned into LayoutParams, and the view
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching is a separate addView step that needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.rv_item_product_filter_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterFavoriteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order of lookups fixes which id is reported when several are missing, here the image
      // first.
      id = R.id.product_filter_item_favorite_image;
      // The assignment casts the result, so a non-AppCompatImageView under this id throws
      // ClassCastException.
      AppCompatImageView productFilterItemFavoriteImage = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemFavoriteImage == null) {
        break missingId;
      }

      id = R.id.product_filter_item_favorite_text;
      TextView productFilterItemFavoriteText = ViewBindings.findChildViewById(rootView, id);
      if (productFilterItemFavoriteText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws; getRoot returns this same object.
      return new RvItemProductFilterFavoriteBinding((LinearLayout) rootView,
          productFilterItemFavoriteImage, productFilterItemFavoriteText);
    }
    // Converts the stored id into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
