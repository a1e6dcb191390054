/*
 * Inflates or wraps the layout R.layout.fragment_epr and exposes nineteen typed child views of its
 * ConstraintLayout root. They are a content container; text and icon views for country,
 * dangerous-material, recycled-material, microplastic, penalty and error details; a title; two
 * dismiss controls; and two dividers. inflate always ends in bind, which checks every child inside
 * one labeled block. bind returns a fully populated binding or throws NullPointerException for the
 * first ID it cannot find. No field is null once construction finishes, because bind stops before
 * calling the constructor if any view is missing.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class FragmentEprBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the root by R.id.content, unlike rootView, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

  /**
   * Two dismiss controls are bound: this Button and topDismissButton, an ImageButton; this class
   * attaches no listener to either.
   */
  @NonNull
  public final Button dismissButton;

  @NonNull
  public final TextView eprAssemblingCountry;

  @NonNull
  public final TextView eprCountryTitle;

  @NonNull
  public final ImageView eprDangerousMaterialIcon;

  @NonNull
  public final TextView eprDangerousMaterialText;

  @NonNull
  public final TextView eprDangerousMaterialTitle;

  @NonNull
  public final TextView eprEnhancementCountry;

  /**
   * Bound and required like every other field; this class sets no visibility on the error icon or
   * text.
   */
  @NonNull
  public final ImageView eprErrorIcon;

  @NonNull
  public final TextView eprErrorText;

  @NonNull
  public final TextView eprFabricationCountry;

  @NonNull
  public final TextView eprMicroplastic;

  @NonNull
  public final TextView eprPenalty;

  @NonNull
  public final TextView eprRecycledMaterialText;

  @NonNull
  public final TextView eprRecycledMaterialTitle;

  /**
   * Typed as plain View, so any view class carrying R.id.page_divider satisfies the lookup; the
   * same holds for topDivider.
   */
  @NonNull
  public final View pageDivider;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton topDismissButton;

  @NonNull
  public final View topDivider;

  /**
   * Private; only bind calls it, after all nineteen lookups returned non-null, with the root view
   * first.
   */
  private FragmentEprBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull Button dismissButton,
      @NonNull TextView eprAssemblingCountry, @NonNull TextView eprCountryTitle,
      @NonNull ImageView eprDangerousMaterialIcon, @NonNull TextView eprDangerousMaterialText,
      @NonNull TextView eprDangerousMaterialTitle, @NonNull TextView eprEnhancementCountry,
      @NonNull ImageView eprErrorIcon, @NonNull TextView eprErrorText,
      @NonNull TextView eprFabricationCountry, @NonNull TextView eprMicroplastic,
      @NonNull TextView eprPenalty, @NonNull TextView eprRecycledMaterialText,
      @NonNull TextView eprRecycledMaterialTitle, @NonNull View pageDivider,
      @NonNull TextView title, @NonNull ImageButton topDismissButton, @NonNull View topDivider) {
    this.rootView = rootView;
    this.content = content;
    this.dismissButton = dismissButton;
    this.eprAssemblingCountry = eprAssemblingCountry;
    this.eprCountryTitle = eprCountryTitle;
    this.eprDangerousMaterialIcon = eprDangerousMaterialIcon;
    this.eprDangerousMaterialText = eprDangerousMaterialText;
    this.eprDangerousMaterialTitle = eprDangerousMaterialTitle;
    this.eprEnhancementCountry = eprEnhancementCountry;
    this.eprErrorIcon = eprErrorIcon;
    this.eprErrorText = eprErrorText;
    this.eprFabricationCountry = eprFabricationCountry;
    this.eprMicroplastic = eprMicroplastic;
    this.eprPenalty = eprPenalty;
    this.eprRecycledMaterialText = eprRecycledMaterialText;
    this.eprRecycledMaterialTitle = eprRecycledMaterialTitle;
    this.pageDivider = pageDivider;
    this.title = title;
    this.topDismissButton = topDismissButton;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEprBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout's own root rather than the
    // parent; a given parent only provides layout parameters.
    View root = inflater.inflate(R.layout.fragment_epr, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, which is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEprBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing.
    int id;
    missingId: {
      // Lookups follow the constructor's parameter order; id is reassigned before each one, so it
      // always names the view being checked.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      Button dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.epr_assembling_country;
      TextView eprAssemblingCountry = ViewBindings.findChildViewById(rootView, id);
      if (eprAssemblingCountry == null) {
        break missingId;
      }

      id = R.id.epr_country_title;
      TextView eprCountryTitle = ViewBindings.findChildViewById(rootView, id);
      if (eprCountryTitle == null) {
        break missingId;
      }

      // The generic return of findChildViewById is cast at this assignment, so a view of another
      // class under this ID throws ClassCastException, not the missing-view error.
      id = R.id.epr_dangerous_material_icon;
      ImageView eprDangerousMaterialIcon = ViewBindings.findChildViewById(rootView, id);
      if (eprDangerousMaterialIcon == null) {
        break missingId;
      }

      id = R.id.epr_dangerous_material_text;
      TextView eprDangerousMaterialText = ViewBindings.findChildViewById(rootView, id);
      if (eprDangerousMaterialText == null) {
        break missingId;
      }

      id = R.id.epr_dangerous_material_title;
      TextView eprDangerousMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (eprDangerousMaterialTitle == null) {
        break missingId;
      }

      id = R.id.epr_enhancement_country;
      TextView eprEnhancementCountry = ViewBindings.findChildViewById(rootView, id);
      if (eprEnhancementCountry == null) {
        break missingId;
      }

      id = R.id.epr_error_icon;
      ImageView eprErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (eprErrorIcon == null) {
        break missingId;
      }

      id = R.id.epr_error_text;
      TextView eprErrorText = ViewBindings.findChildViewById(rootView, id);
      if (eprErrorText == null) {
        break missingId;
      }

      id = R.id.epr_fabrication_country;
      TextView eprFabricationCountry = ViewBindings.findChildViewById(rootView, id);
      if (eprFabricationCountry == null) {
        break missingId;
      }

      id = R.id.epr_microplastic;
      TextView eprMicroplastic = ViewBindings.findChildViewById(rootView, id);
      if (eprMicroplastic == null) {
        break missingId;
      }

      id = R.id.epr_penalty;
      TextView eprPenalty = ViewBindings.findChildViewById(rootView, id);
      if (eprPenalty == null) {
        break missingId;
      }

      id = R.id.epr_recycled_material_text;
      TextView eprRecycledMaterialText = ViewBindings.findChildViewById(rootView, id);
      if (eprRecycledMaterialText == null) {
        break missingId;
      }

      id = R.id.epr_recycled_material_title;
      TextView eprRecycledMaterialTitle = ViewBindings.findChildViewById(rootView, id);
      if (eprRecycledMaterialTitle == null) {
        break missingId;
      }

      id = R.id.page_divider;
      View pageDivider = ViewBindings.findChildViewById(rootView, id);
      if (pageDivider == null) {
        break missingId;
      }

      // Only views below rootView are searched, so a view with R.id.title elsewhere in the window
      // is not picked up.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_dismiss_button;
      ImageButton topDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (topDismissButton == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; the root is cast last, so a wrong root
      // type throws ClassCastException only after the searches.
      return new FragmentEprBinding((ConstraintLayout) rootView, content, dismissButton,
          eprAssemblingCountry, eprCountryTitle, eprDangerousMaterialIcon, eprDangerousMaterialText,
          eprDangerousMaterialTitle, eprEnhancementCountry, eprErrorIcon, eprErrorText,
          eprFabricationCountry, eprMicroplastic, eprPenalty, eprRecycledMaterialText,
          eprRecycledMaterialTitle, pageDivider, title, topDismissButton, topDivider);
    }
    // Example: if epr_penalty is missing, the twelve earlier lookups succeed, id holds
    // R.id.epr_penalty, and the message ends with that resource's package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
