/*
 * Wraps the rv_item_brands_loyalty layout, whose LinearLayout root contains a FlexboxLayout
 * container and two MaterialButtons. Inflation never attaches during inflate itself; the
 * three-argument overload adds the root to the parent afterwards only when asked, and then bind
 * looks up the container and both buttons by ID. The order of those lookups decides which ID is
 * named when more than one is absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemBrandsLoyaltyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout buttonContainer;

  @NonNull
  public final MaterialButton loginButton;

  @NonNull
  public final MaterialButton registerButton;

  private RvItemBrandsLoyaltyBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout buttonContainer, @NonNull MaterialButton loginButton,
      @NonNull MaterialButton registerButton) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.loginButton = loginButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemBrandsLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached item: no parent supplies layout params, and the root is not
    // added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemBrandsLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the root gets parent's layout params either
    // way. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.rv_item_brands_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemBrandsLoyaltyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Looks up button_container, then login_button, then register_button; the first null ends the
    // search, and the loop-free labeled block sends control to the exception code.
    missingId: {
      id = R.id.button_container;
      FlexboxLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.register_button;
      MaterialButton registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type passes every ID check and only
      // then fails with ClassCastException.
      return new RvItemBrandsLoyaltyBinding((LinearLayout) rootView, buttonContainer, loginButton,
          registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
