/*
 * Holds typed references to the views of the nav_header_main layout: a RelativeLayout with two
 * cards, a hint layout, a hint text and four nested sections, each wrapped in its own binding.
 * Either inflate overload inflates the layout and passes the root to bind. bind looks up every
 * view by id in a fixed order and builds the object only when all of them are found; otherwise it
 * throws. The fields are final and set once in the private constructor, so a binding always
 * reflects the view tree it was bound to.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NavHeaderMainBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Binding of the included loyalty profile section, built by NavHeaderLoyaltyProfileBinding.bind
   * on the view found under nav_header_loyalty_profile; the other three nested binding fields
   * follow the same pattern.
   */
  public final NavHeaderLoyaltyProfileBinding navHeaderLoyaltyProfile;

  public final NavHeaderLoyaltyPromotionBinding navHeaderLoyaltyPromotion;

  public final CardView navHeaderMainCard;

  public final CardView navHeaderMainHintCard;

  public final LinearLayout navHeaderMainHintLayout;

  public final TextView navHeaderMainHintText;

  public final NavHeaderStandardProfileBinding navHeaderStandardProfile;

  public final NavHeaderStandardPromotionBinding navHeaderStandardPromotion;

  private NavHeaderMainBinding(RelativeLayout rootView,
      NavHeaderLoyaltyProfileBinding navHeaderLoyaltyProfile,
      NavHeaderLoyaltyPromotionBinding navHeaderLoyaltyPromotion,
      CardView navHeaderMainCard, CardView navHeaderMainHintCard,
      LinearLayout navHeaderMainHintLayout, TextView navHeaderMainHintText,
      NavHeaderStandardProfileBinding navHeaderStandardProfile,
      NavHeaderStandardPromotionBinding navHeaderStandardPromotion) {
    this.rootView = rootView;
    this.navHeaderLoyaltyProfile = navHeaderLoyaltyProfile;
    this.navHeaderLoyaltyPromotion = navHeaderLoyaltyPromotion;
    this.navHeaderMainCard = navHeaderMainCard;
    this.navHeaderMainHintCard = navHeaderMainHintCard;
    this.navHeaderMainHintLayout = navHeaderMainHintLayout;
    this.navHeaderMainHintText = navHeaderMainHintText;
    this.navHeaderStandardProfile = navHeaderStandardProfile;
    this.navHeaderStandardPromotion = navHeaderStandardPromotion;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static NavHeaderMainBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  public static NavHeaderMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, only supplies layout params, and
    // attaching is done by addView below, so bind always receives the layout's own root. Calling
    // with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the RelativeLayout root of nav_header_main; the cast at the end throws
   * ClassCastException for any other root type.
   */
  public static NavHeaderMainBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.nav_header_loyalty_profile;
      View navHeaderLoyaltyProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyProfile == null) {
        break missingId;
      }
      // A nested bind runs as soon as its include view is found. So a view missing inside that
      // section throws from the nested bind, with the nested id, before later ids here are
      // checked.
      NavHeaderLoyaltyProfileBinding binding_navHeaderLoyaltyProfile = NavHeaderLoyaltyProfileBinding.bind(navHeaderLoyaltyProfile);

      id = R.id.nav_header_loyalty_promotion;
      View navHeaderLoyaltyPromotion = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyPromotion == null) {
        break missingId;
      }
      NavHeaderLoyaltyPromotionBinding binding_navHeaderLoyaltyPromotion = NavHeaderLoyaltyPromotionBinding.bind(navHeaderLoyaltyPromotion);

      // Plain views need no nested binding; the found view is kept as is, but a view of another
      // type under this id fails with ClassCastException at this assignment.
      id = R.id.nav_header_main_card;
      CardView navHeaderMainCard = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainCard == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hint_card;
      CardView navHeaderMainHintCard = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHintCard == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hint_layout;
      LinearLayout navHeaderMainHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHintLayout == null) {
        break missingId;
      }

      id = R.id.nav_header_main_hint_text;
      TextView navHeaderMainHintText = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMainHintText == null) {
        break missingId;
      }

      id = R.id.nav_header_standard_profile;
      View navHeaderStandardProfile = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardProfile == null) {
        break missingId;
      }
      NavHeaderStandardProfileBinding binding_navHeaderStandardProfile = NavHeaderStandardProfileBinding.bind(navHeaderStandardProfile);

      id = R.id.nav_header_standard_promotion;
      View navHeaderStandardPromotion = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardPromotion == null) {
        break missingId;
      }
      NavHeaderStandardPromotionBinding binding_navHeaderStandardPromotion = NavHeaderStandardPromotionBinding.bind(navHeaderStandardPromotion);

      return new NavHeaderMainBinding((RelativeLayout) rootView, binding_navHeaderLoyaltyProfile,
          binding_navHeaderLoyaltyPromotion, navHeaderMainCard, navHeaderMainHintCard,
          navHeaderMainHintLayout, navHeaderMainHintText, binding_navHeaderStandardProfile,
          binding_navHeaderStandardPromotion);
    }
    // Only reached after a break, so id holds the first missing id in check order. getResourceName
    // turns it into a package:id/name string, e.g. one ending in id/nav_header_main_hint_text when
    // only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
