/*
 * Binds the ny_offline_marker layout, inflated into a required parent that then serves as root,
 * and exposes its single text view.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.weldalio.apps.android.weldalio.R;

public final class NyOfflineMarkerBinding implements ViewBinding {
  private final View rootView;

  public final TextView nyOfflineMarkerTextView;

  private NyOfflineMarkerBinding(View rootView,
      TextView nyOfflineMarkerTextView) {
    this.rootView = rootView;
    this.nyOfflineMarkerTextView = nyOfflineMarkerTextView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static NyOfflineMarkerBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent; bind then searches the parent for
    // ny_offline_marker_text_view.
    inflater.inflate(R.layout.ny_offline_marker, parent);
    return bind(parent);
  }

  public static NyOfflineMarkerBinding bind(View rootView) {
    // Any missing required view breaks out to the exception below with its id.
    int id;
    missingId: {
      id = R.id.ny_offline_marker_text_view;
      TextView nyOfflineMarkerTextView = ViewBindings.findChildViewById(rootView, id);
      if (nyOfflineMarkerTextView == null) {
        break missingId;
      }

      // With one required view, the only failure path is that text view being absent, which gives
      // a message ending in id/ny_offline_marker_text_view.
      return new NyOfflineMarkerBinding(rootView, nyOfflineMarkerTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
