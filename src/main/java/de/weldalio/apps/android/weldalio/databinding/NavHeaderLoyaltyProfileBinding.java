/*
 * Binds the loyalty profile navigation header, a ConstraintLayout with a circular image and three
 * texts, to typed fields. inflate builds the header and passes its root to bind. bind looks up the
 * four children in a fixed order and throws with the resource name of the first one absent. The
 * binding only stores these references; filling in image, mail, name or points is done by callers.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mikhaellopez.circularimageview.CircularImageView;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NavHeaderLoyaltyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CircularImageView from a third-party library. A plain ImageView under this ID would
   * fail with ClassCastException in bind.
   */
  @NonNull
  public final CircularImageView navHeaderLoyaltyProfileImage;

  @NonNull
  public final TextView navHeaderLoyaltyProfileMail;

  @NonNull
  public final TextView navHeaderLoyaltyProfileName;

  @NonNull
  public final TextView navHeaderLoyaltyProfilePoints;

  private NavHeaderLoyaltyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularImageView navHeaderLoyaltyProfileImage,
      @NonNull TextView navHeaderLoyaltyProfileMail,
      @NonNull TextView navHeaderLoyaltyProfileName,
      @NonNull TextView navHeaderLoyaltyProfilePoints) {
    this.rootView = rootView;
    this.navHeaderLoyaltyProfileImage = navHeaderLoyaltyProfileImage;
    this.navHeaderLoyaltyProfileMail = navHeaderLoyaltyProfileMail;
    this.navHeaderLoyaltyProfileName = navHeaderLoyaltyProfileName;
    this.navHeaderLoyaltyProfilePoints = navHeaderLoyaltyProfilePoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the header root has no container-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderLoyaltyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false yields params for parent while keeping the
    // header's own root for bind.
    View root = inflater.inflate(R.layout.nav_header_loyalty_profile, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or a NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderLoyaltyProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below, which names its ID.
    int id;
    missingId: {
      // Order is image, mail, name, points. Example: if image and mail resolve but name does not,
      // id is left at nav_header_loyalty_profile_name. That name is reported even when points is
      // also missing.
      id = R.id.nav_header_loyalty_profile_image;
      CircularImageView navHeaderLoyaltyProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyProfileImage == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_profile_mail;
      TextView navHeaderLoyaltyProfileMail = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyProfileMail == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_profile_name;
      TextView navHeaderLoyaltyProfileName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyProfileName == null) {
        break missingId;
      }

      id = R.id.nav_header_loyalty_profile_points;
      TextView navHeaderLoyaltyProfilePoints = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderLoyaltyProfilePoints == null) {
        break missingId;
      }

      // Only reached when all four lookups succeed. The cast requires a ConstraintLayout root.
      return new NavHeaderLoyaltyProfileBinding((ConstraintLayout) rootView,
          navHeaderLoyaltyProfileImage, navHeaderLoyaltyProfileMail, navHeaderLoyaltyProfileName,
          navHeaderLoyaltyProfilePoints);
    }
    // id holds the ID of the failed lookup; it is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
