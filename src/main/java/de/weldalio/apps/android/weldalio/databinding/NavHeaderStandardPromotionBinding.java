/*
 * Binds the nav_header_standard_promotion layout, a LinearLayout with a promo title and a promo
 * text, to typed fields. bind checks the text before the title and throws, naming the first one
 * that is absent; NavHeaderMainBinding.bind calls it on its included promotion view.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NavHeaderStandardPromotionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView navHeaderStandardPromoText;

  public final TextView navHeaderStandardPromoTitle;

  private NavHeaderStandardPromotionBinding(LinearLayout rootView,
      TextView navHeaderStandardPromoText,
      TextView navHeaderStandardPromoTitle) {
    this.rootView = rootView;
    this.navHeaderStandardPromoText = navHeaderStandardPromoText;
    this.navHeaderStandardPromoTitle = navHeaderStandardPromoTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static NavHeaderStandardPromotionBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent, so the root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  public static NavHeaderStandardPromotionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view the layout root; with attachToParent true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.nav_header_standard_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NavHeaderStandardPromotionBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.nav_header_standard_promo_text;
      TextView navHeaderStandardPromoText = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardPromoText == null) {
        break missingId;
      }

      id = R.id.nav_header_standard_promo_title;
      TextView navHeaderStandardPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardPromoTitle == null) {
        break missingId;
      }

      // Both lookups succeeded here; the cast requires the layout root to be a LinearLayout.
      return new NavHeaderStandardPromotionBinding((LinearLayout) rootView,
          navHeaderStandardPromoText, navHeaderStandardPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
