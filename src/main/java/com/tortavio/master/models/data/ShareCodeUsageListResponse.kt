package com.tortavio.master.models.data

/**
 * One page of share code uses; count is the total over all pages.
 */
data class ShareCodeUsageListResponse(
    val count: Int = 0,
    val results: List<ShareCodeUsageResponse> = emptyList()
)
