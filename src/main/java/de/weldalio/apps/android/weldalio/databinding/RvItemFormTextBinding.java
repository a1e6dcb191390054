/*
 * Wraps the rv_item_form_text layout, whose root is itself the TextView exposed as
 * formTextLinkText. bind therefore needs no child lookup, and both fields refer to the same view.
 */
package de.weldalio.apps.android.weldalio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.weldalio.apps.android.weldalio.R;

import androidx.viewbinding.ViewBinding;

public final class RvItemFormTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView formTextLinkText;

  private RvItemFormTextBinding(@NonNull TextView rootView, @NonNull TextView formTextLinkText) {
    this.rootView = rootView;
    this.formTextLinkText = formTextLinkText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemFormTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemFormTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_item_form_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemFormTextBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this check is explicit. A null root
    // fails here with the message "rootView" instead of inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    TextView textView = (TextView) rootView;

    return new RvItemFormTextBinding((TextView) rootView, textView);
  }
}
