// Stand-in for IndefinitePagerIndicator (com.rbrooks.indefinitepagerindicator), which no registry
// here serves: a View that draws one dot per page of the attached RecyclerView (at most
// MAX_VISIBLE_DOTS, in a window around the selected one), the selected page's dot darker.
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a row of at most seven dots for the attached RecyclerView's items and redraws when the
 * adapter's data changes. Unlike the library, it does not follow the RecyclerView's scrolling on
 * its own, so the selected dot moves only through onPageSelected. It also does not shrink the dots
 * at the edges of the row.
 */
public class IndefinitePagerIndicator extends View {
    private static final int MAX_VISIBLE_DOTS = 7;
    private static final float DOT_RADIUS_DP = 3f;
    private static final float DOT_SPACING_DP = 8f;

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;

    private RecyclerView recyclerView;
    private RecyclerView.Adapter<?> observedAdapter;
    private int selectedPage = 0;

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            invalidate();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            invalidate();
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener childListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(@NonNull View view) {
                    observeAdapter();
                }

                @Override
                public void onChildViewDetachedFromWindow(@NonNull View view) {
                }
            };

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The AttributeSet only reaches View here: unlike the library, dot colours and sizes set in
     * XML are ignored and stay fixed.
     */
    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = DOT_RADIUS_DP * density;
        dotSpacing = DOT_SPACING_DP * density;
        dotPaint.setColor(Color.argb(0x66, 0, 0, 0));
        selectedDotPaint.setColor(Color.argb(0xDD, 0, 0, 0));
    }

    /** Shows the pages (items) of the given RecyclerView; null detaches. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnChildAttachStateChangeListener(childListener);
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        this.recyclerView = recyclerView;
        selectedPage = 0;
        if (recyclerView != null) {
            recyclerView.addOnChildAttachStateChangeListener(childListener);
            observeAdapter();
        }
        requestLayout();
        invalidate();
    }

    /** Marks the page at the given position as the selected one. */
    public void onPageSelected(int position) {
        selectedPage = position;
        observeAdapter();
        invalidate();
    }

    private void observeAdapter() {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterAdapterDataObserver(dataObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerAdapterDataObserver(dataObserver);
            }
            invalidate();
        }
    }

    private int pageCount() {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dots = MAX_VISIBLE_DOTS;
        int wantedWidth = (int) Math.ceil(dots * 2 * dotRadius + (dots - 1) * dotSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count <= 0) {
            return;
        }
        int selected = Math.max(0, Math.min(selectedPage, count - 1));
        int visible = Math.min(count, MAX_VISIBLE_DOTS);
        int first = Math.max(0, Math.min(selected - visible / 2, count - visible));

        float rowWidth = visible * 2 * dotRadius + (visible - 1) * dotSpacing;
        float contentLeft = getPaddingLeft();
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = contentLeft + (contentWidth - rowWidth) / 2f + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int page = first; page < first + visible; page++) {
            canvas.drawCircle(x, y, dotRadius, page == selected ? selectedDotPaint : dotPaint);
            x += 2 * dotRadius + dotSpacing;
        }
    }
}
