/*
 * Binds the activity_fragment_container_no_actionbar layout, which exposes only the content
 * container and the connection marker view, with no logo or toolbar fields. inflate builds the
 * tree and hands it to bind. bind checks both child IDs in order and throws a NullPointerException
 * with the resource name of the first one that is absent.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.offlineMarker.OfflineMarkerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFragmentContainerNoActionbarBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout fragmentContainerActivityContainer;

  public final OfflineMarkerView nyConnectionMarker;

  private ActivityFragmentContainerNoActionbarBinding(RelativeLayout rootView,
      RelativeLayout fragmentContainerActivityContainer,
      OfflineMarkerView nyConnectionMarker) {
    this.rootView = rootView;
    this.fragmentContainerActivityContainer = fragmentContainerActivityContainer;
    this.nyConnectionMarker = nyConnectionMarker;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFragmentContainerNoActionbarBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFragmentContainerNoActionbarBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters.
    // addView below attaches only when requested, and a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.activity_fragment_container_no_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFragmentContainerNoActionbarBinding bind(View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id keeps the
    // failing ID.
    missingId: {
      id = R.id.fragment_container_activity_container;
      RelativeLayout fragmentContainerActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerActivityContainer == null) {
        break missingId;
      }

      id = R.id.ny_connection_marker;
      OfflineMarkerView nyConnectionMarker = ViewBindings.findChildViewById(rootView, id);
      if (nyConnectionMarker == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityFragmentContainerNoActionbarBinding((RelativeLayout) rootView,
          fragmentContainerActivityContainer, nyConnectionMarker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
