/*
 * Holds typed references to the two views of the rv_item_country layout, a check-mark image and a
 * name text, under a ConstraintLayout root. The inflate overloads inflate without attaching, add
 * the root to the parent only on request, and delegate to bind, which is also usable on its own
 * for a view that was inflated elsewhere.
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

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RvItemCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryCheckMark;

  @NonNull
  public final TextView countryName;

  private RvItemCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countryCheckMark, @NonNull TextView countryName) {
    this.rootView = rootView;
    this.countryCheckMark = countryCheckMark;
    this.countryName = countryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params from the XML get no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by inflate, so parent must be
    // non-null whenever it is true.
    View root = inflater.inflate(R.layout.rv_item_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCountryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // country_check_mark is searched first, so when both views are absent the exception names that
    // ID.
    missingId: {
      id = R.id.country_check_mark;
      ImageView countryCheckMark = ViewBindings.findChildViewById(rootView, id);
      if (countryCheckMark == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only once both children are found; any other root
      // type then throws ClassCastException.
      return new RvItemCountryBinding((ConstraintLayout) rootView, countryCheckMark, countryName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
