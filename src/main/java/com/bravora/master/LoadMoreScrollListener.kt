/*
 * Drives paging for two list screens. On each scroll it reads the item count and the last visible
 * position from the linear layout manager. Once the end of the list is within five items, it asks
 * the host activity's view model for the next page. A loading flag, the last seen item count and a
 * page counter persist between scroll events and reset when the list shrinks.
 */
package com.bravora.master

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortavio.master.models.ClientInfoProvider

class LoadMoreScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {
    private var pageIndex = 1
    private var previousItemCount = 0
    /**
     * Chooses which host cast and request the scroll handler uses: 0 for
     * CloudMappingFilesActivity, 1 for ShareCodeUsageActivity.
     */
    private var kind = 0
    private var host: BaseEdgeToEdgeActivity? = null
    /**
     * Starts true, so the first batch of items becomes the baseline count before any page request
     * can fire.
     */
    private var loading = true

    constructor(activity: CloudMappingFilesActivity, layoutManager: RecyclerView.LayoutManager) : this(
        layoutManager as LinearLayoutManager
    ) {
        host = activity
        kind = 0
    }

    constructor(activity: ShareCodeUsageActivity, layoutManager: RecyclerView.LayoutManager) : this(
        layoutManager as LinearLayoutManager
    ) {
        host = activity
        kind = 1
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = this.layoutManager.itemCount
        val lastVisibleItem = this.layoutManager.findLastVisibleItemPosition()

        // A smaller count means the list was replaced, so paging restarts at page 1; an empty list
        // also re-arms the wait for its first batch.
        if (totalItemCount < this.previousItemCount) {
            this.previousItemCount = totalItemCount
            this.pageIndex = 1
            if (totalItemCount == 0) {
                this.loading = true
            }
        }

        // Growth past the stored count means new items arrived, so triggering is allowed again.
        if (this.loading && totalItemCount > this.previousItemCount) {
            this.loading = false
            this.previousItemCount = totalItemCount
        }

        // With 20 items, position 15 gives 20, which is not above 20; position 16 gives 21 and
        // fires.
        if (!this.loading && lastVisibleItem + 5 > totalItemCount) {
            val nextPage = this.pageIndex + 1
            this.pageIndex = nextPage
            
            when (kind) {
                0 -> {
                    val activity = host as CloudMappingFilesActivity
                    if (ClientInfoProvider.isLoggedIn(activity)) {
                        if (!activity.needsRefresh && activity.mappingFiles.size < activity.currentPage) {
                            // Setting the host's flag before enqueueing blocks further requests
                            // from here while it stays true.
                            activity.needsRefresh = true
                            activity.mappingViewModel.enqueueTask(activity, null, null, nextPage, activity.pageSize)
                        }
                    }
                }
                else -> {
                    val activity = host as ShareCodeUsageActivity
                    if (ClientInfoProvider.isLoggedIn(activity)) {
                        if (!activity.pendingRefresh && activity.usageList.size < activity.currentPage) {
                            activity.pendingRefresh = true
                            activity.mappingViewModel.scheduleWork(nextPage, activity.pageSize, activity)
                        }
                    }
                }
            }
            // Re-arms the wait for the item count to grow, whether or not a request was sent.
            this.loading = true
        }
    }
}
