/*
 * Wraps the inflated rv_item_store_search_result layout, holding its ConstraintLayout root, an
 * ImageView and two TextViews, a header and details. bind looks up the three children in a fixed
 * order and stops at the first one that is absent, naming it in a NullPointerException. The
 * inflate overloads create the tree, optionally attach it and then pass the root to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class RvItemStoreSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewFavStore;

  @NonNull
  public final TextView textViewStoreSearchResultDetails;

  @NonNull
  public final TextView textViewStoreSearchResultHeader;

  private RvItemStoreSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewFavStore,
      @NonNull TextView textViewStoreSearchResultDetails,
      @NonNull TextView textViewStoreSearchResultHeader) {
    this.rootView = rootView;
    this.imageViewFavStore = imageViewFavStore;
    this.textViewStoreSearchResultDetails = textViewStoreSearchResultDetails;
    this.textViewStoreSearchResultHeader = textViewStoreSearchResultHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreSearchResultBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.image_view_fav_store;
      ImageView imageViewFavStore = ViewBindings.findChildViewById(rootView, viewId);
      if (imageViewFavStore == null) {
        break missingId;
      }

      // Reached only after the image was found; a layout lacking both text views reports
      // text_view_store_search_result_details, since the header is never checked.
      viewId = R.id.text_view_store_search_result_details;
      TextView textViewStoreSearchResultDetails = ViewBindings.findChildViewById(rootView, viewId);
      if (textViewStoreSearchResultDetails == null) {
        break missingId;
      }

      viewId = R.id.text_view_store_search_result_header;
      TextView textViewStoreSearchResultHeader = ViewBindings.findChildViewById(rootView, viewId);
      if (textViewStoreSearchResultHeader == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, with details ahead of header, so two
      // TextViews of the same type must not be swapped when editing this call.
      return new RvItemStoreSearchResultBinding((ConstraintLayout) rootView, imageViewFavStore,
          textViewStoreSearchResultDetails, textViewStoreSearchResultHeader);
    }
    // For example a missing header yields "Missing required view with ID:
    // de.weldalio.apps.android.weldalio:id/text_view_store_search_result_header".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemStoreSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStoreSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which is what bind
    // needs; the parent only supplies layout params here and is joined afterwards when asked.
    View root = inflater.inflate(R.layout.rv_item_store_search_result, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
