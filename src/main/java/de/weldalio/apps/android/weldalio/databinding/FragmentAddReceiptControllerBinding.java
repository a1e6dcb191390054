/*
 * Holds typed references to the scan button, text button, background image, fragment container
 * frame and bottom guideline of the add-receipt controller layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree and hands it to bind, which finds
 * each child by id. If a child is missing, bind throws a NullPointerException naming the first id
 * it cannot find. Callers then read the public final fields directly, and nothing is looked up
 * again after construction.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.weldalio.apps.android.weldalio.R;

/**
 * View binding for the add receipt controller layout with its scan and text buttons.
 */
public final class FragmentAddReceiptControllerBinding implements ViewBinding {
  /**
   * The inflated root; bind casts the view it is given to ConstraintLayout, so binding a root of
   * any other class throws ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final MaterialButton addReceiptScanButton;

  public final MaterialButton addReceiptTextButton;

  public final ImageView background;

  public final FrameLayout baseFragmentContainer;

  public final Guideline bottomGuide;

  private FragmentAddReceiptControllerBinding(ConstraintLayout rootView,
      MaterialButton addReceiptScanButton, MaterialButton addReceiptTextButton,
      ImageView background, FrameLayout baseFragmentContainer, Guideline bottomGuide) {
    this.rootView = rootView;
    this.addReceiptScanButton = addReceiptScanButton;
    this.addReceiptTextButton = addReceiptTextButton;
    this.background = background;
    this.baseFragmentContainer = baseFragmentContainer;
    this.bottomGuide = bottomGuide;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentAddReceiptControllerBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    // The lookups run in field order. With both buttons present and the background missing, the
    // message names background and the last two ids are never searched.
    missingId: {
      id = R.id.add_receipt_scan_button;
      MaterialButton addReceiptScanButton = ViewBindings.findChildViewById(rootView, id);
      if (addReceiptScanButton == null) {
        break missingId;
      }

      id = R.id.add_receipt_text_button;
      MaterialButton addReceiptTextButton = ViewBindings.findChildViewById(rootView, id);
      if (addReceiptTextButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.base_fragment_container;
      FrameLayout baseFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (baseFragmentContainer == null) {
        break missingId;
      }

      id = R.id.bottom_guide;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      return new FragmentAddReceiptControllerBinding((ConstraintLayout) rootView,
          addReceiptScanButton, addReceiptTextButton, background, baseFragmentContainer,
          bottomGuide);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentAddReceiptControllerBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  public static FragmentAddReceiptControllerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params, while the addView
    // below decides attachment. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_receipt_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
