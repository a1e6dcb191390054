/*
 * Wraps the inflated rv_item_store_opening layout, holding its ConstraintLayout root and two
 * TextViews, a label and a week day. bind resolves both children in a fixed order and only then
 * calls the private constructor, so every field of a returned instance is set. The inflate
 * overloads build the view tree first and then delegate to bind, attaching to a parent only on
 * request.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class RvItemStoreOpeningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textViewOpeningHoursLabel;

  @NonNull
  public final TextView textViewWeekDay;

  private RvItemStoreOpeningBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textViewOpeningHoursLabel, @NonNull TextView textViewWeekDay) {
    this.rootView = rootView;
    this.textViewOpeningHoursLabel = textViewOpeningHoursLabel;
    this.textViewWeekDay = textViewWeekDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemStoreOpeningBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.text_view_opening_hours_label;
      TextView textViewOpeningHoursLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (textViewOpeningHoursLabel == null) {
        break missingId;
      }

      // Reached only when the label exists; if only the week day is missing, the error names
      // text_view_week_day.
      viewId = R.id.text_view_week_day;
      TextView textViewWeekDay = ViewBindings.findChildViewById(rootView, viewId);
      if (textViewWeekDay == null) {
        break missingId;
      }

      return new RvItemStoreOpeningBinding((ConstraintLayout) rootView,
          textViewOpeningHoursLabel, textViewWeekDay);
    }
    // For example a missing label yields "Missing required view with ID:
    // de.weldalio.apps.android.weldalio:id/text_view_opening_hours_label".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RvItemStoreOpeningBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemStoreOpeningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root instead of the parent, so bind
    // receives the right view; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_store_opening, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
