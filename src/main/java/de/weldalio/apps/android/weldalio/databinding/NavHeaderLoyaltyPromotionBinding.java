/*
 * Binds the loyalty promotion navigation header, a ConstraintLayout with a spacer view, an image
 * and title and body texts, to typed fields. inflate builds the header and passes its root to
 * bind. bind resolves the four children in a fixed order and throws naming the first missing one.
 * The fields are final and set once, so a binding always refers to the views found when it was
 * made.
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

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavHeaderLoyaltyPromotionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View. Callers needing anything past View methods must cast.
   */
  @NonNull
  public final View filler;

  @NonNull
  public final ImageView navHeaderLoyaltyImage;

  @NonNull
  public final TextView navHeaderLoyaltyPromoText;

  @NonNull
  public final TextView navHeaderLoyaltyPromoTitle;

  private NavHeaderLoyaltyPromotionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filler, @NonNull ImageView navHeaderLoyaltyImage,
      @NonNull TextView navHeaderLoyaltyPromoText, @NonNull TextView navHeaderLoyaltyPromoTitle) {
    this.rootView = rootView;
    this.filler = filler;
    this.navHeaderLoyaltyImage = navHeaderLoyaltyImage;
    this.navHeaderLoyaltyPromoText = navHeaderLoyaltyPromoText;
    this.navHeaderLoyaltyPromoTitle = navHeaderLoyaltyPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLoyaltyPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the header root itself; any attaching happens
    // in the explicit addView below.
    View root = inflater.inflate(R.layout.nav_header_loyalty_promotion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLoyaltyPromotionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Order is filler, image, promo text, promo title. Example: if filler and image exist but
      // promo text does not, the exception names nav_header_loyalty_promo_text.
      id = R.id.filler;
      View filler = ViewBindings.findChildViewById(rootView, id);
      if (filler == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_image;
      ImageView navHeaderLoyaltyImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyImage == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_promo_text;
      TextView navHeaderLoyaltyPromoText = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyPromoText == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_promo_title;
      TextView navHeaderLoyaltyPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyPromoTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups are non-null. Casting demands a ConstraintLayout root.
      return new NavHeaderLoyaltyPromotionBinding((ConstraintLayout) rootView, filler,
          navHeaderLoyaltyImage, navHeaderLoyaltyPromoText, navHeaderLoyaltyPromoTitle);
    }
    // Reports the single ID held in id, the first lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
