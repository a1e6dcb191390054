/*
 * Binds one inflated layout's five views, three TextViews, an ImageView and a MapView, to typed
 * final fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks
 * every child id up in a fixed order. It either builds the object through the private constructor
 * or throws on the first absent id, so an instance always holds all five views.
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

import com.google.android.gms.maps.MapView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemFormFavoriteStoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView formFavoriteStoreStoreAddress;

  @NonNull
  public final ImageView formFavoriteStoreStoreButton;

  @NonNull
  public final TextView formFavoriteStoreStoreHint;

  @NonNull
  public final MapView formFavoriteStoreStoreMap;

  @NonNull
  public final TextView formFavoriteStoreStoreTitle;

  /**
   * Private, so bind is the only path that creates an instance, and each argument has already been
   * checked for null there.
   */
  private RvItemFormFavoriteStoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView formFavoriteStoreStoreAddress, @NonNull ImageView formFavoriteStoreStoreButton,
      @NonNull TextView formFavoriteStoreStoreHint, @NonNull MapView formFavoriteStoreStoreMap,
      @NonNull TextView formFavoriteStoreStoreTitle) {
    this.rootView = rootView;
    this.formFavoriteStoreStoreAddress = formFavoriteStoreStoreAddress;
    this.formFavoriteStoreStoreButton = formFavoriteStoreStoreButton;
    this.formFavoriteStoreStoreHint = formFavoriteStoreStoreHint;
    this.formFavoriteStoreStoreMap = formFavoriteStoreStoreMap;
    this.formFavoriteStoreStoreTitle = formFavoriteStoreStoreTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormFavoriteStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater derive layout params from it while returning
    // the layout's own root rather than the parent; attaching is left to the next step.
    View root = inflater.inflate(R.layout.rv_item_form_favorite_store, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so a
      // parent is required whenever attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormFavoriteStoreBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that failed;
      // if the address is found but the button is not, id is form_favorite_store_store_button.
      id = R.id.form_favorite_store_store_address;
      TextView formFavoriteStoreStoreAddress = ViewBindings.findChildViewById(rootView, id);
      if (formFavoriteStoreStoreAddress == null) {
        break missingId;
      }

      id = R.id.form_favorite_store_store_button;
      ImageView formFavoriteStoreStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (formFavoriteStoreStoreButton == null) {
        break missingId;
      }

      id = R.id.form_favorite_store_store_hint;
      TextView formFavoriteStoreStoreHint = ViewBindings.findChildViewById(rootView, id);
      if (formFavoriteStoreStoreHint == null) {
        break missingId;
      }

      id = R.id.form_favorite_store_store_map;
      MapView formFavoriteStoreStoreMap = ViewBindings.findChildViewById(rootView, id);
      if (formFavoriteStoreStoreMap == null) {
        break missingId;
      }

      id = R.id.form_favorite_store_store_title;
      TextView formFavoriteStoreStoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (formFavoriteStoreStoreTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new RvItemFormFavoriteStoreBinding((ConstraintLayout) rootView,
          formFavoriteStoreStoreAddress, formFavoriteStoreStoreButton, formFavoriteStoreStoreHint,
          formFavoriteStoreStoreMap, formFavoriteStoreStoreTitle);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message reads as a
    // view name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
