package com.tortavio.master.models.data

/**
 * One page of cloud configs. count is the total over all pages; next is null on the last page.
 */
data class MappingConfigListResponse(
    val count: Int = 0,
    val next: String? = null,
    val results: List<MappingConfigResponse> = emptyList()
)
