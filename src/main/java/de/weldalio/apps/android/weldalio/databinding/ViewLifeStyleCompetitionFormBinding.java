/*
 * Wraps the inflated view_life_style_competition_form layout: a ConstraintLayout root holding a
 * RecyclerView of input fields, two checkboxes with their texts, a mandatory text, a privacy text
 * and a MaterialButton. bind treats the root itself as the container, then looks up the eight
 * children in a fixed order and throws a NullPointerException naming the first one absent. Only
 * when all are found does it call the private constructor, so every field of an instance refers to
 * a real view. The inflate overloads create the tree, optionally attach it, and delegate to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class ViewLifeStyleCompetitionFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; changing one changes the view seen through the other.
   */
  @NonNull
  public final ConstraintLayout lifeStyleCompetitionContainer;

  @NonNull
  public final RecyclerView lifeStyleCompetitionInputFields;

  /**
   * Checkbox and label are held as separate fields, so the label text and the checked state are
   * reached through different views.
   */
  @NonNull
  public final AppCompatCheckBox lifeStyleCompetitionLegalCheckbox;

  @NonNull
  public final TextView lifeStyleCompetitionLegalCheckboxText;

  @NonNull
  public final TextView lifeStyleCompetitionMandatoryText;

  @NonNull
  public final AppCompatCheckBox lifeStyleCompetitionNewsletterCheckbox;

  @NonNull
  public final TextView lifeStyleCompetitionNewsletterCheckboxText;

  @NonNull
  public final MaterialButton lifeStyleCompetitionParticipateButton;

  @NonNull
  public final TextView lifeStyleCompetitionPrivacyCheckboxText;

  private ViewLifeStyleCompetitionFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout lifeStyleCompetitionContainer,
      @NonNull RecyclerView lifeStyleCompetitionInputFields,
      @NonNull AppCompatCheckBox lifeStyleCompetitionLegalCheckbox,
      @NonNull TextView lifeStyleCompetitionLegalCheckboxText,
      @NonNull TextView lifeStyleCompetitionMandatoryText,
      @NonNull AppCompatCheckBox lifeStyleCompetitionNewsletterCheckbox,
      @NonNull TextView lifeStyleCompetitionNewsletterCheckboxText,
      @NonNull MaterialButton lifeStyleCompetitionParticipateButton,
      @NonNull TextView lifeStyleCompetitionPrivacyCheckboxText) {
    this.rootView = rootView;
    this.lifeStyleCompetitionContainer = lifeStyleCompetitionContainer;
    this.lifeStyleCompetitionInputFields = lifeStyleCompetitionInputFields;
    this.lifeStyleCompetitionLegalCheckbox = lifeStyleCompetitionLegalCheckbox;
    this.lifeStyleCompetitionLegalCheckboxText = lifeStyleCompetitionLegalCheckboxText;
    this.lifeStyleCompetitionMandatoryText = lifeStyleCompetitionMandatoryText;
    this.lifeStyleCompetitionNewsletterCheckbox = lifeStyleCompetitionNewsletterCheckbox;
    this.lifeStyleCompetitionNewsletterCheckboxText = lifeStyleCompetitionNewsletterCheckboxText;
    this.lifeStyleCompetitionParticipateButton = lifeStyleCompetitionParticipateButton;
    this.lifeStyleCompetitionPrivacyCheckboxText = lifeStyleCompetitionPrivacyCheckboxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLifeStyleCompetitionFormBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      // The root view itself is the container.
      ConstraintLayout lifeStyleCompetitionContainer = (ConstraintLayout) rootView;
      // The container was taken by casting the root before this point, so a root that is not a
      // ConstraintLayout fails with ClassCastException before any child is looked up.
      viewId = R.id.life_style_competition_input_fields;
      RecyclerView lifeStyleCompetitionInputFields = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionInputFields == null) {
        break missingId;
      }

      viewId = R.id.life_style_competition_legal_checkbox;
      AppCompatCheckBox lifeStyleCompetitionLegalCheckbox = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionLegalCheckbox == null) {
        break missingId;
      }

      // Reached only after the input list and the legal checkbox were found; if this text is
      // missing, the error reads "Missing required view with ID:
      // de.weldalio.apps.android.weldalio:id/life_style_competition_legal_checkbox_text".
      viewId = R.id.life_style_competition_legal_checkbox_text;
      TextView lifeStyleCompetitionLegalCheckboxText = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionLegalCheckboxText == null) {
        break missingId;
      }

      viewId = R.id.life_style_competition_mandatory_text;
      TextView lifeStyleCompetitionMandatoryText = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionMandatoryText == null) {
        break missingId;
      }

      viewId = R.id.life_style_competition_newsletter_checkbox;
      AppCompatCheckBox lifeStyleCompetitionNewsletterCheckbox = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionNewsletterCheckbox == null) {
        break missingId;
      }

      viewId = R.id.life_style_competition_newsletter_checkbox_text;
      TextView lifeStyleCompetitionNewsletterCheckboxText = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionNewsletterCheckboxText == null) {
        break missingId;
      }

      // The button is typed as MaterialButton, so a different widget under this ID throws
      // ClassCastException rather than the missing-view error.
      viewId = R.id.life_style_competition_participate_button;
      MaterialButton lifeStyleCompetitionParticipateButton = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionParticipateButton == null) {
        break missingId;
      }

      // The privacy text is the last check; a layout lacking only this view still fails, after the
      // seven other lookups succeeded.
      viewId = R.id.life_style_competition_privacy_checkbox_text;
      TextView lifeStyleCompetitionPrivacyCheckboxText = ViewBindings.findChildViewById(rootView, viewId);
      if (lifeStyleCompetitionPrivacyCheckboxText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which repeats TextView and
      // AppCompatCheckBox types, so swapping two of the same type would compile and bind the wrong
      // views.
      return new ViewLifeStyleCompetitionFormBinding((ConstraintLayout) rootView,
          lifeStyleCompetitionContainer, lifeStyleCompetitionInputFields,
          lifeStyleCompetitionLegalCheckbox, lifeStyleCompetitionLegalCheckboxText,
          lifeStyleCompetitionMandatoryText, lifeStyleCompetitionNewsletterCheckbox,
          lifeStyleCompetitionNewsletterCheckboxText, lifeStyleCompetitionParticipateButton,
          lifeStyleCompetitionPrivacyCheckboxText);
    }
    // viewId still holds the ID assigned just before the failed lookup, so the resource name
    // matches the view that was absent.
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLifeStyleCompetitionFormBinding inflate(@NonNull LayoutInflater inflater) {
    // The form is returned detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLifeStyleCompetitionFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the form's root instead of the parent, which
    // bind casts to ConstraintLayout; the parent only provides layout params until it is added
    // below.
    View root = inflater.inflate(R.layout.view_life_style_competition_form, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
