/*
 * Wraps the inflated segmented_button layout, whose root is a RadioGroup holding two RadioButtons,
 * segment_man and segment_woman. bind looks up both buttons in turn and throws a
 * NullPointerException naming the first one absent, so a returned holder always has both. The
 * inflate overloads inflate the layout, optionally attach it, and pass the root to bind.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

@SuppressWarnings("unused")
public final class SegmentedButtonBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton segmentMan;

  @NonNull
  public final RadioButton segmentWoman;

  private SegmentedButtonBinding(@NonNull RadioGroup rootView, @NonNull RadioButton segmentMan,
      @NonNull RadioButton segmentWoman) {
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
  public static SegmentedButtonBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the error below.
    int viewId;
    missingId:
    {
      viewId = R.id.segment_man;
      RadioButton segmentMan = ViewBindings.findChildViewById(rootView, viewId);
      if (segmentMan == null) {
        break missingId;
      }

      viewId = R.id.segment_woman;
      RadioButton segmentWoman = ViewBindings.findChildViewById(rootView, viewId);
      if (segmentWoman == null) {
        break missingId;
      }

      // A root that is not a RadioGroup throws ClassCastException here, after both lookups have
      // passed.
      return new SegmentedButtonBinding((RadioGroup) rootView, segmentMan, segmentWoman);
    }
    // For example a missing second button yields "Missing required view with ID:
    // de.weldalio.apps.android.weldalio:id/segment_woman".
    String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SegmentedButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the RadioGroup itself instead of the parent,
    // which bind casts; a true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.segmented_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
