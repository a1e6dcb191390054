/*
 * Binds the loyalty card screen's views to typed final fields: a wallet button, a bottom sheet
 * card, the card number, QR image, text and title, and a list with its empty hint. The inflate
 * overloads build the view tree and pass its root to bind. bind checks eight required children by
 * id in a fixed order and throws on the first that is missing. The root itself is cast rather than
 * looked up, and it fills both rootView and the public coordinatorLayout field, so those two
 * always refer to the same object.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyCardViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView addToWallet;

  @NonNull
  public final CardView bottomSheet;

  /**
   * The same object as the root returned by getRoot, not a separate child found by id.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView loyaltyCardActiveElementsEmptyHint;

  @NonNull
  public final RecyclerView loyaltyCardActiveElementsRecyclerView;

  @NonNull
  public final TextView loyaltyCardNumber;

  @NonNull
  public final ImageView loyaltyCardQrImage;

  @NonNull
  public final TextView loyaltyCardText;

  @NonNull
  public final TextView loyaltyCardTitle;

  /**
   * Private, so bind is the only path to an instance, and it calls this only after every lookup
   * has returned a view.
   */
  private FragmentLoyaltyCardViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView addToWallet, @NonNull CardView bottomSheet,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView loyaltyCardActiveElementsEmptyHint,
      @NonNull RecyclerView loyaltyCardActiveElementsRecyclerView,
      @NonNull TextView loyaltyCardNumber, @NonNull ImageView loyaltyCardQrImage,
      @NonNull TextView loyaltyCardText, @NonNull TextView loyaltyCardTitle) {
    this.rootView = rootView;
    this.addToWallet = addToWallet;
    this.bottomSheet = bottomSheet;
    this.coordinatorLayout = coordinatorLayout;
    this.loyaltyCardActiveElementsEmptyHint = loyaltyCardActiveElementsEmptyHint;
    this.loyaltyCardActiveElementsRecyclerView = loyaltyCardActiveElementsRecyclerView;
    this.loyaltyCardNumber = loyaltyCardNumber;
    this.loyaltyCardQrImage = loyaltyCardQrImage;
    this.loyaltyCardText = loyaltyCardText;
    this.loyaltyCardTitle = loyaltyCardTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's root instead of the parent. Attaching happens by
    // hand afterwards, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_loyalty_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyCardViewBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so when a break leaves the block this still holds the
    // id of the view that was not found.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.add_to_wallet;
      ImageView addToWallet = ViewBindings.findChildViewById(rootView, id);
      if (addToWallet == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      CardView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // No id lookup here: the root is cast directly. This happens after add_to_wallet and
      // bottom_sheet are checked, so a layout missing add_to_wallet reports that id, while a root
      // of the wrong type with both present throws a ClassCastException at this point.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loyalty_card_active_elements_empty_hint;
      TextView loyaltyCardActiveElementsEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardActiveElementsEmptyHint == null) {
        break missingId;
      }

      id = R.id.loyalty_card_active_elements_recycler_view;
      RecyclerView loyaltyCardActiveElementsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardActiveElementsRecyclerView == null) {
        break missingId;
      }

      id = R.id.loyalty_card_number;
      TextView loyaltyCardNumber = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardNumber == null) {
        break missingId;
      }

      id = R.id.loyalty_card_qr_image;
      ImageView loyaltyCardQrImage = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardQrImage == null) {
        break missingId;
      }

      id = R.id.loyalty_card_text;
      TextView loyaltyCardText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardText == null) {
        break missingId;
      }

      id = R.id.loyalty_card_title;
      TextView loyaltyCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyCardTitle == null) {
        break missingId;
      }

      // Repeats the cast made for coordinatorLayout, so the first two constructor arguments are
      // the same root object.
      return new FragmentLoyaltyCardViewBinding((CoordinatorLayout) rootView, addToWallet,
          bottomSheet, coordinatorLayout, loyaltyCardActiveElementsEmptyHint,
          loyaltyCardActiveElementsRecyclerView, loyaltyCardNumber, loyaltyCardQrImage,
          loyaltyCardText, loyaltyCardTitle);
    }
    // Looks up the resource name of the stored id for the message. If both loyalty_card_number and
    // loyalty_card_title are missing, only loyalty_card_number is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
