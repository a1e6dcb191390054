/*
 * Holds typed references to the views of the activity_tos layout, so callers reach them without
 * repeated id lookups. Either inflate overload loads the layout and passes the resulting view to
 * bind. bind can also be called on its own with a view inflated elsewhere. It finds each of twenty
 * required children by id, casts each to its declared widget type and passes them all to the
 * private constructor. Instances never change once built, and a missing child makes bind throw
 * instead of returning a partly filled object.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import de.weldalio.apps.android.weldalio.R;

public final class ActivityTosBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is the view bind received, so every public field
   * below is a descendant of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchMaterial analyticsSwitch;

  @NonNull
  public final ImageView analyticsSwitchInfoImageView;

  @NonNull
  public final TextView analyticsSwitchLabel;

  @NonNull
  public final SwitchMaterial crashlyticsSwitch;

  @NonNull
  public final ImageView crashlyticsSwitchInfoImageView;

  @NonNull
  public final TextView crashlyticsSwitchLabel;

  @NonNull
  public final TextView headlineTextView;

  @NonNull
  public final TextView mandatoryHint;

  /**
   * Both buttons are required by bind, so removing either one from the layout makes bind throw.
   */
  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton nextButtonOn;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarLogo;

  @NonNull
  public final TextView tosMandatoryText;

  @NonNull
  public final SwitchMaterial tosPrivacySwitch;

  @NonNull
  public final TextView tosPrivacyText;

  @NonNull
  public final SwitchMaterial tosTermsSwitch;

  @NonNull
  public final TextView tosTermsText;

  /**
   * A ConstraintLayout helper rather than a visible widget, yet bind still requires it, so it must
   * keep its id in the layout.
   */
  @NonNull
  public final Barrier tosTextBarrier;

  @NonNull
  public final TextView tosTextTextView;

  @NonNull
  public final TextView tosTrackingTitle;

  /**
   * Private, so the only way to get an instance is through bind, which has already made sure every
   * argument is non-null; the constructor just stores the references.
   */
  private ActivityTosBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial analyticsSwitch, @NonNull ImageView analyticsSwitchInfoImageView,
      @NonNull TextView analyticsSwitchLabel, @NonNull SwitchMaterial crashlyticsSwitch,
      @NonNull ImageView crashlyticsSwitchInfoImageView, @NonNull TextView crashlyticsSwitchLabel,
      @NonNull TextView headlineTextView, @NonNull TextView mandatoryHint,
      @NonNull MaterialButton nextButton, @NonNull MaterialButton nextButtonOn,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarLogo, @NonNull TextView tosMandatoryText,
      @NonNull SwitchMaterial tosPrivacySwitch, @NonNull TextView tosPrivacyText,
      @NonNull SwitchMaterial tosTermsSwitch, @NonNull TextView tosTermsText,
      @NonNull Barrier tosTextBarrier, @NonNull TextView tosTextTextView,
      @NonNull TextView tosTrackingTitle) {
    this.rootView = rootView;
    this.analyticsSwitch = analyticsSwitch;
    this.analyticsSwitchInfoImageView = analyticsSwitchInfoImageView;
    this.analyticsSwitchLabel = analyticsSwitchLabel;
    this.crashlyticsSwitch = crashlyticsSwitch;
    this.crashlyticsSwitchInfoImageView = crashlyticsSwitchInfoImageView;
    this.crashlyticsSwitchLabel = crashlyticsSwitchLabel;
    this.headlineTextView = headlineTextView;
    this.mandatoryHint = mandatoryHint;
    this.nextButton = nextButton;
    this.nextButtonOn = nextButtonOn;
    this.toolbar = toolbar;
    this.toolbarLogo = toolbarLogo;
    this.tosMandatoryText = tosMandatoryText;
    this.tosPrivacySwitch = tosPrivacySwitch;
    this.tosPrivacyText = tosPrivacyText;
    this.tosTermsSwitch = tosTermsSwitch;
    this.tosTermsText = tosTermsText;
    this.tosTextBarrier = tosTextBarrier;
    this.tosTextTextView = tosTextTextView;
    this.tosTrackingTitle = tosTrackingTitle;
  }

  /**
   * Returns the view passed to bind. For the inflate overloads that is the freshly inflated layout
   * root, which the caller must attach to a window or parent itself unless attachToParent was
   * true.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout attributes have no container to build LayoutParams from,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so it can build LayoutParams; attachToRoot is false
   * there, and attaching is done separately with addView, so bind receives the layout root rather
   * than the parent. If attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityTosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds all twenty ids. The lookups run in field order, so
   * when several children are missing the error names the first one in that order. For example, a
   * layout lacking both toolbar and tos_terms_text reports toolbar.
   */
  @NonNull
  public static ActivityTosBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.analytics_switch;
      // findChildViewById returns null when no child has the id, which is what every null check in
      // this block relies on.
      SwitchMaterial analyticsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitch == null) {
        break missingId;
      }

      id = R.id.analytics_switch_info_image_view;
      ImageView analyticsSwitchInfoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitchInfoImageView == null) {
        break missingId;
      }

      id = R.id.analytics_switch_label;
      TextView analyticsSwitchLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (analyticsSwitchLabel == null) {
        break missingId;
      }

      id = R.id.crashlytics_switch;
      SwitchMaterial crashlyticsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsSwitch == null) {
        break missingId;
      }

      id = R.id.crashlytics_switch_info_image_view;
      ImageView crashlyticsSwitchInfoImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsSwitchInfoImageView == null) {
        break missingId;
      }

      id = R.id.crashlytics_switch_label;
      TextView crashlyticsSwitchLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (crashlyticsSwitchLabel == null) {
        break missingId;
      }

      id = R.id.headline_text_view;
      TextView headlineTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headlineTextView == null) {
        break missingId;
      }

      id = R.id.mandatory_hint;
      TextView mandatoryHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mandatoryHint == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.next_button_on;
      MaterialButton nextButtonOn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (nextButtonOn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_logo;
      ImageView toolbarLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLogo == null) {
        break missingId;
      }

      id = R.id.tos_mandatory_text;
      TextView tosMandatoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosMandatoryText == null) {
        break missingId;
      }

      id = R.id.tos_privacy_switch;
      SwitchMaterial tosPrivacySwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (tosPrivacySwitch == null) {
        break missingId;
      }

      id = R.id.tos_privacy_text;
      TextView tosPrivacyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosPrivacyText == null) {
        break missingId;
      }

      id = R.id.tos_terms_switch;
      SwitchMaterial tosTermsSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (tosTermsSwitch == null) {
        break missingId;
      }

      id = R.id.tos_terms_text;
      TextView tosTermsText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosTermsText == null) {
        break missingId;
      }

      id = R.id.tos_text_barrier;
      Barrier tosTextBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (tosTextBarrier == null) {
        break missingId;
      }

      id = R.id.tos_text_text_view;
      TextView tosTextTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosTextTextView == null) {
        break missingId;
      }

      id = R.id.tos_tracking_title;
      TextView tosTrackingTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tosTrackingTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children were found, so a root of
      // another type fails with a ClassCastException rather than the missing-view message.
      return new ActivityTosBinding((ConstraintLayout) rootView, analyticsSwitch,
          analyticsSwitchInfoImageView, analyticsSwitchLabel, crashlyticsSwitch,
          crashlyticsSwitchInfoImageView, crashlyticsSwitchLabel, headlineTextView, mandatoryHint,
          nextButton, nextButtonOn, toolbar, toolbarLogo, tosMandatoryText, tosPrivacySwitch,
          tosPrivacyText, tosTermsSwitch, tosTermsText, tosTextBarrier, tosTextTextView,
          tosTrackingTitle);
    }
    // getResourceName turns the kept numeric id into its full package:type/name form, so the
    // message ends in something readable such as id/analytics_switch.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull return type true: callers never get a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
