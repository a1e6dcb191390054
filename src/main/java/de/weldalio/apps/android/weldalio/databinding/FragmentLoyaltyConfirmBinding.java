/*
 * Binds the loyalty confirmation form's views to typed final fields: a confirm button, legal and
 * newsletter switches with their texts and barriers, a share ID input with its container and
 * labels, a scroll view, an image, headings and a nested progress layout. The inflate overloads
 * build the view tree and pass its root to bind. bind finds eighteen required children in a fixed
 * order and throws on the first one that is absent. The nested progress layout is turned into its
 * own binding during that pass. Once built, no field of the binding is null.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentLoyaltyConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView juridicalHeadline;

  /**
   * Looked up under the id legal_checkbox__barrier, which has a double underscore that the field
   * name drops, so a text search for one name will not find the other.
   */
  @NonNull
  public final Barrier legalCheckboxBarrier;

  @NonNull
  public final SwitchMaterial legalSwitch;

  @NonNull
  public final TextView legalSwitchText;

  /**
   * Holds the nested binding produced from the loadProgressView child, not the child view.
   */
  @NonNull
  public final LoadProgressViewBinding loadProgressView;

  @NonNull
  public final TextView mandatoryHint;

  @NonNull
  public final Barrier newsletterBarrier;

  @NonNull
  public final SwitchMaterial newsletterSwitch;

  @NonNull
  public final TextView newsletterText;

  @NonNull
  public final TextView privacySwitchText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextInputLayout shareIdInputContainer;

  @NonNull
  public final TextInputEditText shareIdInputField;

  @NonNull
  public final TextView shareIdText;

  @NonNull
  public final TextView shareIdTitle;

  @NonNull
  public final TextView textView;

  /**
   * Takes nineteen arguments, many of them TextView. Swapping two same-typed arguments in the call
   * from bind still compiles but binds the wrong views, so the argument order must match the
   * parameter order exactly.
   */
  private FragmentLoyaltyConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull ImageView imageView,
      @NonNull TextView juridicalHeadline, @NonNull Barrier legalCheckboxBarrier,
      @NonNull SwitchMaterial legalSwitch, @NonNull TextView legalSwitchText,
      @NonNull LoadProgressViewBinding loadProgressView, @NonNull TextView mandatoryHint,
      @NonNull Barrier newsletterBarrier, @NonNull SwitchMaterial newsletterSwitch,
      @NonNull TextView newsletterText, @NonNull TextView privacySwitchText,
      @NonNull ScrollView scrollView, @NonNull TextInputLayout shareIdInputContainer,
      @NonNull TextInputEditText shareIdInputField, @NonNull TextView shareIdText,
      @NonNull TextView shareIdTitle, @NonNull TextView textView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.imageView = imageView;
    this.juridicalHeadline = juridicalHeadline;
    this.legalCheckboxBarrier = legalCheckboxBarrier;
    this.legalSwitch = legalSwitch;
    this.legalSwitchText = legalSwitchText;
    this.loadProgressView = loadProgressView;
    this.mandatoryHint = mandatoryHint;
    this.newsletterBarrier = newsletterBarrier;
    this.newsletterSwitch = newsletterSwitch;
    this.newsletterText = newsletterText;
    this.privacySwitchText = privacySwitchText;
    this.scrollView = scrollView;
    this.shareIdInputContainer = shareIdInputContainer;
    this.shareIdInputField = shareIdInputField;
    this.shareIdText = shareIdText;
    this.shareIdTitle = shareIdTitle;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so that the returned view is this layout's root, which bind needs, and
    // parent only contributes layout parameters. With attachToParent true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.fragment_loyalty_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltyConfirmBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the missing view for the
    // exception below.
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = R.id.confirm_button;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.juridical_headline;
      TextView juridicalHeadline = ViewBindings.findChildViewById(rootView, id);
      if (juridicalHeadline == null) {
        break missingId;
      }

      id = R.id.legal_checkbox__barrier;
      Barrier legalCheckboxBarrier = ViewBindings.findChildViewById(rootView, id);
      if (legalCheckboxBarrier == null) {
        break missingId;
      }

      id = R.id.legal_switch;
      SwitchMaterial legalSwitch = ViewBindings.findChildViewById(rootView, id);
      if (legalSwitch == null) {
        break missingId;
      }

      id = R.id.legal_switch_text;
      TextView legalSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (legalSwitchText == null) {
        break missingId;
      }

      // The included progress layout is checked like any other child first, and only a found view
      // is handed to LoadProgressViewBinding.bind.
      id = R.id.loadProgressView;
      View loadProgressView = ViewBindings.findChildViewById(rootView, id);
      if (loadProgressView == null) {
        break missingId;
      }
      // Built right away, before mandatory_hint and the later lookups, so any exception thrown
      // while binding the nested layout propagates before those ids are checked.
      LoadProgressViewBinding binding_loadProgressView = LoadProgressViewBinding.bind(loadProgressView);

      id = R.id.mandatory_hint;
      TextView mandatoryHint = ViewBindings.findChildViewById(rootView, id);
      if (mandatoryHint == null) {
        break missingId;
      }

      id = R.id.newsletter_barrier;
      Barrier newsletterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (newsletterBarrier == null) {
        break missingId;
      }

      id = R.id.newsletter_switch;
      SwitchMaterial newsletterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (newsletterSwitch == null) {
        break missingId;
      }

      id = R.id.newsletter_text;
      TextView newsletterText = ViewBindings.findChildViewById(rootView, id);
      if (newsletterText == null) {
        break missingId;
      }

      id = R.id.privacy_switch_text;
      TextView privacySwitchText = ViewBindings.findChildViewById(rootView, id);
      if (privacySwitchText == null) {
        break missingId;
      }

      // The scroll view is a child found by id. The root passed in is the RelativeLayout, not this
      // ScrollView.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.share_id_input_container;
      TextInputLayout shareIdInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (shareIdInputContainer == null) {
        break missingId;
      }

      // The edit field is searched from the root like every other view, not from inside
      // shareIdInputContainer, so it only has to sit somewhere under the root.
      id = R.id.share_id_input_field;
      TextInputEditText shareIdInputField = ViewBindings.findChildViewById(rootView, id);
      if (shareIdInputField == null) {
        break missingId;
      }

      id = R.id.share_id_text;
      TextView shareIdText = ViewBindings.findChildViewById(rootView, id);
      if (shareIdText == null) {
        break missingId;
      }

      id = R.id.share_id_title;
      TextView shareIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareIdTitle == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed. The cast requires a RelativeLayout root,
      // and any other type throws a ClassCastException here.
      return new FragmentLoyaltyConfirmBinding((RelativeLayout) rootView, confirmButton, imageView,
          juridicalHeadline, legalCheckboxBarrier, legalSwitch, legalSwitchText,
          binding_loadProgressView, mandatoryHint, newsletterBarrier, newsletterSwitch,
          newsletterText, privacySwitchText, scrollView, shareIdInputContainer, shareIdInputField,
          shareIdText, shareIdTitle, textView);
    }
    // Converts the id into a name of the form package:id/entry. If mandatory_hint and text_view
    // are both missing, only mandatory_hint appears in the message, because it comes earlier in
    // the lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
