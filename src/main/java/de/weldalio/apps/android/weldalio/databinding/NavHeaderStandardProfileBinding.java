/*
 * Binds the nav_header_standard_profile layout, a ConstraintLayout holding a circular profile
 * image and two text views, to typed fields. Inflating goes through bind, which finds the three
 * views by id in the order image, mail, name. It either returns a fully populated binding or
 * throws with the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import de.weldalio.apps.android.weldalio.R;

public final class NavHeaderStandardProfileBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CircularImageView navHeaderStandardProfileImage;

  public final TextView navHeaderStandardProfileMail;

  public final TextView navHeaderStandardProfileName;

  private NavHeaderStandardProfileBinding(ConstraintLayout rootView,
      CircularImageView navHeaderStandardProfileImage,
      TextView navHeaderStandardProfileMail,
      TextView navHeaderStandardProfileName) {
    this.rootView = rootView;
    this.navHeaderStandardProfileImage = navHeaderStandardProfileImage;
    this.navHeaderStandardProfileMail = navHeaderStandardProfileMail;
    this.navHeaderStandardProfileName = navHeaderStandardProfileName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static NavHeaderStandardProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NavHeaderStandardProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, then attaches with addView, so bind receives
    // the layout root rather than the parent; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.nav_header_standard_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Called directly by NavHeaderMainBinding.bind on the included view; rootView must be a
   * ConstraintLayout, or the final cast fails.
   */
  public static NavHeaderStandardProfileBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.nav_header_standard_profile_image;
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment instead of giving the missing-view exception.
      CircularImageView navHeaderStandardProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardProfileImage == null) {
        break missingId;
      }

      id = R.id.nav_header_standard_profile_mail;
      TextView navHeaderStandardProfileMail = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardProfileMail == null) {
        break missingId;
      }

      id = R.id.nav_header_standard_profile_name;
      TextView navHeaderStandardProfileName = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderStandardProfileName == null) {
        break missingId;
      }

      return new NavHeaderStandardProfileBinding((ConstraintLayout) rootView,
          navHeaderStandardProfileImage, navHeaderStandardProfileMail,
          navHeaderStandardProfileName);
    }
    // id is the first of the three ids that was not found, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
