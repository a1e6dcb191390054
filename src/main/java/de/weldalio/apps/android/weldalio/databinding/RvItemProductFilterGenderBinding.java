/*
 * Binds the rv_item_product_filter_gender layout, whose root is a RadioGroup holding two required
 * RadioButtons. inflate builds the view tree and passes it to bind. bind finds the man segment
 * first and the woman segment second. It builds the holder only when both exist, and otherwise
 * throws an exception naming the first missing id.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * getRoot is typed as RadioGroup, so callers can use group methods such as check or a
 * checked-change listener without a cast.
 */
public final class RvItemProductFilterGenderBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton segmentMan;

  @NonNull
  public final RadioButton segmentWoman;

  private RvItemProductFilterGenderBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton segmentMan, @NonNull RadioButton segmentWoman) {
    this.rootView = rootView;
    this.segmentMan = segmentMan;
    this.segmentWoman = segmentWoman;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemProductFilterGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the group without LayoutParams and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemProductFilterGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams without attaching; addView below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.rv_item_product_filter_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemProductFilterGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The man segment is checked first, so it is the one reported when both buttons are missing.
      id = R.id.segment_man;
      RadioButton segmentMan = ViewBindings.findChildViewById(rootView, id);
      if (segmentMan == null) {
        break missingId;
      }

      id = R.id.segment_woman;
      RadioButton segmentWoman = ViewBindings.findChildViewById(rootView, id);
      if (segmentWoman == null) {
        break missingId;
      }

      // The root must be a RadioGroup or this cast throws ClassCastException.
      return new RvItemProductFilterGenderBinding((RadioGroup) rootView, segmentMan, segmentWoman);
    }
    // Yields the resource name of the first failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
