package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A BottomSheetBehavior whose subclasses outside this package can reach the package-private
 * members they need: setting the state without settling, reporting a slide, and asking whether a
 * release should hide the sheet.
 */
public class BottomSheetBehaviorAccessors<V extends View> extends BottomSheetBehavior<V> {

  public BottomSheetBehaviorAccessors() {
    super();
  }

  public BottomSheetBehaviorAccessors(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  protected void setStateInternalAccessor(int state) {
    setStateInternal(state);
  }

  protected void dispatchOnSlideAccessor(int top) {
    dispatchOnSlide(top);
  }

  protected boolean shouldHideAccessor(@Nullable View child, float yvel) {
    return shouldHide(child, yvel);
  }
}
