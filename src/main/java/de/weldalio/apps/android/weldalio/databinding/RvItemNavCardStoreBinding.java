/*
 * Binds the rv_item_nav_card_store layout, a CardView root holding a divider, an empty-hint text,
 * an icon and a Google Maps MapView, to typed fields. inflate builds the tree and passes its root
 * to bind. bind resolves each child by id and throws naming the first one not found, so every
 * field of a returned binding is set. The container field and getRoot both give the root card.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import de.weldalio.apps.android.weldalio.R;

public final class RvItemNavCardStoreBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a child: bind stores the cast root here, so it is identical to rootView.
   */
  @NonNull
  public final CardView navCardStoreContainer;

  @NonNull
  public final View navCardStoreDivider;

  @NonNull
  public final TextView navCardStoreEmptyHint;

  @NonNull
  public final ImageView navCardStoreIcon;

  /**
   * Found like any other child view; nothing in this class calls any of the MapView's own methods.
   */
  @NonNull
  public final MapView navCardStoreMap;

  private RvItemNavCardStoreBinding(@NonNull CardView rootView,
      @NonNull CardView navCardStoreContainer, @NonNull View navCardStoreDivider,
      @NonNull TextView navCardStoreEmptyHint, @NonNull ImageView navCardStoreIcon,
      @NonNull MapView navCardStoreMap) {
    this.rootView = rootView;
    this.navCardStoreContainer = navCardStoreContainer;
    this.navCardStoreDivider = navCardStoreDivider;
    this.navCardStoreEmptyHint = navCardStoreEmptyHint;
    this.navCardStoreIcon = navCardStoreIcon;
    this.navCardStoreMap = navCardStoreMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemNavCardStoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemNavCardStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params, then attached by hand; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_nav_card_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemNavCardStoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Requires the layout root to be a CardView, otherwise a ClassCastException is thrown before
      // any lookup.
      CardView navCardStoreContainer = (CardView) rootView;

      // Lookups run divider, empty hint, icon, map, and id holds whichever one broke out, so only
      // the first missing view is reported.
      id = R.id.nav_card_store_divider;
      View navCardStoreDivider = ViewBindings.findChildViewById(rootView, id);
      if (navCardStoreDivider == null) {
        break missingId;
      }

      id = R.id.nav_card_store_empty_hint;
      TextView navCardStoreEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (navCardStoreEmptyHint == null) {
        break missingId;
      }

      id = R.id.nav_card_store_icon;
      ImageView navCardStoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (navCardStoreIcon == null) {
        break missingId;
      }

      id = R.id.nav_card_store_map;
      MapView navCardStoreMap = ViewBindings.findChildViewById(rootView, id);
      if (navCardStoreMap == null) {
        break missingId;
      }

      return new RvItemNavCardStoreBinding((CardView) rootView, navCardStoreContainer,
          navCardStoreDivider, navCardStoreEmptyHint, navCardStoreIcon, navCardStoreMap);
    }
    // The message ends in the failed id's entry, for example id/nav_card_store_map when the map
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
