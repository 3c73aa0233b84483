/*
 * Holds an ad SDK's app ID and unit IDs per ad type; landscape IDs, extra settings and cooldowns
 * default to empty.
 */
package com.tortavio.master.models.data

data class AdSdkConfig(
    val appId: String,
    val adUnitIds: Map<AdType, String>,
    val landscapeAdUnitIds: Map<AdType, String> = emptyMap(),
    val additionalConfig: Map<String, String> = emptyMap(),
    val sdkCoolDownTime: Map<AdType, Long> = emptyMap()
)
