/*
 * Gives typed access to the store locator screen from R.layout.fragment_store_locator_view, rooted
 * in a CoordinatorLayout and holding the map host, location controls, a loading indicator and a
 * bottom sheet card. inflate builds the tree, attaches it only on request and passes its root to
 * bind. bind looks up the seven children in a fixed order and then either constructs the holder or
 * throws naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStoreLocatorViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageButton buttonMyLocation;

  @NonNull
  public final FrameLayout mapFragmentContainer;

  /**
   * show and hide on a ContentLoadingProgressBar delay their effect to avoid brief flashes;
   * setting visibility directly bypasses that delay.
   */
  @NonNull
  public final ContentLoadingProgressBar storeLoadIndicator;

  /**
   * Declared as plain View, so only View methods such as visibility changes are available without
   * a cast.
   */
  @NonNull
  public final View storeLoadIndicatorContainer;

  @NonNull
  public final CardView storeLocatorBottomSheet;

  @NonNull
  public final LinearLayout storeLocatorBottomSheetContentContainer;

  @NonNull
  public final RelativeLayout toolbarMyLocation;

  /**
   * Stores references that bind has already checked for null; it does nothing else.
   */
  private FragmentStoreLocatorViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageButton buttonMyLocation,
      @NonNull FrameLayout mapFragmentContainer,
      @NonNull ContentLoadingProgressBar storeLoadIndicator,
      @NonNull View storeLoadIndicatorContainer, @NonNull CardView storeLocatorBottomSheet,
      @NonNull LinearLayout storeLocatorBottomSheetContentContainer,
      @NonNull RelativeLayout toolbarMyLocation) {
    this.rootView = rootView;
    this.buttonMyLocation = buttonMyLocation;
    this.mapFragmentContainer = mapFragmentContainer;
    this.storeLoadIndicator = storeLoadIndicator;
    this.storeLoadIndicatorContainer = storeLoadIndicatorContainer;
    this.storeLocatorBottomSheet = storeLocatorBottomSheet;
    this.storeLocatorBottomSheetContentContainer = storeLocatorBottomSheetContentContainer;
    this.toolbarMyLocation = toolbarMyLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreLocatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoreLocatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here plus the explicit addView keeps the inflated CoordinatorLayout, rather than
    // parent, as what bind receives. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_store_locator_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreLocatorViewBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // The first lookup that returns null breaks out with id still set. Only that id is reported,
      // even if later ones are missing too.
      id = R.id.button_my_location;
      AppCompatImageButton buttonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyLocation == null) {
        break missingId;
      }

      id = R.id.map_fragment_container;
      FrameLayout mapFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapFragmentContainer == null) {
        break missingId;
      }

      id = R.id.store_load_indicator;
      ContentLoadingProgressBar storeLoadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadIndicator == null) {
        break missingId;
      }

      id = R.id.store_load_indicator_container;
      View storeLoadIndicatorContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeLoadIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.store_locator_bottom_sheet;
      CardView storeLocatorBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorBottomSheet == null) {
        break missingId;
      }

      id = R.id.store_locator_bottom_sheet_content_container;
      LinearLayout storeLocatorBottomSheetContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (storeLocatorBottomSheetContentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_my_location;
      RelativeLayout toolbarMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyLocation == null) {
        break missingId;
      }

      // Reached only when every lookup found its view, so no field is ever null.
      return new FragmentStoreLocatorViewBinding((CoordinatorLayout) rootView, buttonMyLocation,
          mapFragmentContainer, storeLoadIndicator, storeLoadIndicatorContainer,
          storeLocatorBottomSheet, storeLocatorBottomSheetContentContainer, toolbarMyLocation);
    }
    // Converts the failing id into its resource name for the message; this path never returns an
    // instance.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
