/*
 * Binds the ny_spinner_view layout, a label, an AppCompatSpinner and an error text, inflated into
 * a required parent that becomes the root. bind checks the error text, then the label, then the
 * spinner, and throws naming the first one absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NySpinnerViewBinding implements ViewBinding {
  private final View rootView;

  public final TextView nySpinnerViewError;

  public final TextView nySpinnerViewLabel;

  public final AppCompatSpinner nySpinnerViewSpinner;

  private NySpinnerViewBinding(View rootView, TextView nySpinnerViewError,
      TextView nySpinnerViewLabel, AppCompatSpinner nySpinnerViewSpinner) {
    this.rootView = rootView;
    this.nySpinnerViewError = nySpinnerViewError;
    this.nySpinnerViewLabel = nySpinnerViewLabel;
    this.nySpinnerViewSpinner = nySpinnerViewSpinner;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NySpinnerViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejects a null parent, because the views are attached to it and then looked up beneath it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ny_spinner_view, parent);
    return bind(parent);
  }

  /**
   * There is no cast of rootView, so it may be any view with these three ids beneath it. The
   * spinner lookup is generic, so a view that is not an AppCompatSpinner under that id fails with
   * ClassCastException instead of the missing-view exception.
   */
  public static NySpinnerViewBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.ny_spinner_view_error;
      TextView nySpinnerViewError = ViewBindings.findChildViewById(rootView, id);
      if (nySpinnerViewError == null) {
        break missingId;
      }

      id = R.id.ny_spinner_view_label;
      TextView nySpinnerViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (nySpinnerViewLabel == null) {
        break missingId;
      }

      id = R.id.ny_spinner_view_spinner;
      AppCompatSpinner nySpinnerViewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (nySpinnerViewSpinner == null) {
        break missingId;
      }

      return new NySpinnerViewBinding(rootView, nySpinnerViewError, nySpinnerViewLabel,
          nySpinnerViewSpinner);
    }
    // Reached only via break, with id holding the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
