// Stand-in for PhotoView (com.github.chrisbanes:PhotoView), which no registry here serves: holds the
// scale type, the scale and the tap listener of an ImageView. No pinch zoom.
package com.github.chrisbanes.photoview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private final GestureDetector gestureDetector;
    private OnViewTapListener onViewTapListener;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        this.gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return onViewTapListener != null;
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        OnViewTapListener listener = onViewTapListener;
                        if (listener == null) {
                            return false;
                        }
                        listener.onViewTap(PhotoViewAttacher.this.imageView, e.getX(), e.getY());
                        return true;
                    }
                });
    }

    /** Shows the image with the given scale type. */
    public void setScaleType(ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
    }

    /** Scales the shown image about the view's centre; 1 is unscaled. */
    public void setScale(float scale) {
        this.scale = scale;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        this.onViewTapListener = listener;
    }

    /** Lays the image out again for a new drawable, at the current scale. */
    public void update() {
        setScale(scale);
        imageView.requestLayout();
        imageView.invalidate();
    }

    /** Feeds a touch event of the view to the tap detection; true if it was consumed. */
    boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
