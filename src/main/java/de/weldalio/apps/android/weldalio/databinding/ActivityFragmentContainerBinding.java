/*
 * Wraps the inflated activity_fragment_container layout and exposes its four required child views
 * as typed fields. inflate creates the view tree, optionally attaches it, then delegates to bind.
 * bind looks each child up by ID and builds the binding only when all are present; otherwise it
 * throws and names the first absent ID. The root must be a RelativeLayout, because bind casts it.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.MaterialToolbar;

import de.weldalio.apps.android.weldalio.R;
import de.weldalio.apps.android.weldalio.ui.offlineMarker.OfflineMarkerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RelativeLayout fragmentContainerActivityContainer;

  public final ImageView fragmentContainerActivityLogo;

  public final MaterialToolbar fragmentContainerActivityToolbar;

  public final OfflineMarkerView nyConnectionMarker;

  private ActivityFragmentContainerBinding(RelativeLayout rootView,
      RelativeLayout fragmentContainerActivityContainer,
      ImageView fragmentContainerActivityLogo,
      MaterialToolbar fragmentContainerActivityToolbar,
      OfflineMarkerView nyConnectionMarker) {
    this.rootView = rootView;
    this.fragmentContainerActivityContainer = fragmentContainerActivityContainer;
    this.fragmentContainerActivityLogo = fragmentContainerActivityLogo;
    this.fragmentContainerActivityToolbar = fragmentContainerActivityToolbar;
    this.nyConnectionMarker = nyConnectionMarker;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the view is created without parent-derived layout parameters and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  public static ActivityFragmentContainerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the root gets layout parameters suited to
    // that parent, and attaching is done separately below. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFragmentContainerBinding bind(View rootView) {
    // Holds the ID being looked up, so that after a break the error names exactly the view that
    // was absent.
    int id;
    missingId: {
      id = R.id.fragment_container_activity_container;
      RelativeLayout fragmentContainerActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerActivityContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container_activity_logo;
      ImageView fragmentContainerActivityLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerActivityLogo == null) {
        break missingId;
      }

      id = R.id.fragment_container_activity_toolbar;
      MaterialToolbar fragmentContainerActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerActivityToolbar == null) {
        break missingId;
      }

      id = R.id.ny_connection_marker;
      OfflineMarkerView nyConnectionMarker = ViewBindings.findChildViewById(rootView, id);
      if (nyConnectionMarker == null) {
        break missingId;
      }

      return new ActivityFragmentContainerBinding((RelativeLayout) rootView,
          fragmentContainerActivityContainer, fragmentContainerActivityLogo,
          fragmentContainerActivityToolbar, nyConnectionMarker);
    }
    // For example, if the toolbar is absent, id still holds
    // R.id.fragment_container_activity_toolbar, and the message ends with its full resource name
    // in the form package:id/fragment_container_activity_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
