package de.weldalio.apps.android.weldalio.ui.products18.product

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager

abstract class EndlessRecyclerViewScrollListener : RecyclerView.OnScrollListener {
    /**
     * Number of items from the end at which the next page is requested.
     */
    private var visibleThreshold = 5
    // The current offset index of data you have loaded
    private var currentPage = 0
    // The total number of items in the dataset after the last load
    private var previousTotalItemCount = 0
    // True if we are still waiting for the last set of data to load.
    private var loading = true
    // Sets the starting page index
    private var startingPageIndex = 0

    private var mLayoutManager: RecyclerView.LayoutManager

    constructor(layoutManager: LinearLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: GridLayoutManager) {
        mLayoutManager = layoutManager
        // Scaled by span count so the threshold counts rows; 3 spans give 15 items, five rows.
        visibleThreshold *= layoutManager.spanCount
    }

    constructor(layoutManager: FlexboxLayoutManager) {
        mLayoutManager = layoutManager
    }

    constructor(layoutManager: StaggeredGridLayoutManager) {
        mLayoutManager = layoutManager
        visibleThreshold *= layoutManager.spanCount
    }

    // This happens many times a second during a scroll, so be wary of the code you place here.
    // We are given a few useful parameters to help us work out if we need to load some more data,
    // but first we check if we are waiting for the previous load to finish.
    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = mLayoutManager.itemCount
        // Stays 0 if the layout manager matches none of the branches.
        var lastVisibleItemPosition = 0

        when(val layoutManager = mLayoutManager) {
            is StaggeredGridLayoutManager -> {
                val lastVisibleItemPositions = layoutManager.findLastVisibleItemPositions(null)
                // get maximum element within the list
                lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
            }
            is GridLayoutManager -> lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            is FlexboxLayoutManager -> lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            is LinearLayoutManager -> lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        }

        // If the total item count dropped below the previous one, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            currentPage = startingPageIndex
            previousTotalItemCount = totalItemCount
            // An emptied list re-enters loading, so the next count above 0 is treated as the first
            // page arriving.
            if (totalItemCount == 0) {
                loading = true
            }
        }
        // If it's still loading, we check to see if the data store has
        // changed, if so the load has finished and the item count is stored
        if (loading && totalItemCount > previousTotalItemCount) {
            // Loading ends only when the count grows; a load that adds nothing leaves it true and
            // blocks further requests until resetState or a drop in count.
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // If it isn't currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        // threshold should reflect how many total columns there are too
        if (!loading && lastVisibleItemPosition + visibleThreshold > totalItemCount) {
            // Incremented before the call, so the first request receives startingPageIndex + 1.
            currentPage++
            onLoadMore(currentPage, totalItemCount, view)
            loading = true
        }
    }

    // Resets the state when refreshing
    fun resetState() {
        this.currentPage = this.startingPageIndex
        // With 0 here the next non-empty count ends the loading state.
        this.previousTotalItemCount = 0
        this.loading = true
    }

    // Returns the maximum last visible position
    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // The first entry is always taken, so the result can be negative (such as -1 for no
        // visible item); an empty array yields 0.
        return lastVisibleItemPositions.foldIndexed(0) { spanIndex: Int, previousMaxIndex: Int, lastVisiblePosition: Int ->
            if (spanIndex == 0 || lastVisiblePosition > previousMaxIndex) lastVisiblePosition else previousMaxIndex
        }
    }

    // Defines the process for actually loading more data based on page
    abstract fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView)
}
