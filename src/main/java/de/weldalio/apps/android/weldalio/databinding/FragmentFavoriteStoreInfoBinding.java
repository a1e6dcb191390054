/*
 * Inflates or wraps the favorite-store info layout, whose ConstraintLayout root holds a logo, a
 * title, a message, next and skip MaterialButtons, and possibly a ScrollView. bind checks the five
 * required children in order and throws NullPointerException naming the first one missing. The
 * scroll view is looked up without any check and stored as-is, which is null when the layout has
 * none. The root itself fills two fields, rootView and favoriteStoreInfoLayout.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentFavoriteStoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, taken from the cast at the top of bind rather than from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout favoriteStoreInfoLayout;

  @NonNull
  public final ImageView favoriteStoreInfoLogo;

  @NonNull
  public final TextView favoriteStoreInfoMessage;

  @NonNull
  public final MaterialButton favoriteStoreInfoNextButton;

  /**
   * The only nullable field; bind stores null when no such view exists, so check it before use.
   */
  @Nullable
  public final ScrollView favoriteStoreInfoScroll;

  @NonNull
  public final MaterialButton favoriteStoreInfoSkipButton;

  @NonNull
  public final TextView favoriteStoreInfoTitle;

  private FragmentFavoriteStoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout favoriteStoreInfoLayout, @NonNull ImageView favoriteStoreInfoLogo,
      @NonNull TextView favoriteStoreInfoMessage,
      @NonNull MaterialButton favoriteStoreInfoNextButton,
      @Nullable ScrollView favoriteStoreInfoScroll,
      @NonNull MaterialButton favoriteStoreInfoSkipButton,
      @NonNull TextView favoriteStoreInfoTitle) {
    this.rootView = rootView;
    this.favoriteStoreInfoLayout = favoriteStoreInfoLayout;
    this.favoriteStoreInfoLogo = favoriteStoreInfoLogo;
    this.favoriteStoreInfoMessage = favoriteStoreInfoMessage;
    this.favoriteStoreInfoNextButton = favoriteStoreInfoNextButton;
    this.favoriteStoreInfoScroll = favoriteStoreInfoScroll;
    this.favoriteStoreInfoSkipButton = favoriteStoreInfoSkipButton;
    this.favoriteStoreInfoTitle = favoriteStoreInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoriteStoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoriteStoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root; attaching, if asked, is a
    // separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.fragment_favorite_store_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoriteStoreInfoBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once; the constructor call casts it again for rootView.
      ConstraintLayout favoriteStoreInfoLayout = (ConstraintLayout) rootView;

      id = R.id.favorite_store_info_logo;
      ImageView favoriteStoreInfoLogo = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreInfoLogo == null) {
        break missingId;
      }

      id = R.id.favorite_store_info_message;
      TextView favoriteStoreInfoMessage = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreInfoMessage == null) {
        break missingId;
      }

      id = R.id.favorite_store_info_next_button;
      MaterialButton favoriteStoreInfoNextButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreInfoNextButton == null) {
        break missingId;
      }

      // The scroll view is optional and may be absent from this layout.
      ScrollView favoriteStoreInfoScroll = ViewBindings.findChildViewById(rootView, R.id.favorite_store_info_scroll);

      // id is set again here; the optional lookup above left it holding the next-button ID, which
      // does no harm because no break follows that lookup.
      id = R.id.favorite_store_info_skip_button;
      MaterialButton favoriteStoreInfoSkipButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreInfoSkipButton == null) {
        break missingId;
      }

      id = R.id.favorite_store_info_title;
      TextView favoriteStoreInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (favoriteStoreInfoTitle == null) {
        break missingId;
      }

      // The root is passed for both rootView and favoriteStoreInfoLayout; favoriteStoreInfoScroll
      // may be null at this point.
      return new FragmentFavoriteStoreInfoBinding((ConstraintLayout) rootView,
          favoriteStoreInfoLayout, favoriteStoreInfoLogo, favoriteStoreInfoMessage,
          favoriteStoreInfoNextButton, favoriteStoreInfoScroll, favoriteStoreInfoSkipButton,
          favoriteStoreInfoTitle);
    }
    // Example: with the skip button missing, id holds R.id.favorite_store_info_skip_button and the
    // message names it; a missing scroll view never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
