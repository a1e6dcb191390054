/*
 * Inflates the fragment_select_country_context_view layout and gathers its views, plus a nested
 * binding for an included close-button bar, under a ConstraintLayout root. inflate builds the tree
 * and passes it to bind. bind checks seven ids in order and treats the root itself as the
 * container. It then hands the close-button view to TransparentBarCloseButtonBinding.bind before
 * calling the private constructor. A missing view ends bind with a NullPointerException naming
 * that view's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentSelectCountryContextViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectCountryContextBackground;

  /**
   * Same object as rootView, so both fields refer to the layout root.
   */
  @NonNull
  public final ConstraintLayout selectCountryContextContainer;

  @NonNull
  public final TextView selectCountryContextHeadline;

  @NonNull
  public final ImageView selectCountryContextLogo;

  @NonNull
  public final MaterialButton selectCountryContextNextButton;

  @NonNull
  public final MaterialButton selectCountryContextSelectButton;

  @NonNull
  public final TextView selectCountryContextText;

  /**
   * Holds the binding built from the close-button view, not the view itself.
   */
  @NonNull
  public final TransparentBarCloseButtonBinding transparentBarCloseButton;

  private FragmentSelectCountryContextViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView selectCountryContextBackground,
      @NonNull ConstraintLayout selectCountryContextContainer,
      @NonNull TextView selectCountryContextHeadline, @NonNull ImageView selectCountryContextLogo,
      @NonNull MaterialButton selectCountryContextNextButton,
      @NonNull MaterialButton selectCountryContextSelectButton,
      @NonNull TextView selectCountryContextText,
      @NonNull TransparentBarCloseButtonBinding transparentBarCloseButton) {
    this.rootView = rootView;
    this.selectCountryContextBackground = selectCountryContextBackground;
    this.selectCountryContextContainer = selectCountryContextContainer;
    this.selectCountryContextHeadline = selectCountryContextHeadline;
    this.selectCountryContextLogo = selectCountryContextLogo;
    this.selectCountryContextNextButton = selectCountryContextNextButton;
    this.selectCountryContextSelectButton = selectCountryContextSelectButton;
    this.selectCountryContextText = selectCountryContextText;
    this.transparentBarCloseButton = transparentBarCloseButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCountryContextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectCountryContextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView rather than the inflater, which keeps the return value the
    // layout's root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_country_context_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each null lookup breaks out of the labeled block, so the constructor is skipped and the first
   * absent id in this order is reported.
   */
  @NonNull
  public static FragmentSelectCountryContextViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.select_country_context_background;
      ImageView selectCountryContextBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.select_country_context_background);
      if (selectCountryContextBackground == null) {
        break missingId;
      }

      // The container is the layout's root view itself.
      ConstraintLayout selectCountryContextContainer = (ConstraintLayout) rootView;

      // The container skips the id bookkeeping, so id still holds the background's id until this
      // line; no break can occur in between, so the error message stays accurate.
      id = R.id.select_country_context_headline;
      TextView selectCountryContextHeadline = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_country_context_headline);
      if (selectCountryContextHeadline == null) {
        break missingId;
      }

      id = R.id.select_country_context_logo;
      ImageView selectCountryContextLogo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.select_country_context_logo);
      if (selectCountryContextLogo == null) {
        break missingId;
      }

      id = R.id.select_country_context_next_button;
      MaterialButton selectCountryContextNextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.select_country_context_next_button);
      if (selectCountryContextNextButton == null) {
        break missingId;
      }

      id = R.id.select_country_context_select_button;
      MaterialButton selectCountryContextSelectButton = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.select_country_context_select_button);
      if (selectCountryContextSelectButton == null) {
        break missingId;
      }

      id = R.id.select_country_context_text;
      TextView selectCountryContextText = (TextView) ViewBindings.findChildViewById(rootView, R.id.select_country_context_text);
      if (selectCountryContextText == null) {
        break missingId;
      }

      // The include is first found as a plain View, so a missing include goes through the same
      // missing-id path as the other views.
      id = R.id.transparentBarCloseButton;
      View transparentBarCloseButton = ViewBindings.findChildViewById(rootView, R.id.transparentBarCloseButton);
      if (transparentBarCloseButton == null) {
        break missingId;
      }
      // Runs only once the include was found; anything thrown inside
      // TransparentBarCloseButtonBinding.bind passes straight out of this method, bypassing the
      // missing-id message.
      TransparentBarCloseButtonBinding binding_transparentBarCloseButton = TransparentBarCloseButtonBinding.bind(transparentBarCloseButton);

      // The earlier container cast already fails for a root that is not a ConstraintLayout, so
      // this second cast cannot fail on its own.
      return new FragmentSelectCountryContextViewBinding((ConstraintLayout) rootView,
          selectCountryContextBackground, selectCountryContextContainer,
          selectCountryContextHeadline, selectCountryContextLogo, selectCountryContextNextButton,
          selectCountryContextSelectButton, selectCountryContextText,
          binding_transparentBarCloseButton);
    }
    // id is the one set just before the failing lookup; for example, it is
    // R.id.select_country_context_logo when the logo is absent, and getResourceName turns it into
    // the full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
