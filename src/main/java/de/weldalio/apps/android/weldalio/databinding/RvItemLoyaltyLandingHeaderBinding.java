/*
 * Binds the loyalty landing header layout. inflate builds the views from the layout resource, and
 * bind resolves a WebView, an ImageView and a TextView by id beneath the ConstraintLayout root.
 * The three views are exposed as public final fields and the root through getRoot. A missing child
 * aborts bind with a NullPointerException naming that child's resource id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemLoyaltyLandingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView loyaltyLandingDescription;

  @NonNull
  public final ImageView loyaltyLandingHeaderImage;

  @NonNull
  public final TextView loyaltyLandingHeaderText;

  private RvItemLoyaltyLandingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView loyaltyLandingDescription, @NonNull ImageView loyaltyLandingHeaderImage,
      @NonNull TextView loyaltyLandingHeaderText) {
    this.rootView = rootView;
    this.loyaltyLandingDescription = loyaltyLandingDescription;
    this.loyaltyLandingHeaderImage = loyaltyLandingHeaderImage;
    this.loyaltyLandingHeaderText = loyaltyLandingHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLoyaltyLandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the attach branch in the three-argument
    // inflate never runs, so no parent is dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLoyaltyLandingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_loyalty_landing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLoyaltyLandingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.loyalty_landing_description;
      // The description is looked up first, so its absence is the error reported even when the
      // image and text views are missing too.
      WebView loyaltyLandingDescription = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLandingDescription == null) {
        break missingId;
      }

      id = R.id.loyalty_landing_header_image;
      ImageView loyaltyLandingHeaderImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLandingHeaderImage == null) {
        break missingId;
      }

      id = R.id.loyalty_landing_header_text;
      TextView loyaltyLandingHeaderText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loyaltyLandingHeaderText == null) {
        break missingId;
      }

      return new RvItemLoyaltyLandingHeaderBinding((ConstraintLayout) rootView,
          loyaltyLandingDescription, loyaltyLandingHeaderImage, loyaltyLandingHeaderText);
    }
    // Reaching this line means a break left the block. id still holds the value set just before
    // the failed lookup; for example, the loyalty_landing_header_image id when only the image view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
